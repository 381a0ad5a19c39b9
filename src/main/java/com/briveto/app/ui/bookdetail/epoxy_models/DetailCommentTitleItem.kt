/*
 * A header row whose all-comments view calls listener when tapped. bindTitle must run before the
 * click is wired, and its first call also inflates the layout into this view.
 */
package com.briveto.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.DetailCommentBinding

class DetailCommentTitleItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    var listener: (() -> Unit)? = null

    private val binding by lazy {
        DetailCommentBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    fun bindTitle() {
        // 点击事件
        binding.detailCommentAll.setOnClickListener {
            listener?.invoke()
        }
    }

}
