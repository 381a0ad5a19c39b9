/*
 * An end-of-list message view whose text and colours come from updateColors; night must be set
 * before that call to pick the dark colour pair.
 */
package com.briveto.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.obvevel.app.R
import app.binding.EmptyBinding

class LoadMoreEndedItem @JvmOverloads constructor(
        context: Context
) : FrameLayout(context, null, 0) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var night: Boolean = false

    private val binding: EmptyBinding by lazy {
        EmptyBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun updateColors() {
        binding.emptyText.text = context.getString(R.string.no_more_books)
        // night false gives white background with color_eeeeee text; true gives color_333333 with
        // color_0DFFFFFF text.
        binding.root.setBackgroundColor(ContextCompat.getColor(context, if (!night) R.color.white else R.color.color_333333))
        binding.emptyText.setTextColor(ContextCompat.getColor(context, if (!night) R.color.color_eeeeee else R.color.color_0DFFFFFF))
    }
}
