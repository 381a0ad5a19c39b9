/*
 * Shows one menu item's icon and title from its Bundle and reports taps with that same Bundle.
 */
package com.briveto.app.ui.web

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import androidx.appcompat.R

class MenuItemViewHolder(
    itemview: View,
    val onClick: MenuDialogAction,
) : RecyclerView.ViewHolder(itemview) {

    private val iconView: ImageView = itemview.findViewById(R.id.icon)

    private val titleView: TextView = itemview.findViewById(R.id.title)

    var itemData: Bundle? = null

    init {
        // itemData stays null until bind runs, so a tap on an unbound holder does nothing.
        itemView.setOnClickListener { itemData?.let(onClick) }
    }

    fun bind(item: Bundle) {
        itemData = item
        // Glide loads the "icon" string into the image, and each bind starts a new request for the
        // recycled view.
        Glide.with(iconView).load(item.getString("icon")).into(iconView)
        titleView.text = item.getString("title")
    }

}
