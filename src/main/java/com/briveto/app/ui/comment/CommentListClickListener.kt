package com.briveto.app.ui.comment

import app.core2.AppGlobals
import android.content.Context
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obvevel.app.R
import com.briveto.app.ui.bookdetail.ActionClickListener
import com.briveto.app.ui.bookdetail.CommentActionClickListener
import com.briveto.app.ui.bookdetail.HighlightConfigFactory
import com.xm.analytics.SensorsEvents
import app.comment.Comment
import app.support.ObservableHelpers
import app.wrapper.TaggedWrapper
import app.state.ComponentResource
import app.state.EmptyResult
import util.ToastUtils

/**
 * One instance serves as the child-click, row-click and load-more listener for the comment list.
 */
class CommentListClickListener(@JvmField val fragment: CommentFragment) :
    BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.RequestLoadMoreListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // Assumes every adapter item is a Comment; any other type throws ClassCastException.
        val comment = adapter.data[position] as Comment
        val commentId = comment.commentId
        val viewId = view?.id
        val fragment = this.fragment
        // A null view matches no branch, so the click is ignored.
        if (viewId != null && viewId == R.id.comment_item_like_num) {
            val context = fragment.requireContext()
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            // The like is only attempted while a network connection is active; otherwise the user
            // gets the no-network toast.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                // Mode 0 of CommentDialogAction pushes (position, comment) to inputSubject once
                // this call runs it.
                fragment.launchLoginIfNeeded(666, starter = CommentDialogAction(fragment, position, comment))
                return
            }
            ToastUtils.show(fragment.context, fragment.getString(R.string.no_network))
        } else if (viewId != null && viewId == R.id.comment_more) {
            val userId = comment.userId
            val popupView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.book_comment_popup_more, null)
            val deleteView = popupView.findViewById<TextView>(R.id.tooltips_delete)
            val reportView = popupView.findViewById<TextView>(R.id.tooltips_report)
            // Own comments can be deleted, other users' comments can only be blocked.
            deleteView.text = fragment.getString(if (userId == AppGlobals.getCount()) R.string.delete else R.string.block)
            deleteView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (userId == AppGlobals.getCount()) R.drawable.ic_comment_delete else R.drawable.ic_comment_block,
                0,
                0,
                0
            )
            reportView.text = fragment.getString(R.string.report_upper)
            // The same view becomes delete or block depending on the owner check above, so the
            // listener receives userId as well.
            deleteView.setOnClickListener(CommentActionClickListener(userId, fragment, position, commentId, 1))
            reportView.setOnClickListener(ActionClickListener(fragment, commentId, 1))
            val popup = TaggedWrapper(fragment)
            popup.addDeferredBlock(HighlightConfigFactory(view!!, popupView, 1))
            popup.disableHighlight()
            popup.enableBackPressIntercept()
            // The popup is stored on the fragment, which replaces any earlier reference.
            fragment.presenter = popup
            popup.release()
        } else if (viewId != null && viewId == R.id.comment_item_replay) {
            // Integer.parseInt throws if bookId is not numeric.
            ObservableHelpers.commonFactory(
                Integer.parseInt(fragment.bookId),
                commentId,
                "comment_all_details",
                fragment.isCommentEnabled()
            ).show(fragment.childFragmentManager, "CommentListDetailDialog")
            SensorsEvents.trackCommentClick(commentId.toString(), fragment.bookId, null, null, "comment_all")
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val comment = adapter.data[position] as Comment
        val requestCode = 665
        val fragment = this.fragment
        // A row click opens the reply dialog through CommentDialogAction mode 1.
        fragment.launchLoginThrottled(requestCode, "comment_all", CommentDialogAction(fragment, comment, position))
    }

    override fun onLoadMoreRequested() {
        val viewModel = fragment.viewModel
        // page holds the next page from the last result, as set by CommentEventHandler mode 4. A
        // negative value marks the end, so EmptyResult is emitted instead of another request.
        if (viewModel.page < 0) {
            viewModel.resultSubject.onNext(ComponentResource(EmptyResult, null))
            return
        }
        viewModel.loadComments()
    }
}
