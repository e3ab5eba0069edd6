package droids.wmwh.com.payments.billing

import android.app.Activity
import android.content.Context
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails
import droids.wmwh.com.payments.PublicKeyHolder
import droids.wmwh.com.payments.services.BillingListener
import droids.wmwh.com.payments.services.PurchaseChecker

/**
 * Forwards the client's callbacks to the optional listener. With a null listener, errors and
 * success are dropped.
 */
class BillingManager(private val context: Context, private val listener: BillingListener?): BillingProcessor.IBillingHandler, PurchaseChecker {

    private val billingClient: BillingProcessor

    init {
        billingClient = BillingProcessor(context, PublicKeyHolder.publicKey, this)
    }

    override fun onPurchaseHistoryRestored() {
        // Nothing to do for this callback.
    }

    override fun onBillingError(i:Int, e:Throwable?) {
        listener?.onError(i, e)
    }

    override fun onBillingInitialized() {
        listener?.onSuccess()
    }

    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        // Nothing to do for this callback.
    }

    override fun isPurchased(productId: String): Boolean {
        // The answer comes straight from the billing client on each call, with nothing cached
        // here.
        return billingClient.isPurchased(productId)
    }

    override fun startPurchase(productId: String) {
        // The purchase screen needs an activity; from a plain context (a worker) nothing is launched.
        (context as? Activity)?.let { billingClient.purchase(it, productId) }
    }
}
