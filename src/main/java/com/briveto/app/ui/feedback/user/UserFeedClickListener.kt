/*
 * Routes the list's load-more requests, row taps and image taps, reading rows from the fragment's
 * adapter. Load-more uses the current row count as the offset. A row tap opens the detail screen
 * by item id, and an image tap opens the preview at that image's position.
 */
package com.briveto.app.ui.feedback.user

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obvevel.app.R
import com.briveto.app.ui.feedback.detail.FeedBackDetailActivity
import com.briveto.app.ui.feedback.preview.PreviewActivity
import app.model.FeedbackDetail as UserFeed

class UserFeedClickListener(val fragment: UserFeedBackFragment) :
    BaseQuickAdapter.RequestLoadMoreListener,
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener {
    override fun onLoadMoreRequested() {
        (fragment.adapter.data.size).let {
            fragment.viewModel.loadFeeds(it)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val itemId = fragment.adapter.getItemId(position).toInt()
        val context = fragment.requireContext()
        val intent = Intent(context, FeedBackDetailActivity::class.java)
        // The adapter's item id is narrowed to Int for the feed_id extra.
        intent.putExtra("feed_id", itemId)
        context.startActivity(intent)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val data = fragment.adapter.data[position] as UserFeed
        // A null image list becomes empty. Each of the four image views opens the whole list at
        // its own index, 0 to 3, and clicks on any other view do nothing.
        val image = data.imgs.orEmpty()
        with(fragment) {
            when (view?.id) {
                R.id.user_feed_img_one -> PreviewActivity.start(requireContext(), image.toStringArray(), 0)
                R.id.user_feed_img_two -> PreviewActivity.start(requireContext(), image.toStringArray(), 1)
                R.id.user_feed_img_three -> PreviewActivity.start(requireContext(), image.toStringArray(), 2)
                R.id.user_feed_img_four -> PreviewActivity.start(requireContext(), image.toStringArray(), 3)
            }
        }
    }
}
