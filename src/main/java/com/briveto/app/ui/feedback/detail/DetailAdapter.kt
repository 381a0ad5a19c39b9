/*
 * Renders a feedback conversation as one list with three row kinds: the original feedback, replies
 * carrying admContent, and the user's follow-ups. Each item supplies its own viewType, which picks
 * the layout when a holder is created; convert then matches on the item's class to fill it. Every
 * kind shows text, a time given in seconds, and up to four images. The image views are registered
 * as child clicks, so taps on them reach the adapter's child-click listener. The feedback row also
 * shows its type name, and user rows show a nickname and avatar.
 */
package com.briveto.app.ui.feedback.detail

import android.content.Context
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import chatitem.FeedbackItem
import chatitem.Header
import chatitem.Reply
import chatitem.UserReply
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class DetailAdapter : BaseQuickAdapter<FeedbackItem, BaseViewHolder>(ArrayList()) {

    /**
     * The value must be 1, 2 or 3, or onCreateDefViewHolder throws.
     */
    override fun getDefItemViewType(position: Int): Int {
        return (mData[position] as FeedbackItem).viewType
    }

    override fun convert(helper: BaseViewHolder, item: FeedbackItem) {

        when (item) {
            is Header -> {
                // Seconds are converted to milliseconds before formatting, so a time of 90 becomes
                // 90000 ms. The image group is gone when imgs is null or empty, and all four click
                // listeners are set either way.
                item.feedback.let { feedback ->
                    helper.setText(R.id.feedback_detail_content, feedback.content)
                        .setText(R.id.feedback_detail_type, mContext.getTypeName(feedback.typeIndex))
                        .setText(R.id.feedback_detail_time, mContext.getTime(feedback.time * DateUtils
                            .SECOND_IN_MILLIS))
                        .setGone(R.id.feedback_detail_image_group, feedback.imgs.orEmpty().isNotEmpty())
                        .addOnClickListener(R.id.feedback_detail_image_1)
                        .addOnClickListener(R.id.feedback_detail_image_2)
                        .addOnClickListener(R.id.feedback_detail_image_3)
                        .addOnClickListener(R.id.feedback_detail_image_4)
                    // When there are no images the loop is skipped, and the views inside the gone
                    // group keep whatever state they had.
                    if (feedback.imgs.orEmpty().isNotEmpty()) {
                        // 0..MAX_IMAGE_COUNT is inclusive, so the loop visits indexes 0 to 3, one
                        // per image view, and the throwing branch is never reached.
                        for (index in 0..MAX_IMAGE_COUNT) {
                            val view = when (index) {
                                0 -> helper.getView<ImageView>(R.id.feedback_detail_image_1)
                                1 -> helper.getView<ImageView>(R.id.feedback_detail_image_2)
                                2 -> helper.getView<ImageView>(R.id.feedback_detail_image_3)
                                3 -> helper.getView<ImageView>(R.id.feedback_detail_image_4)
                                else -> throw IllegalArgumentException("没有更多图片了")
                            }
                            // With two images, views 1 and 2 load them and views 3 and 4 become
                            // INVISIBLE, which keeps their space in the row. Each view is set one
                            // way or the other because holders are reused.
                            if (index < feedback.imgs.orEmpty().size) {
                                view.visibility = View.VISIBLE
                                Glide.with(mContext).load(feedback.imgs.orEmpty()[index])
                                    .placeholder(R.drawable.placeholder_gray).transition(DrawableTransitionOptions.withCrossFade()).into(view)
                            }
                            else {
                                view.visibility = View.INVISIBLE
                            }
                        }
                    }
                }
            }
            is Reply -> {
                // Follows the same steps as the feedback row, but shows admContent, and
                // replyImages is used without a null fallback.
                item.reply.let { reply ->
                    helper.setText(R.id.feedback_reply_content, reply.admContent)
                        .setText(R.id.feedback_reply_time, mContext.getTime(reply.timestamp * DateUtils
                            .SECOND_IN_MILLIS))
                        .setGone(R.id.feedback_reply_image_group, reply.replyImages.isNotEmpty())
                        .addOnClickListener(R.id.feedback_reply_image_1)
                        .addOnClickListener(R.id.feedback_reply_image_2)
                        .addOnClickListener(R.id.feedback_reply_image_3)
                        .addOnClickListener(R.id.feedback_reply_image_4)
                    if (reply.replyImages.isNotEmpty()) {
                        // The same inclusive walk from 0 to 3 over the four reply image views.
                        for (index in 0..MAX_IMAGE_COUNT) {
                            val imageView = when (index) {
                                0 -> helper.getView<ImageView>(R.id.feedback_reply_image_1)
                                1 -> helper.getView<ImageView>(R.id.feedback_reply_image_2)
                                2 -> helper.getView<ImageView>(R.id.feedback_reply_image_3)
                                3 -> helper.getView<ImageView>(R.id.feedback_reply_image_4)
                                else -> throw IllegalArgumentException("没有更多图片了")
                            }
                            if (index < reply.replyImages.size) {
                                imageView.visibility = View.VISIBLE
                                Glide.with(mContext).load(reply.replyImages[index])
                                    .placeholder(R.drawable.placeholder_gray).transition(DrawableTransitionOptions.withCrossFade()).into(imageView)
                            }
                            else {
                                imageView.visibility = View.INVISIBLE
                            }
                        }
                    }
                }
            }
            is UserReply -> {
                // Follows the same steps as the other rows, and also shows the user's nickname and
                // avatar.
                item.userReply.let { userReply ->
                    helper.setText(R.id.feedback_reply_user_content, userReply.content)
                        .setText(R.id.feedback_reply_user_nick, userReply.nick)
                        .setText(R.id.feedback_reply_user_time, mContext.getTime(userReply.time * DateUtils
                            .SECOND_IN_MILLIS))
                        .setGone(R.id.feedback_reply_user_image_group, userReply.imgs.orEmpty().isNotEmpty())
                        .addOnClickListener(R.id.feedback_reply_user_image_1)
                        .addOnClickListener(R.id.feedback_reply_user_image_2)
                        .addOnClickListener(R.id.feedback_reply_user_image_3)
                        .addOnClickListener(R.id.feedback_reply_user_image_4)
                    // img_user stands in for the avatar both while it loads and when the load
                    // fails.
                    Glide.with(helper.itemView).load(userReply.avatar)
                        .error(R.drawable.img_user).placeholder(R.drawable.img_user).transition(DrawableTransitionOptions.withCrossFade()).into(helper.getView<ImageView>(R.id.feedback_reply_user_avatar))
                    if (userReply.imgs.orEmpty().isNotEmpty()) {
                        for (index in 0..MAX_IMAGE_COUNT) {
                            val imageView = when (index) {
                                0 -> helper.getView<ImageView>(R.id.feedback_reply_user_image_1)
                                1 -> helper.getView<ImageView>(R.id.feedback_reply_user_image_2)
                                2 -> helper.getView<ImageView>(R.id.feedback_reply_user_image_3)
                                3 -> helper.getView<ImageView>(R.id.feedback_reply_user_image_4)
                                else -> throw IllegalArgumentException("没有更多图片了")
                            }
                            // Indexes past the end of imgs set their view to INVISIBLE, so a
                            // reused row shows no stale picture.
                            if (index < userReply.imgs.orEmpty().size) {
                                imageView.visibility = View.VISIBLE
                                Glide.with(mContext).load(userReply.imgs.orEmpty()[index])
                                    .placeholder(R.drawable.placeholder_gray).transition(DrawableTransitionOptions.withCrossFade()).into(imageView)
                            }
                            else {
                                imageView.visibility = View.INVISIBLE
                            }
                        }
                    }
                }
            }
        }
    }

    // 反馈类型从 1 开始编号，越界时显示空串
    private fun Context.getTypeName(type: Int): String {
        // For example, type 3 with a two-entry array gives index 2, which fails the size check and
        // returns an empty name.
        val index = type - 1
        val items = resources.getStringArray(R.array.use_feed_items)
        return if (items.size > index && index >= 0) items[index] else ""
    }

    private fun Context.getTime(millis: Long): String {
        // The pattern comes from resources, so it can differ per locale, and a new formatter is
        // built on every call.
        val pattern = getString(R.string.datetime_format_seconds)
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        // Layouts follow the type numbers set by the items: 1 is the feedback header, 2 is a reply
        // and 3 is a user reply. Any other number throws.
        return when (viewType) {
            1 -> createBaseViewHolder(parent, R.layout.item_feed_detail_header)
            2 -> createBaseViewHolder(parent, R.layout.item_feed_detail_reply)
            3 -> createBaseViewHolder(parent, R.layout.item_feed_detail_user_reply)
            else -> throw IllegalArgumentException("No such viewType of $viewType, Cannot create ViewHolder.")
        }
    }

    companion object {
        /**
         * This is the highest image index, not the count: the loops run from 0 through this value,
         * which covers four views.
         */
        const val MAX_IMAGE_COUNT = 3
    }
}
