/*
 * Routes a value to one of three dialog updates chosen by the action index: 0 treats it as a list
 * of item Bundles, 1 as the title text, and any other index as a tapped item handed to
 * saveStateCallback.
 */
package com.briveto.app.ui.web

import android.os.Bundle
import android.view.View

class MenuDialogAction(
    private val dialog: MenuDialog,
    private val action: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (action) {
            0 -> (value as List<Bundle>).run {
                dialog.menuAdapter.items.clear()
                dialog.menuAdapter.items.addAll(this)
                dialog.menuAdapter.notifyDataSetChanged()
                // The extra-items row is hidden when the list is empty.
                dialog.binding.externalView.visibility = if (dialog.menuAdapter.items.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            1 -> dialog.binding.webMenuTitle.text = value as String?
            else -> {
                dialog.saveStateCallback?.invoke(value as Bundle)
            }
        }

    }

}
