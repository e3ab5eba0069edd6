/*
 * Looks up a row's label and menu button once per holder; either one is null when the inflated
 * layout lacks that id.
 */
package droids.wmwh.com.payments.pending

import android.payments.module.res.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class PendingPaymentViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
    val label: TextView? = view.findViewById(R.id.label)
    val menuButton: ImageView? = view.findViewById(R.id.menu_item)
}
