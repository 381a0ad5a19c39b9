/*
 * Looks up the tapped row in the fragment's adapter data by position, takes its picture list by
 * the row's kind, and turns the tapped view's id into a start index from 0 to 3. A row of any
 * other kind, or a tap on any other view, returns without opening the preview.
 */
package com.briveto.app.ui.feedback.detail

import android.view.View
import chatitem.Header
import chatitem.Reply
import chatitem.UserReply
import com.briveto.app.ui.feedback.preview.PreviewActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obvevel.app.R

/** A thread row's picture opens the row's pictures in the preview, at the one tapped. */
class FeedBackDetailItemClickListener(private val fragment: FeedBackDetailFragment) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Null picture lists become empty. Reply pictures are turned into strings so every kind
        // hands the preview the same list type.
        val images = when (val item = fragment.adapter.data[position]) {
            is Header -> item.feedback.imgs.orEmpty()
            is Reply -> item.reply.replyImages.map { it.toString() }
            is UserReply -> item.userReply.imgs.orEmpty()
            else -> return
        }
        // The same slot maps to the same index across the three row layouts. For example,
        // feedback_reply_image_3 gives index 2.
        val index = when (view?.id) {
            R.id.feedback_detail_image_1, R.id.feedback_reply_image_1, R.id.feedback_reply_user_image_1 -> 0
            R.id.feedback_detail_image_2, R.id.feedback_reply_image_2, R.id.feedback_reply_user_image_2 -> 1
            R.id.feedback_detail_image_3, R.id.feedback_reply_image_3, R.id.feedback_reply_user_image_3 -> 2
            R.id.feedback_detail_image_4, R.id.feedback_reply_image_4, R.id.feedback_reply_user_image_4 -> 3
            else -> return
        }
        with(fragment) { PreviewActivity.start(requireContext(), images.toStringArray(), index) }
    }
}
