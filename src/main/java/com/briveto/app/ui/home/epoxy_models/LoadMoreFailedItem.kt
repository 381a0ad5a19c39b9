/*
 * Shows the failure row for a paged list. The night flag takes effect only when updateColors runs,
 * which repaints both the background and the message text.
 */
package com.briveto.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding.LoadFailedBinding
import com.obvevel.app.R

/**
 * Error view shown when loading more items fails
 */
internal class LoadMoreFailedItem constructor(context: Context) : FrameLayout(context, null, 0) {
    /**
     * The binding is private and lazy, and updateColors is the only code that touches it, so the
     * layout is inflated on the first updateColors call.
     */
    private val binding by lazy { LoadFailedBinding.inflate(LayoutInflater.from(context), this, true) }
    var night = false

    /**
     * Chooses one of two colour pairs from night. Set night before calling this, because changing
     * it later does not repaint until this method runs again.
     */
    fun updateColors() {
        binding.root.setBackgroundColor(ContextCompat.getColor(if (!night) context else context, if (!night) R.color.white else R.color.color_333333))
        binding.loadFailedText.setTextColor(ContextCompat.getColor(if (!night) context else context, if (!night) R.color.color_eeeeee else R.color.color_0DFFFFFF))
    }

    private companion object {
        const val ZERO = 0
    }
}
