/*
 * Rebuilds a flow of tag views from recommend.topTags and reports the target of a tapped tag
 * through listener. bindTags clears the old views first, so binding again does not duplicate tags.
 */
package com.briveto.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.binding.FlowListBinding
import com.obvevel.app.R
import app.model.StoreRecommend

/**
 * Flow layout list (tags)
 */
internal class TopTagsItem(context: Context) : FrameLayout(context, null, 0) {
    lateinit var recommend: StoreRecommend
    var listener: ((target: String) -> Unit)? = null

    private val binding by lazy { FlowListBinding.inflate(LayoutInflater.from(context), this, true) }

    fun bindTags() {
        binding.secondFlow.removeAllViews()

        for (tag in recommend.topTags) {
            val tagView = LayoutInflater.from(context).inflate(R.layout.item_home_toptag, binding.secondFlow, false).also {
                it.findViewById<TextView>(R.id.tv_tag).text = tag.tagName
            }
            binding.secondFlow.addView(tagView)
        }
        binding.secondFlow.setItemClickListener {
            // The click index is used to look up topTags, which depends on the views having been
            // added in the same order as the list.
            listener?.invoke(recommend.topTags[it].target)
        }
    }

    private companion object {
        const val ZERO = 0
    }
}
