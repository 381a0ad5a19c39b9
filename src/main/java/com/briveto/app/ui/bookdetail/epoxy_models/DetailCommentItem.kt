/*
 * Binds one comment row. It applies a night or day palette, loads the avatar and shows the vote
 * count and state. It builds the content text with a styled reply-to prefix, sets the VIP badges
 * and the self marker, and rebuilds the nested reply views. Callers set comment, night,
 * showDivider and detail before calling bindComment, which reads them all in one pass. Taps on the
 * like, user area, reply, replay and more views go through a DetailCommentClickListener built with
 * this view and a type code. handleAction passes full-visibility changes to
 * fullVisibleChangeListener.
 */
package com.briveto.app.ui.bookdetail.epoxy_models

import app.core2.AppGlobals
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding.DetailCommentBinding2
import android.view.View
import app.ui.epoxy.DetailCommentClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.obvevel.app.R
import app.comment.Comment
import app.comment.isChecked
import app.comment.isTop
import display.dpToPixelsFloat
import java.util.Objects
import timeformat.formatRelativeTime
import app.util3.AppUtils

class DetailCommentItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    /**
     * Must be set before bindComment; nearly every view in the row is filled from it.
     */
    lateinit var comment: Comment

    var index: Int = 0

    /**
     * When false, the row's background is transparent instead of the palette's tint.
     */
    var showDivider = true

    /**
     * Passed inverted to AppUtils.createCommentView for each nested reply.
     */
    var detail = false

    /**
     * Picks the night or day colors and drawables in bindComment.
     */
    var night = false

    var replyCommentListener: ((Int, Comment) -> Unit)? = null

    var commentDetailListener: ((Comment) -> Unit)? = null

    var fullVisibleChangeListener: ((Boolean) -> Unit)? = null

    var listener: ((View, Comment, Int) -> Unit)? = null

    private val binding: DetailCommentBinding2 by lazy {
        DetailCommentBinding2.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    fun bindComment() {

        // Each color set here for nick, content, reply count and replay background must have a
        // matching value in the other branch, because recycled rows may switch mode.
        if (night) {
            binding.commentItemNick.setTextColor(ContextCompat.getColor(context, R.color.color_99fff))
            binding.commentItemContent.setTextColor(ContextCompat.getColor(context, R.color.color_CCFFFFFF))
            binding.commentItemBg.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_14FFFFFF
                )
            )
            binding.commentItemReplyCount.setTextColor(Color.parseColor("#FF6BA2FF"))
            binding.commentItemReplay.background =
                ContextCompat.getDrawable(
                    context,
                    R.drawable.comment_replay_item_bg_night
                )
        } else {
            binding.commentItemNick.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            binding.commentItemContent.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            binding.commentItemBg.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_eeeeee
                )
            )
            binding.commentItemReplyCount.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            binding.commentItemReplay.background =
                ContextCompat.getDrawable(context, R.drawable.comment_replay_item_bg)
        }
        // setCompoundDrawables draws a drawable only within its bounds, so the arrow gets its
        // intrinsic size first.
        val leftIcon =
            if (night) ContextCompat.getDrawable(context, R.drawable.comment_all_reply_arrow_night) else
                ContextCompat.getDrawable(context, R.drawable.comment_all_reply_arrow)
        leftIcon?.setBounds(0, 0, leftIcon.intrinsicWidth, leftIcon.intrinsicHeight)
        binding.commentItemReplyCount.setCompoundDrawables(null, null, leftIcon, null)
        // Replaces the background set in the palette branch above, so this line decides the final
        // tint of commentItemBg.
        binding.commentItemBg.setBackgroundColor(
            if (showDivider) ContextCompat.getColor(
                context,
                if (night) R.color.color_14FFFFFF else R.color.color_eeeeee
            ) else ContextCompat.getColor(context, R.color.transparent)
        )

        // img_user shows while the avatar loads and also if loading fails.
        Glide.with(binding.commentItemAvatar)
            .load(comment.userAvatar)
            .apply(
                RequestOptions()
                    .error(R.drawable.img_user)
                    .placeholder(R.drawable.img_user)
            )
            .into(binding.commentItemAvatar)
        // A voted comment shows at least 1. For example, a voted comment with voteNum 0 shows 1.
        // An unvoted one with voteNum 0 shows empty text and gets no drawable padding.
        var commentVoteNum = if (comment.isVoted) {
            if (comment.voteNum < 1) {
                1
            } else {
                comment.voteNum
            }
        } else {
            comment.voteNum
        }

        val nV = (if (comment.isVoted) {
            ContextCompat.getDrawable(context, R.drawable.ic_comment_liked)
        } else {
            ContextCompat.getDrawable(context, R.drawable.ic_comment_unlike)
        })
        // The like icon is sized by its minimum width and height, not its intrinsic size.
        nV?.setBounds(0, 0, nV.minimumWidth, nV.minimumHeight)

        binding.commentItemLike.setCompoundDrawables(nV, null, null, null)
        binding.commentItemLike.compoundDrawablePadding =
            if (commentVoteNum <= 0) 0 else dpToPixelsFloat(2f).toInt()
        // The like button is disabled for comments where isChecked is true.
        binding.commentItemLike.isEnabled = !comment.isChecked
        binding.commentItemNick.text = comment.userNick
        binding.commentItemTime.text =
            formatRelativeTime(comment.commentTimeSeconds, binding.root.context)

        val context = context
        val replyUserNick = comment.replyUserNick
        val content = comment.commentContent
        val ssb: SpannableStringBuilder
        if (replyUserNick.isNotEmpty()) {
            ssb = SpannableStringBuilder()
            val contentColor = ForegroundColorSpan(Color.parseColor(if (!night) "#333333" else "#CCFFFFFF"))
            val nickColor = ForegroundColorSpan(Color.parseColor(if (!night) "#666666" else "#99FFFFFF"))
            val boldSpan = TypefaceSpan("sans-serif-medium")
            val normalSpan = TypefaceSpan("default")
            // The nick's span offset is the raw template's length minus 3. The nick spans run
            // replyUserNick.length characters from there, and the bold content spans start right
            // after them. For example, a raw length of 12 and the nick "Ann" give start 9, nick
            // spans 9 to 12, and endStart 12.
            val start = context.getString(R.string.comment_reply_to).length - 3
            ssb.append(context.getString(R.string.comment_reply_to, replyUserNick))
            ssb.setSpan(contentColor, 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(nickColor, start, start + replyUserNick.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(normalSpan, start, start + replyUserNick.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val endStart = start + replyUserNick.length
            // The content is appended after the whole formatted reply-to text, and its bold and
            // color spans cover content.length characters from endStart.
            ssb.append(content)
            ssb.setSpan(boldSpan, endStart, endStart + content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(contentColor, endStart, endStart + content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            // With no reply nick there are no spans, so the content takes the TextView color set
            // by the palette.
            ssb = SpannableStringBuilder(content)
        }
        binding.commentItemContent.text = ssb
        binding.commentItemLike.text = if (commentVoteNum <= 0) "" else commentVoteNum.toString()
        binding.commentItemTopTag.visibility = if (comment.isTop == 1) VISIBLE else GONE
        binding.commentItemLike.setTextColor(if (comment.isVoted) Color.parseColor("#03B359") else Color.parseColor("#888888"))
        binding.commentItemAuthor.visibility = if (comment.isAuthor) VISIBLE else GONE

        //点赞、回复、回复内容点击监听
        binding.commentItemLike.setOnClickListener {
            // Every tap builds a new DetailCommentClickListener from this row and a type, then
            // calls onClick with the tapped view. The user area and the replay view both use type
            // 3.
            DetailCommentClickListener(this, DetailCommentClickListener.TypeLike).onClick(binding.commentItemLike)
        }
        binding.commentItemUserArea.setOnClickListener {
            DetailCommentClickListener(this, 3).onClick(binding.commentItemUserArea)
        }
        binding.commentItemReply.setOnClickListener {
            DetailCommentClickListener(this, DetailCommentClickListener.TypeComment).onClick(binding.commentItemReply)
        }
        binding.commentItemReplay.setOnClickListener {
            DetailCommentClickListener(this, 3).onClick(binding.commentItemReplay)
        }
        // The row's more button (the layout's comment_more) goes to the listener with its view, as the like does: the
        // controllers open the comment's more popup for it.
        binding.root.findViewById<View>(R.id.comment_more)?.setOnClickListener(DetailCommentClickListener(this, DetailCommentClickListener.TypeDislike))

        // Badges appear only for userVipLevel 3 with userVipType 2 or 4. Every other case hides
        // both badge views.
        if (comment.userVipLevel == 3) {
            when (comment.userVipType) {
                2 -> {// 包月会员
                    binding.commentItemAvatarLevel.visibility = VISIBLE
                    binding.userLevelIv.visibility = VISIBLE
                    binding.commentItemAvatarLevel.setImageResource(R.drawable.ic_mine_vip_monthly)
                    binding.userLevelIv.setImageResource(R.drawable.icon_user_level_month)
                }

                4 -> {// 包年会员
                    binding.commentItemAvatarLevel.visibility = VISIBLE
                    binding.userLevelIv.visibility = VISIBLE
                    binding.commentItemAvatarLevel.setImageResource(R.drawable.ic_mine_vip_yearly)
                    binding.userLevelIv.setImageResource(R.drawable.ic_vip_inactive)
                }

                else -> {
                    binding.commentItemAvatarLevel.visibility = GONE
                    binding.userLevelIv.visibility = GONE
                }
            }
        } else {
            binding.commentItemAvatarLevel.visibility = GONE
            binding.userLevelIv.visibility = GONE
        }
        if (AppGlobals.isCountEqualTo(comment.userId)) {
            binding.commentItemMe.visibility = VISIBLE
        } else {
            binding.commentItemMe.visibility = GONE
        }

        // The nested layout is emptied and refilled on each bind, so a recycled row does not keep
        // another comment's replies.
        if (comment.reply.isNullOrEmpty()) {
            binding.commentItemReplayContentLayout.visibility = GONE
        } else {
            comment.reply?.let { replys ->
                if (replys.isNotEmpty()) {
                    binding.commentItemReplayContentLayout.visibility = VISIBLE
                    binding.commentItemReplayContentLayout.removeAllViews()
                    replys.forEach { replyComment ->
                        val childReplyCommentView = AppUtils.createCommentView(
                            context,
                            replyComment,
                            !detail,
                            night
                        )
                        binding.commentItemReplayContentLayout.addView(childReplyCommentView)
                    }
                    // Only the last reply's status sets the flag: 1 shows the author text, 3 shows
                    // the most-liked text, and anything else hides it.
                    val lastReply = replys.last()
                    when (lastReply.status) {
                        1 -> {
                            binding.commentItemReplayFlag.visibility = VISIBLE
                            binding.commentItemReplayFlag.text =
                                ContextCompat.getString(context, R.string.comment_author)
                        }

                        3 -> {
                            binding.commentItemReplayFlag.visibility = VISIBLE
                            binding.commentItemReplayFlag.text =
                                ContextCompat.getString(context, R.string.comment_most_like)
                        }

                        else -> binding.commentItemReplayFlag.visibility = GONE
                    }
                }
            }
        }
        // A count of zero or less hides the replay view. A count of exactly 1 picks the singular
        // string, and any other count picks the plural one.
        val replyCount = comment.replyCount
        binding.commentItemReplay.visibility = if (replyCount <= 0) GONE else VISIBLE
        binding.commentItemReplyCount.text =
            if (replyCount == 1) context.getString(R.string.comment_all_reply, replyCount) else
                context.getString(R.string.comment_all_replies, replyCount)
    }

    /**
     * Sets the left padding and zeroes the top, right and bottom.
     */
    fun setCustomPaddingStart(paddingStart: Int) {
        setPadding(paddingStart, 0, 0, 0)
    }

    /**
     * Only selected 3 and 4 call a listener: 3 passes false to fullVisibleChangeListener, and 4
     * passes true. Other values call no listener.
     */
    fun handleAction(selected: Int) {
        when(selected) {
            1 -> {
                Objects.toString(binding.root)
            }

            0 -> {
                Objects.toString(rootView)
            }

            2 -> {
                Objects.toString(binding.root)
            }

            3 -> {
                fullVisibleChangeListener?.invoke(false)
                Objects.toString(binding.root)
            }

            4 -> {
                Objects.toString(binding.root)
                fullVisibleChangeListener?.invoke(true)
            }

            5 -> {
                Objects.toString(binding.root)
            }

            6 -> {
                Objects.toString(binding.root)
            }
        }
    }

}
