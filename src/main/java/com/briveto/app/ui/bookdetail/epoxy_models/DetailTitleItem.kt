/*
 * Shows the heading row above the recommended books in the book detail list, and bind sets its
 * text from a fixed string resource.
 */
package com.briveto.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.BookDetailItemBinding
import com.obvevel.app.R

/**
 * 图书详情-Title
 */
class DetailTitleItem(
    context: Context,
) : FrameLayout(context, null, 0) {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * Inflated on first access and attached to this FrameLayout, so the views exist only after
     * bind runs.
     */
    private val binding: BookDetailItemBinding by lazy {
        BookDetailItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bind(title: String) {
        binding.apply {
            itemBookDetailTitle.text = context.getString(R.string.detail_same_recommed_title)
        }
    }
}
