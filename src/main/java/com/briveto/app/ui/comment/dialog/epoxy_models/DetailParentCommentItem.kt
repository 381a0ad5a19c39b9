/*
 * Fills a comment row for one Comment: colours for day or night, the avatar loaded through Glide,
 * the like count and icon, name, time, HTML content, VIP badges, a "me" marker and an optional
 * reply paragraph. Callers set comment, index, night and the listeners, then call bindView, which
 * reads all of them at that moment. Taps go through ClickHelper. The like and more buttons both
 * call listener with the view, the comment and the index, and the comment layout calls
 * commentDetailListener with the comment only.
 */
package com.briveto.app.ui.comment.dialog.epoxy_models

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.obvevel.app.R
import app.core2.AppGlobals
import app.binding.CommentItemBinding
import app.comment.Comment
import app.functions2.TriFunction
import time.TimeUtils
import app.util6.CommonUtils
import kotlin.math.max

class DetailParentCommentItem(
    context: Context
) : FrameLayout(context, null, 0) {

    // Layout binding
    private val binding: CommentItemBinding by lazy {
        // Inflated into this view and attached on first access, which is normally inside bindView.
        val binding = CommentItemBinding.inflate(LayoutInflater.from(context), this, true)
        binding
    }

    // Properties
    private var index: Int = 0
    private var night: Boolean = false
    /**
     * Called with the tapped view, the comment and the index, from both the like button and the
     * more button.
     */
    var listener: TriFunction? = null
    var replyCommentListener: ((Int, Comment) -> Unit)? = null
    var commentDetailListener: ((Comment) -> Unit)? = null
    /**
     * Must be assigned before bindView or before any tap handler runs; otherwise reading it
     * throws.
     */
    lateinit var comment: Comment

    companion object {
        // Constants
        const val DEFAULT_INDEX: Int = 0
    }

    fun setIndex(index: Int) {
        this.index = index
    }

    fun setNight(night: Boolean) {
        this.night = night
    }

    /**
     * Every optional part is set explicitly to shown or hidden, so a view bound again with another
     * comment does not keep the earlier comment's badges or paragraph.
     */
    fun bindView() {
        // Set text colors
        binding.nameText.setTextColor(
            if (!night) ContextCompat.getColor(context, R.color.color_333333)
            else ContextCompat.getColor(context, R.color.color_99fff)
        )
        
        binding.contentText.setTextColor(
            if (!night) ContextCompat.getColor(context, R.color.color_333333)
            else ContextCompat.getColor(context, R.color.color_CCFFFFFF)
        )
        
        binding.commentItemParagraph.setTextColor(
            if (!night) ContextCompat.getColor(context, R.color.color_333333)
            else ContextCompat.getColor(context, R.color.color_CCFFFFFF)
        )
        
        binding.divider.setBackgroundColor(
            if (!night) ContextCompat.getColor(context, R.color.color_eeeeee)
            else ContextCompat.getColor(context, R.color.color_14FFFFFF)
        )
        
        binding.commentItemParagraph.background = 
            if (!night) ContextCompat.getDrawable(context, R.drawable.comment_replay_item_bg)
            else ContextCompat.getDrawable(context, R.drawable.comment_replay_item_bg_night)

        // Load avatar image
        Glide.with(binding.avatarImage)
            .load(comment.userAvatar)
            .apply(
                RequestOptions().error(R.drawable.img_user)
                    .placeholder(R.drawable.img_user)
            )
            .into(binding.avatarImage)

        // Like count logic
        val count: Int = if (comment.isVoted) max(1, comment.voteNum) else comment.voteNum
        // The icon depends only on isVoted; the count above is raised to at least 1 for a voted
        // comment, so a voted comment with voteNum 0 shows "1".
        val drawable = ContextCompat.getDrawable(
            context,
            if (comment.isVoted) R.drawable.ic_comment_liked else R.drawable.ic_comment_unlike
        )?.run {
            // setCompoundDrawables draws with the drawable's own bounds, so without these bounds
            // the icon would have zero size and not appear.
            setBounds(0, 0, minimumWidth, minimumHeight)
            this
        }
        binding.likeNumText.setCompoundDrawables(drawable, null, null, null)
        // No padding when no number is shown; for example, an unvoted comment with voteNum 0 shows
        // empty text and only the icon.
        binding.likeNumText.compoundDrawablePadding =
            if (count <= 0) 0 else CommonUtils.dpToPixelsFloat(2f).toInt()
        // A checked comment cannot be liked from this row.
        binding.likeNumText.isEnabled = !comment.checked

        // Set comment data
        binding.nameText.text = comment.userNick
        binding.timeText.text = TimeUtils.formatRelativeTime(comment.commentTimeSeconds, binding.root.context)
        // The content is parsed as HTML, so its tags appear as styling and are not shown as
        // literal text.
        binding.contentText.text = Html.fromHtml(comment.commentContent)
        binding.likeNumText.text = if (count <= 0) "" else count.toString()
        
        // Set like button colors
        binding.likeNumText.setTextColor(
            Color.parseColor(
                if (comment.isVoted) "#03B359" else "#888888"
            )
        )

        // Set click listeners
        binding.likeNumText.setOnClickListener { ClickHelper.voteComment(it, this) }
        binding.moreButton.setOnClickListener { ClickHelper.closeWindow(it, this) }
        binding.commentLayout.setOnClickListener { ClickHelper.gotoWindow(it, this) }

        // Handle VIP level display
        if (comment.userVipLevel == 3) {
            // Badges appear only at VIP level 3 with type 2 or type 4; any other type, or any
            // other level, hides both badge views.
            when (comment.userVipType) {
                2 -> { // Monthly
                    binding.commentItemAvatarLevel.visibility = View.VISIBLE
                    binding.userLevelIv.visibility = View.VISIBLE
                    binding.commentItemAvatarLevel.setImageResource(R.drawable.ic_mine_vip_monthly)
                    binding.userLevelIv.setImageResource(R.drawable.icon_user_level_month)
                }
                4 -> { // Yearly
                    binding.commentItemAvatarLevel.visibility = View.VISIBLE
                    binding.userLevelIv.visibility = View.VISIBLE
                    binding.commentItemAvatarLevel.setImageResource(R.drawable.ic_mine_vip_yearly)
                    binding.userLevelIv.setImageResource(R.drawable.ic_vip_inactive)
                }
                else -> {
                    binding.commentItemAvatarLevel.visibility = View.GONE
                    binding.userLevelIv.visibility = View.GONE
                }
            }
        } else {
            binding.commentItemAvatarLevel.visibility = View.GONE
            binding.userLevelIv.visibility = View.GONE
        }

        // Show "Me"
        binding.commentItemMe.visibility = if (AppGlobals.isCountEqualTo(comment.userId)) View.VISIBLE else View.GONE

        // Handle reply text
        if (comment.replyText.isEmpty()) {
            // The old paragraph text is not cleared; it is only hidden.
            binding.commentItemParagraph.visibility = View.GONE
        } else {
            binding.commentItemParagraph.visibility = View.VISIBLE
            binding.commentItemParagraph.text = comment.replyText
        }
    }

    var fullVisibleChangeListener: ((Boolean) -> Unit)? = null

    // ClickHelper
    private object ClickHelper {
        fun voteComment(view: View, item: DetailParentCommentItem) {
            // Passes the tapped view, the comment, and the index given to setIndex (0 unless it was set).
            item.listener?.invoke(view, item.comment, item.index)
        }

        fun closeWindow(view: View, item: DetailParentCommentItem) {
            // The more button reports its view, so the listener tells it from the like by its id.
            item.listener?.invoke(view, item.comment, item.index)
        }

        /**
         * The tapped view is not passed on; only the comment reaches commentDetailListener.
         */
        fun gotoWindow(view: View, item: DetailParentCommentItem) {
            item.commentDetailListener?.invoke(item.comment)
        }
    }
}
