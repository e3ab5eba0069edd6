/*
 * Shows pending payments as a list of order ids, each with a popup menu whose choices go back to a
 * PendingPaymentListener. setItems replaces the whole backing list and redraws every row. Binding
 * reads the item at the given position and wires that row's menu button to act on that item.
 */
package droids.wmwh.com.payments.pending

import android.payments.module.res.R
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

class PaymentsAdapter(private val listener: PendingPaymentListener) : RecyclerView.Adapter<PendingPaymentViewHolder>() {

    val items: MutableList<PendingPayment> = ArrayList()

    /**
     * Copies the entries into the adapter's own list instead of keeping the caller's list, then
     * signals a full change so every visible row is rebound; an empty list leaves no rows.
     */
    fun setItems(items: List<PendingPayment>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PendingPaymentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.pending_payment_item, parent, false)
        return PendingPaymentViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PendingPaymentViewHolder, position: Int) {
        val pendingPayment = items[position]
        holder.label?.text = pendingPayment.orderId
        // A new click listener is set on each bind and captures this position's payment, so a
        // recycled holder never acts on the item it showed before.
        holder.menuButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val context = v.context
                val popup = PopupMenu(context, v)
                popup.inflate(R.menu.pending_payments_menu)
                popup.setOnMenuItemClickListener(object: PopupMenu.OnMenuItemClickListener {
                    override fun onMenuItemClick(item: MenuItem): Boolean {
                        when(item.itemId) {
                            R.id.send_to_support -> {
                                listener.emailSupport(pendingPayment)
                                return true
                            }
                            R.id.delete_payment -> {
                                listener.confirmDelete(pendingPayment)
                                return true
                            }
                            R.id.retry_sync -> {
                                listener.resendPayment(pendingPayment)
                                return true
                            }
                        }
                        // Any menu id other than the three handled above returns false, so the
                        // click is not consumed.
                        return false
                    }
                })
                popup.show()
            }
        })
    }
}
