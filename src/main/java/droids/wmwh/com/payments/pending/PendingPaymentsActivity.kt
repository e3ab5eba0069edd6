/*
 * Lists the orders stored in Realm as pending payments and lets the user email support about one,
 * delete one after confirming, or resend one through PaymentsManager. An asynchronous Realm query
 * drives the list: its change listener refills the adapter and switches between the list and the
 * empty view. The adapter calls back into this activity through PendingPaymentListener, and
 * onDestroy detaches the query's listeners.
 */
package droids.wmwh.com.payments.pending

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.payments.module.res.R
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.database_and_network.model.AppConfig
import com.example.database_and_network.model.RealmOrder
import droids.wmwh.com.payments.PaymentsManager
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults

class PendingPaymentsActivity : AppCompatActivity(), PendingPaymentListener {

    private var adapter: PaymentsAdapter? = null
    private var paymentsResults: RealmResults<RealmOrder>? = null
    private var paymentsList: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_pending_payments)
        super.onCreate(savedInstanceState)

        paymentsList = findViewById(R.id.payments_list)
        val emptyView: TextView? = findViewById(R.id.empty_view_payments)

        adapter = PaymentsAdapter(this)
        paymentsList?.layoutManager = LinearLayoutManager(this)
        paymentsList?.adapter = adapter

        // findAllAsync returns at once and loads in the background; the listener below fires when
        // loading finishes and again on each later change to the orders.
        paymentsResults = Realm.getDefaultInstance().where(RealmOrder::class.java).findAllAsync()
        paymentsResults?.addChangeListener(object : RealmChangeListener<RealmResults<RealmOrder>> {
            override fun onChange(realmOrders: RealmResults<RealmOrder>) {
                // Every order is copied into a plain PendingPayment; because of the !!, an order
                // whose product id is null throws here.
                val items = realmOrders.mapTo(ArrayList<PendingPayment>()) { PendingPayment(it.getOrderId(), it.getUserNumberId(), it.getProductId()!!) }
                adapter?.setItems(items)
                // With no orders, the empty view takes the list's place.
                if (items.size > 0) {
                    paymentsList?.visibility = View.VISIBLE
                    emptyView?.visibility = View.GONE
                } else {
                    emptyView?.visibility = View.VISIBLE
                    paymentsList?.visibility = View.GONE
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the listeners stops Realm from calling back into this activity and its views
        // after it is destroyed.
        paymentsResults?.removeAllChangeListeners()
    }

    override fun emailSupport(pendingPayment: PendingPayment) {
        val emailText = getString(R.string.payment_email_text, "", "1.0", pendingPayment.orderId, pendingPayment.userNumberId)
        val appConfig = Realm.getDefaultInstance().where(AppConfig::class.java).findFirst()
        var supportEmail: String? = getString(R.string.support_email)
        // A support address stored in the config takes precedence over the built-in one.
        if (appConfig != null && !TextUtils.isEmpty(appConfig.getSupportEmail())) {
            supportEmail = appConfig.getSupportEmail()
        }
        // ACTION_SENDTO with a mailto: URI offers only apps that handle email; the recipient goes
        // into EXTRA_EMAIL as an array.
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.type = "text/plain"
        emailIntent.data = Uri.parse("mailto:")
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(supportEmail!!))
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailText)
        // Each random number falls in 100..998: Math.random() is in [0, 1), so times 899 plus 100
        // lies in [100, 999), and toInt truncates, so 0.5 gives 549.
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, " Payment " + getString(R.string.email_subject,
                (Math.random() * 899 + 100).toInt(), 0, (Math.random() * 899 + 100).toInt()))

        startActivity(Intent.createChooser(emailIntent, getString(R.string.email_dialog_title)))
    }

    override fun confirmDelete(pendingPayment: PendingPayment) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.are_you_sure)
        builder.setMessage(getString(R.string.payment_delete_explanation))
        // Only the positive button deletes; DeleteConfirmListener keeps the payment so the dialog
        // knows which order to remove.
        builder.setPositiveButton(getString(R.string.i_am_sure), DeleteConfirmListener(pendingPayment))
        builder.setNegativeButton(getString(R.string.cancel), DismissListener)
        val dialog = builder.create()
        dialog.show()
    }

    override fun resendPayment(pendingPayment: PendingPayment) {
        Toast.makeText(this, R.string.resending_payment_to_server, Toast.LENGTH_LONG).show()
        // The stored order is sent again with its original order id and product id.
        PaymentsManager.getInstance().createOrder(pendingPayment.orderId, pendingPayment.productId)
    }

    /**
     * Deletes the order by its id through PaymentsManager, then closes the dialog.
     */
    class DeleteConfirmListener(private val pendingPayment: PendingPayment) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            PaymentsManager.getInstance().deleteOrder(pendingPayment.orderId)
            di.dismiss()
        }
    }

    /**
     * Holds no state, so one shared object serves the cancel button of every dialog.
     */
    object DismissListener: DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            di.dismiss()
        }
    }
}
