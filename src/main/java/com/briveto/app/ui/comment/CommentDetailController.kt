/*
 * Builds the rows of a comment detail list: an optional parent comment, an optional reply title,
 * one row per stored comment, then at most one load-more footer. Callers change the stored parent,
 * title, comments and footer flags through public methods, and most of them end by calling setData
 * with those stored values, which makes Epoxy run buildModels again. Taps go either to the three
 * callback properties or, through onItemClicked, to the item click listener with a type code.
 * release drops all of these callbacks.
 */
package com.briveto.app.ui.comment

import android.view.View
import com.airbnb.epoxy.Typed3EpoxyController
import com.obvevel.app.R
import com.briveto.app.ui.home.ItemSensorData
import com.briveto.app.ui.home.model_helpers.EpoxyOnItemClickListener
import app.comment.epoxy.CommentDetailReplyTitleItemModel as CommentDetailReplyTitleItemModel_
import app.comment.epoxy.DetailParentCommentItemModel as DetailParentCommentItemModel_
import app.ui.epoxy.DetailCommentItemModel as DetailCommentItemModel_
import app.functions2.TriFunction
import loadmore.LoadMoreEndedItemModel_
import loadmore.LoadMoreFailedItemModel_
import loadmore.LoadMoreViewItemModel_
import app.comment.Comment
import replytitle.CommentDetailReplyTitle

class CommentDetailController :
    Typed3EpoxyController<Comment?, List<Comment>, CommentDetailReplyTitle?>() {

    companion object {
        const val TAG: String = "CommentDetailController"
    }

    /**
     * These hold the last parent and title given, so a method that changes only one part passes
     * the rest unchanged to setData.
     */
    private var replyListTitle: CommentDetailReplyTitle? = null
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null
    private var isNight = false
    private var curComments = mutableListOf<Comment>()
    private var parentComment: Comment? = null
    private var showLoadMore = false
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false
    /**
     * This is set only by setAllComments.
     */
    private var _isCommentDetail = false
    var bookCommentReplyClick: ((position: Int, comment: Comment) -> Any?)? = null
    var bookCommentMoreClick: TriFunction? = null
    var bookCommentDetailClick: ((comment: Comment) -> Any?)? = null

    override fun buildModels(
        comment: Comment?,
        data: List<Comment>,
        commentDetailReplyTitle: CommentDetailReplyTitle?
    ) {
        // Counts the header rows so comment rows get positions after them; with both a parent and
        // a title, index is 2 and the first comment gets index 2.
        var index = 0
        if (comment != null) {
            DetailParentCommentItemModel_()
                .id("detailParentCommentItem ${comment.commentId}")
                .comment(comment)
                .night(isNight)
                .listener { view, data, integer ->
                    when (view.id) {
                        R.id.comment_item_like_num -> {
                            // A like tap reports type 2 with the row position and the comment.
                            onItemClicked(2, Pair(integer, data))
                        }
                        R.id.comment_more -> {
                            // Both values are force-unwrapped, so a null comment or position
                            // throws a NullPointerException here.
                            bookCommentMoreClick?.invoke(view, data!!, integer!!)
                        }
                    }
                }
                .replyListener { integer, data ->
                    bookCommentReplyClick?.invoke(integer!!, data!!)
                }
                .addTo(this)
            index++
        }
        if (commentDetailReplyTitle != null) {
            CommentDetailReplyTitleItemModel_()
                .withDefaultId()
                .data(commentDetailReplyTitle)
                .isCommentDetail(_isCommentDetail)
                .night(isNight)
                .index(index)
                .listener { title ->
                    onItemClicked(33, title)
                }
                .addTo(this)
            index++
        }

        // This loop reads curComments, not the data argument; every setData call here passes
        // curComments, so they are the same list. Each id includes the position, so two rows with
        // the same commentId still get different ids.
        curComments.forEachIndexed { position, singleData ->
            DetailCommentItemModel_()
                .id("detailCommentItem ${singleData.commentId} $position")
                .comment(singleData)
                .night(isNight)
                .showDivider(true)
                .detail(_isCommentDetail)
                .index(position + index)
                .listener { view, data, integer ->
                    when (view.id) {
                        R.id.comment_item_like -> {
                            onItemClicked(2, Pair(integer, data))
                        }
                        R.id.comment_more -> {
                            bookCommentMoreClick?.invoke(view, data!!, integer!!)
                        }
                    }
                }
                .replyCommentListener { integer, data ->
                    bookCommentReplyClick?.invoke(integer!!, data!!)
                }
                .commentDetailListener { data ->
                    bookCommentDetailClick?.invoke(data!!)
                }
                .addTo(this)
        }
        when {
            // Only the first true flag is shown. Ended beats failed, and failed beats loading, so
            // if failed and loading are both set, only the failed row appears.
            showLoadMoreEnded -> LoadMoreEndedItemModel_()
                .id("loadMoreEndedItem")
                .night(isNight)
                .addTo(this)
            showLoadMoreFailed -> LoadMoreFailedItemModel_()
                .id("loadMoreFailedItem")
                .night(isNight)
                .addTo(this)
            showLoadMore -> LoadMoreViewItemModel_()
                .id("loadMoreViewItem")
                .night(isNight)
                .addTo(this)
        }
    }

    private fun onItemClicked(
        type: Int,
        itemData: Any? = null,
        action: String? = null,
        sensorData: ItemSensorData? = null
    ) {
        epoxyOnItemClickListener?.onClick(type, itemData, action, sensorData)
    }

    /**
     * Adding a page clears all footer flags, so no footer shows until one of the show methods is
     * called again.
     */
    fun addComments(comments: List<Comment>) {
        curComments.addAll(comments)
        resetLoadMoreState()
        setData(parentComment, curComments, replyListTitle)
    }

    /**
     * After showLoadMoreEnded this returns false, because that method clears the loading flag.
     */
    fun isLoadMore(): Boolean {
        return showLoadMore
    }

    /**
     * The callers use safe calls, so after release any tap does nothing.
     */
    fun release() {
        bookCommentReplyClick = null
        bookCommentMoreClick = null
        epoxyOnItemClickListener = null
        bookCommentDetailClick = null
    }

    /**
     * No rebuild happens here; the footer changes at the next setData.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    /**
     * The comments are copied into curComments, so later changes to the caller's list don't reach
     * the rows.
     */
    fun setAllComments(
        comment: Comment?,
        comments: List<Comment>,
        title: CommentDetailReplyTitle,
        isCommentDetail: Boolean
    ) {
        this.parentComment = comment
        this.replyListTitle = title
        curComments.clear()
        curComments.addAll(comments)
        this._isCommentDetail = isCommentDetail
        setData(this.parentComment, curComments, this.replyListTitle)
    }

    /**
     * The stored parent and reply title are kept.
     */
    fun setComments(comments: List<Comment>) {
        curComments.clear()
        curComments.addAll(comments)
        setData(parentComment, curComments, replyListTitle)
    }

    fun setCommentsAndReplyTitle(
        comments: List<Comment>,
        title: CommentDetailReplyTitle
    ) {
        replyListTitle = title
        curComments.clear()
        curComments.addAll(comments)
        setData(parentComment, curComments, replyListTitle)
    }

    /**
     * No rebuild happens here; the new mode applies from the next setData.
     */
    fun setNightMode(nightMode: Boolean) {
        isNight = nightMode
    }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    fun setParentComments(comment: Comment) {
        this.parentComment = comment
        setData(parentComment, curComments, replyListTitle)
    }

    fun showLoadMore() {
        showLoadMore = true
        setData(parentComment, curComments, replyListTitle)
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        showLoadMore = false
        setData(parentComment, curComments, replyListTitle)
    }

    /**
     * The loading flag is left as it is, so the failed row appears only because it comes before
     * loading in buildModels.
     */
    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(parentComment, curComments, replyListTitle)
    }
}
