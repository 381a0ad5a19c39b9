/*
 * An error-state view that inflates itself into this FrameLayout on first use; setImage swaps the
 * picture and bindRetryButton makes a tap anywhere on the container call listener with 0.
 */
package com.briveto.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.StateErrorBinding
import app.model.StoreRecommend

class ErrorItem @JvmOverloads constructor(
        context: Context
) : FrameLayout(context, null, 0) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    var listener: ((Int) -> Unit)? = null
    lateinit var recommend: StoreRecommend
    private val binding: StateErrorBinding by lazy {
        StateErrorBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setImage(imageRes: Int) {
        // A resource id of 0 is never valid, so 0 leaves the layout's own image in place.
        if (imageRes != 0) {
            binding.stateErrorImage.setImageResource(imageRes)
        }
    }

    fun bindRetryButton() {
        binding.container.setOnClickListener {
            listener?.invoke(0)
        }
    }
}
