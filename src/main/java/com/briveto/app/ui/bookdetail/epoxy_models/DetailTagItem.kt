/*
 * Displays one tag and reports it when tapped. The click handler reads the stored tag at click
 * time, so bindTag and bindListeners can be called in either order.
 */
package com.briveto.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.TagBinding

/**
 * 图书详情-Tag
 */
class DetailTagItem(
    context: Context,
) : FrameLayout(context, null, 0) {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    private var tag: String = ""
    var listener: ((String) -> Unit)? = null // 选择Tag回调

    private val binding: TagBinding by lazy {
        TagBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindTag(tag: String) {
        this.tag = tag

        binding.apply {
            // Inside apply, this.tag is the binding's tag view, not the string field.
            this.tag.text = tag
        }
    }

    fun bindListeners() {

        binding.root.setOnClickListener {
            listener?.invoke(tag)
        }
    }
}
