/*
 * Renders DrawerItem values as rows of a list. It reuses the base adapter's default row view and
 * then sets each row's title text and color from the item.
 */
package com.selrania.drawer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zzwm.whatsmonitor.R

internal class NavigationAdapter(context: Context, resource: Int, private val mNavigationDrawerItems: List<DrawerItem>) : ArrayAdapter<DrawerItem>(context, resource, mNavigationDrawerItems) {


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        // Only a fresh row is built by the base adapter; a recycled convertView is kept as is, and
        // just its text and color are reset below.
        if (convertView == null) {
            convertView = super.getView(position, convertView, parent)
        }

        val textView = convertView?.findViewById(android.R.id.text1) as TextView?
        val item = mNavigationDrawerItems[position]
        textView?.setText(item.titleRes)
        // UPDATE_APP alone is drawn in a fixed red; every other item takes a color state list, so
        // its color can follow the row's state.
        if (item === DrawerItem.UPDATE_APP) {
            textView?.setTextColor(ContextCompat.getColor(context, R.color.red))
        } else {
            textView?.setTextColor(ContextCompat.getColorStateList(context, R.color.navigation_drawer_list_item_color))
        }

        return convertView
    }

    override fun getCount(): Int {
        return mNavigationDrawerItems.size
    }

}
