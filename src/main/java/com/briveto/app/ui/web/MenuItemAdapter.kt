/*
 * Backs the horizontal menu row with a mutable list of Bundles that MenuDialogAction replaces and
 * then notifies; every view holder gets the same click action.
 */
package com.briveto.app.ui.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvevel.app.R

class MenuItemAdapter(
    private val onClick: MenuDialogAction
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<Bundle>()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MenuItemViewHolder).apply {
            // The cast holds because onCreateViewHolder creates only MenuItemViewHolder, whatever
            // the view type.
            bind(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MenuItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.external_web_menu_item, parent, false),
            onClick
        )
    }

}
