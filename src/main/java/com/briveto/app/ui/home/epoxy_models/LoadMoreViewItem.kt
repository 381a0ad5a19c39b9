/*
 * Shows a placeholder frame while the next page loads, with its background colour chosen from the
 * night flag when updateColors runs.
 */
package com.briveto.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding.RootFrameBinding
import com.obvevel.app.R

/**
 * View shown while more items are being loaded
 */
internal class LoadMoreViewItem constructor(context: Context) : FrameLayout(context, null, 0) {
    /**
     * The binding is private and lazy, so the layout is inflated only when updateColors first uses
     * it.
     */
    private val binding by lazy { RootFrameBinding.inflate(LayoutInflater.from(context), this, true) }
    var night = false

    fun updateColors() {
        binding.root.setBackgroundColor(ContextCompat.getColor(if (!night) context else context, if (!night) R.color.white else R.color.color_333333))
    }

    private companion object {
        const val ZERO = 0
    }
}
