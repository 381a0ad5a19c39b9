/*
 * Shows a rankings error state whose image and message change only for non-zero resource ids.
 * After bindRetryClick has run, a tap anywhere on the container calls listener.
 */
package com.briveto.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding.StateErrorBinding

/**
 * Loading error view for rankings
 */
internal class RankErrorItem(context: Context) : FrameLayout(context, null, 0) {
    var listener: (() -> Unit)? = null
    private val binding by lazy { StateErrorBinding.inflate(LayoutInflater.from(context), this, true) }

    fun showImage(res: Int) {
        // A zero id leaves the layout's default image in place.
        if (res != 0) binding.stateErrorImage.setImageResource(res)
    }

    fun showMessage(msg: Int) {
        if (msg != 0) binding.stateErrorDesc.text = ContextCompat.getString(context, msg)
    }

    fun bindRetryClick() {
        binding.container.setOnClickListener { listener?.invoke() }
    }

    private companion object {
        const val ZERO = 0
    }
}
