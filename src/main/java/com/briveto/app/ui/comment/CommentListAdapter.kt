/*
 * Binds each comment row: the avatar through Glide, the like count and icon, name, relative time,
 * pinned tag, HTML content, VIP badges, nested replies, reply count and a marker for the current
 * user. Full binds go through convert, while convertPayloads handles the Int payloads 1 and 2 to
 * redraw only the like control or only the replies, repeating the same like and reply logic. The
 * two like drawables are created once per adapter, on first use, and shared by every row. Items
 * are typed Any and cast to Comment, so any other item type fails the cast.
 */
package com.briveto.app.ui.comment

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import app.comment.Comment
import app.core2.AppGlobals
import de.hdodenhof.circleimageview.CircleImageView
import time.TimeUtils
import app.util6.CommonUtils
import app.util3.AppUtils

/**
 * 评论列表适配器。
 *
 * 职责：
 * 1. 根据 payload（1 = 点赞，2 = 回复）分发局部刷新；
 * 2. 维护缓存的点赞图标，避免重复加载 drawable；
 * 3. 统一渲染评论体、回复列表、头像与会员角标。
 */
class CommentListAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_book_detail_comment) {

    /**
     * lazy defers getDrawable until the first bind, when mContext is available.
     */
    private val unlikeDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(mContext, com.obvevel.app.R.drawable.ic_comment_unlike)
    }

    /**
     * This single instance is shared by all rows; setBounds rewrites the same bounds on every
     * bind.
     */
    private val likedDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(mContext, com.obvevel.app.R.drawable.ic_comment_liked)
    }

    override fun convert(helper: BaseViewHolder, item: Any) {
        val comment = item as Comment
        val replies = comment.reply
        val replyCount = comment.replyCount

        val imageView = helper.getView<CircleImageView>(com.obvevel.app.R.id.comment_item_avatar)
        Glide.with(imageView).load(comment.userAvatar)
            .apply(com.bumptech.glide.request.RequestOptions().placeholder(com.obvevel.app.R.drawable.img_user)
                .error(com.obvevel.app.R.drawable.img_user))
            .into(imageView)

        val likeView = helper.getView<AppCompatTextView>(com.obvevel.app.R.id.comment_item_like_num)
        // A voted comment with voteNum 0 shows 1, so the user's own vote never appears as zero. An
        // unvoted comment with 0 shows empty text.
        val likeNum = if (comment.isVoted) {
            if (comment.voteNum >= 1) comment.voteNum else 1
        } else {
            comment.voteNum
        }
        val likeDrawable = if (comment.isVoted) likedDrawable else unlikeDrawable
        // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set to
        // its minimum size first.
        if (likeDrawable != null) {
            likeDrawable.setBounds(0, 0, likeDrawable.minimumWidth, likeDrawable.minimumHeight)
        }
        likeView.setCompoundDrawables(likeDrawable, null, null, null)
        // There is no padding when the number is hidden, so the icon stands alone without a gap.
        likeView.compoundDrawablePadding =
            if (likeNum <= 0) 0 else CommonUtils.dpToPixelsFloat(2.0f).toInt()
        // The view stays disabled while checked is true, which callback branch 0 sets.
        likeView.isEnabled = !comment.checked

        // In setGone, true means VISIBLE and false means GONE, so the pinned tag shows only when
        // top == 1. Content is parsed as HTML.
        helper.setText(com.obvevel.app.R.id.comment_item_name, comment.userNick)
            .setText(com.obvevel.app.R.id.comment_item_time, TimeUtils.formatRelativeTime(comment.commentTimeSeconds, mContext))
            .setGone(com.obvevel.app.R.id.comment_item_top_tag, comment.top == 1)
            .addOnClickListener(com.obvevel.app.R.id.comment_item_like_num)
            .addOnClickListener(com.obvevel.app.R.id.comment_more)
            .setText(com.obvevel.app.R.id.comment_item_content, Html.fromHtml(comment.commentContent))
            .setText(com.obvevel.app.R.id.comment_item_like_num, if (likeNum <= 0) "" else likeNum.toString())
            .setTextColor(com.obvevel.app.R.id.comment_item_like_num,
                Color.parseColor(if (comment.isVoted) "#FF03B359" else "#888888"))

        // Badges appear only for userVipLevel 3, where types 2 and 4 pick their icons.
        // setVisible(false) leaves the avatar badge INVISIBLE, still taking space, while the level
        // icon becomes GONE.
        if (comment.userVipLevel != 3) {
            helper.setVisible(com.obvevel.app.R.id.comment_item_avatar_level, false)
                .setGone(com.obvevel.app.R.id.user_level_iv, false)
        } else {
            when (comment.userVipType) {
                2 -> helper.setVisible(com.obvevel.app.R.id.comment_item_avatar_level, true)
                    .setGone(com.obvevel.app.R.id.user_level_iv, true)
                    .setImageResource(com.obvevel.app.R.id.comment_item_avatar_level, com.obvevel.app.R.drawable.ic_mine_vip_monthly)
                    .setImageResource(com.obvevel.app.R.id.user_level_iv, com.obvevel.app.R.drawable.icon_user_level_month)
                4 -> helper.setVisible(com.obvevel.app.R.id.comment_item_avatar_level, true)
                    .setGone(com.obvevel.app.R.id.user_level_iv, true)
                    .setImageResource(com.obvevel.app.R.id.comment_item_avatar_level, com.obvevel.app.R.drawable.ic_mine_vip_yearly)
                    .setImageResource(com.obvevel.app.R.id.user_level_iv, com.obvevel.app.R.drawable.ic_vip_inactive)
                else -> helper.setVisible(com.obvevel.app.R.id.comment_item_avatar_level, false)
                    .setGone(com.obvevel.app.R.id.user_level_iv, false)
            }
        }

        // A null or empty list hides the reply layout and skips bindReplies, which needs a
        // non-empty list.
        val hideReplies = replies == null || replies.isEmpty()
        val shouldShowReplies = !hideReplies
        if (!hideReplies) {
            bindReplies(helper, comment)
        }
        helper.setGone(com.obvevel.app.R.id.comment_item_replay_content_layout, shouldShowReplies)

        // The reply entry shows only when replyCount > 0. The singular string is used for exactly
        // 1 and the plural for everything else, including 0.
        helper.setGone(com.obvevel.app.R.id.comment_item_replay, replyCount > 0)
        helper.setText(com.obvevel.app.R.id.comment_item_replay_count,
            if (replyCount == 1) mContext.getString(com.obvevel.app.R.string.comment_all_reply, replyCount)
            else mContext.getString(com.obvevel.app.R.string.comment_all_replies, replyCount))

        // The current-user marker shows when AppGlobals.isCountEqualTo returns true for the
        // comment's userId.
        helper.setGone(com.obvevel.app.R.id.comment_item_me, AppGlobals.isCountEqualTo(comment.userId))
        helper.addOnClickListener(com.obvevel.app.R.id.comment_item_replay)
    }

    override fun convertPayloads(helper: BaseViewHolder, item: Any?, payloads: MutableList<Any>) {
        val comment = item as Comment?
        for (payload in payloads) {
            // Non-Int payloads are skipped here and redraw nothing.
            if (payload !is Int) continue
            when (payload) {
                1 -> {
                    // A null item skips to the next payload instead of ending the loop.
                    if (comment == null) continue
                    val likeView = helper.getView<AppCompatTextView>(com.obvevel.app.R.id.comment_item_like_num)
                    val likeCount = if (comment.isVoted) {
                        if (comment.voteNum >= 1) comment.voteNum else 1
                    } else {
                        comment.voteNum
                    }
                    val likeDrawable = if (comment.isVoted) likedDrawable else unlikeDrawable
                    // The bounds rule is the same as in convert, so the compound drawable is
                    // drawn.
                    likeDrawable?.setBounds(0, 0, likeDrawable.minimumWidth, likeDrawable.minimumHeight)
                    likeView.setCompoundDrawables(likeDrawable, null, null, null)
                    likeView.compoundDrawablePadding =
                        if (likeCount <= 0) 0 else CommonUtils.dpToPixelsFloat(2.0f).toInt()

                    helper.setText(com.obvevel.app.R.id.comment_item_like_num, if (likeCount <= 0) "" else likeCount.toString())
                        .setTextColor(com.obvevel.app.R.id.comment_item_like_num,
                            Color.parseColor(if (comment.isVoted) "#03B359" else "#888888"))
                }
                2 -> {
                    if (comment == null) continue
                    // Payload 2 forces the reply entry visible without checking replyCount. It
                    // also skips the empty check done in convert, so the comment must already have
                    // replies.
                    helper.setGone(com.obvevel.app.R.id.comment_item_replay, true)
                    bindReplies(helper, comment)
                }
            }
        }
    }

    /**
     * 渲染评论下的回复列表。
     * */
    private fun bindReplies(helper: BaseViewHolder, comment: Comment) {
        // The caller must supply a non-null, non-empty list: !! throws NullPointerException and
        // last() throws NoSuchElementException.
        val replies = comment.reply
        val repleyView =  helper.getView<LinearLayout>(com.obvevel.app.R.id.comment_item_replay_content_layout)
        repleyView.visibility = View.VISIBLE

        // 先移除所有的子视图
        repleyView.removeAllViews()
        // 循环添加回复列表
        for (index in 0 until replies!!.size) {
            // Each reply view is created fresh after removeAllViews, so a recycled row never piles
            // up old reply views.
            val view = AppUtils.createCommentView(mContext, replies[index], true, false)
            repleyView.addView(view)
        }

        val lastReply = replies.last()
        // The flag depends only on the status of the last reply: 1 shows the author label, 3 the
        // most-liked label, and anything else hides it.
        when (lastReply.status) {
            1 -> {
                helper.setGone(com.obvevel.app.R.id.comment_item_replay_flag, true)
                    .setText(com.obvevel.app.R.id.comment_item_replay_flag, mContext.getString(com.obvevel.app.R.string.comment_author))
            }
            3 -> {
                helper.setGone(com.obvevel.app.R.id.comment_item_replay_flag, true)
                    .setText(com.obvevel.app.R.id.comment_item_replay_flag, mContext.getString(com.obvevel.app.R.string.comment_most_like))
            }
            else -> helper.setGone(com.obvevel.app.R.id.comment_item_replay_flag, false)
        }
        // The count text is repeated here because the payload path does not run convert.
        val replyCount = comment.replyCount
        helper.setText(com.obvevel.app.R.id.comment_item_replay_count,
            if (replyCount == 1) mContext.getString(com.obvevel.app.R.string.comment_all_reply, replyCount)
            else mContext.getString(com.obvevel.app.R.string.comment_all_replies, replyCount))
    }
}
