/*
 * Draws the header above a comment's replies: a count line worded for one or many, and two sort
 * toggles, "liked" and "latest", whose colours follow a night flag. Callers assign data, set
 * showAllReplies and night, then call updateViews, which reads data and so needs it assigned
 * first. A sort is an Int: 1 means liked, and any other value means latest. When a toggle's
 * handler runs on a toggle that is not selected, the listener gets a new title with the same count
 * and the new sort, and the view then marks that toggle itself.
 */
package com.briveto.app.ui.comment.dialog.epoxy_models

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.credentials.u_2
import com.obvevel.app.R
import app.binding.CommentSortBinding
import io.reactivex.disposables.CompositeDisposable
import replytitle.CommentDetailReplyTitle

class CommentDetailReplyTitleItem(
    context: Context
) : FrameLayout(context, null, 0) {

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * Inflated into this view and attached on first access, which is normally the first
     * updateViews call.
     */
    private val binding: CommentSortBinding by lazy {
        val binding = CommentSortBinding.inflate(LayoutInflater.from(context), this, true)
        binding
    }

    /**
     * Fires only when the sort really changes, because the handlers skip a toggle that is already
     * selected.
     */
    var listener: ((CommentDetailReplyTitle) -> Unit)? = null

    // Selects the "all replies" title instead of the plain comment count title
    @JvmField
    var showAllReplies = false
    /**
     * Read only inside updateViews, so setNight has no visible effect until updateViews runs
     * again.
     */
    private var night = false
    /**
     * Read by updateViews and by both click handlers, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: CommentDetailReplyTitle

    @JvmField val disposables = CompositeDisposable()


    fun setIndex(index: Int) {
    }

    fun setNight(night: Boolean) {
        this.night = night
    }

    fun updateViews() {
        binding.commentSortLiked.setTextColor(
            if (!night) ContextCompat.getColorStateList(context, R.color.comment_sort_condition_color)
            else ContextCompat.getColorStateList(context, R.color.comment_sort_condition_color_night)
        )

        binding.commentSortLatest.setTextColor(
            if (!night) ContextCompat.getColorStateList(context, R.color.comment_sort_condition_color)
            else ContextCompat.getColorStateList(context, R.color.comment_sort_condition_color_night)
        )

        // Counts of 0 and 1 both take the singular string; for example, count 5 with
        // showAllReplies true formats comment_all_replies with 5.
        binding.commentsSize.text = if (showAllReplies) {
            if (data.count <= 1) String.format(context.getString(R.string.comment_all_reply), data.count)
            else String.format(context.getString(R.string.comment_all_replies), data.count)
        } else {
            String.format(
                context.getString(if (data.count <= 1) R.string.comment else R.string.comments),
                data.count
            )
        }

        // Applies the incoming sort before any handler can run, so the toggles start out matching
        // data.sort.
        setSortSelected(data.sort)

        disposables.add(
            u_2.j(binding.commentSortLiked).subscribe({
                onSortLikedClicked()
            },
            io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
            io.reactivex.internal.functions.Functions.EMPTY_ACTION)
        )

        binding.commentsSize.setTextColor(
            if (!night) ContextCompat.getColor(context, R.color.black)
            else ContextCompat.getColor(context, R.color.color_CCFFFFFF)
        )

        disposables.add(
            u_2.j(binding.commentSortLatest).subscribe({
                onSortLatestClicked()
            },
            io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
            io.reactivex.internal.functions.Functions.EMPTY_ACTION)
        )
    }

    private fun onSortLikedClicked() {
        if (!binding.commentSortLiked.isSelected) {
            // Only the listener gets the new sort; data is left unchanged, so data.sort keeps the
            // old value until the caller assigns new data.
            listener?.invoke(CommentDetailReplyTitle(data.count, 1))
            setSortSelected(1)
        }
    }

    private fun onSortLatestClicked() {
        if (!binding.commentSortLatest.isSelected) {
            listener?.invoke(CommentDetailReplyTitle(data.count, 0))
            setSortSelected(0)
        }
    }

    /**
     * Any type other than 1 selects latest, so type 2 behaves like type 0; the selected toggle
     * gets the medium typeface and the other gets the normal one.
     */
    private fun setSortSelected(type: Int) {
        if (type == 1) {
            binding.commentSortLiked.isSelected = true
            binding.commentSortLatest.isSelected = false
            binding.commentSortLiked.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            binding.commentSortLatest.typeface = Typeface.create("normal", Typeface.NORMAL)
        } else {
            binding.commentSortLatest.isSelected = true
            binding.commentSortLiked.isSelected = false
            binding.commentSortLiked.typeface = Typeface.create("normal", Typeface.NORMAL)
            binding.commentSortLatest.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        }
    }
}
