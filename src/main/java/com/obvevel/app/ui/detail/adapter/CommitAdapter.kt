/*
 * Presents a comment list as a one-row section whose view holder hosts a nested RecyclerView
 * backed by a single CommentList2Adapter. Binding pushes the comment items into that inner
 * adapter. When a holder is created, it gets a touch listener that handles taps on an inner item's
 * like button. The listener requires network access and a signed-in user, then marks the comment
 * liked locally, raises its count, redraws that row and asks the view model to record the like.
 */
package com.obvevel.app.ui.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.book.domain.model.Comment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.common.ext.AppUtils
import com.obvevel.app.R
import com.obvevel.app.ui.detail.adapter.holder.DetailCommentOutViewItemHolder
import com.evbetor.app.common.AppEnvironment
import com.evbetor.app.ui.comment.CommentListViewModel
import lib.common.util.CommonUtils
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
class CommitAdapter(
    private val mViewModel: CommentListViewModel,
    private val items: List<Comment>?,
    private val listener: WelfareListener?
) : TypeAdapter() {

    /**
     * Every holder this adapter creates is given this same inner adapter, so setNewData replaces
     * the list shown by all of them.
     */
    private val innerAdapter = CommentList2Adapter(listener)

    override fun createLayoutHelper(): LayoutHelper {
        return k().apply {
            m = -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        when (holder) {
            is DetailCommentOutViewItemHolder -> {
                // Each bind reloads the whole items list into the inner adapter; the position is
                // not used.
                innerAdapter.setNewData(items)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val out = System.out
        val context = parent.context
        val view =  LayoutInflater.from(context).inflate(R.layout.totoro_detail_comment_out_item, parent, false)
        return  DetailCommentOutViewItemHolder(view).apply {
            outView.layoutManager = LinearLayoutManager(context)
            outView.adapter = innerAdapter
            // The listener reacts only to the comment_item_like child view, and its position is
            // the inner adapter's position.
            outView.addOnItemTouchListener(object : OnItemChildClickListener() {
                override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    if (view?.id == R.id.comment_item_like) {
                        if (!CommonUtils.isNetworkAvailable(context)) {
                            AppUtils.toast(context, context.getString(R.string.no_network))
                            return
                        }
                        // The item is read from the inner adapter, and the is Comment check below
                        // keeps a missing item from going further.
                        val comment = innerAdapter.getItem(position)
                        // Only signed-in users may like a comment
                        if (AppEnvironment.getUserId() > 0) {
                            // A comment that is already liked is skipped, so repeated taps add
                            // only one like. For example, likeCount 7 becomes 8 once.
                            if (comment is Comment && !comment.liked) {
                                comment.liked = true
                                comment.likeCount = comment.likeCount+ 1
                                innerAdapter.notifyItemChanged(position)
                                // The row is updated before the request is sent.
                                mViewModel.likeComment(comment.id.toString())
                            }
                        }
                    }
                }
            })
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Every row has view type 3, matching the single DetailCommentOutViewItemHolder.
        return 3
    }

    override fun getItemCount(): Int {
        // The section always has exactly one row, which holds the whole nested list.
        return 1
    }
}
