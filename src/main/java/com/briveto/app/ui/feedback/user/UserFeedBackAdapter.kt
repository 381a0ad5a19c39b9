/*
 * Binds one feedback entry per row: nickname, time, content, reply count, type name, avatar and up
 * to four image thumbnails. Because rows are recycled, convert first hides all four image views,
 * and loadImage then shows only the ones that receive a URL. Clicks on those views are reported as
 * child clicks, and item ids come from each entry's id.
 */
package com.briveto.app.ui.feedback.user

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import app.model.FeedbackDetail
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UserFeedBackAdapter :
        BaseQuickAdapter<FeedbackDetail, BaseViewHolder>(R.layout.item_user_feed_back) {
    override fun convert(helper: BaseViewHolder, item: FeedbackDetail) {
        val nick = item.nick
        val imgs = item.imgs
        helper.setText(R.id.user_feed_nick, nick)

        // time is in seconds and is multiplied by 1000 for Date, so 1 becomes 1000 ms; the pattern
        // comes from a string resource.
        helper.setText(
                R.id.user_feed_time, SimpleDateFormat(
                mContext.getString(R.string.datetime_format_seconds),
                Locale.getDefault()
        ).format(Date(item.time.times(1000)))
        ).setText(
                R.id.user_feed_content,
                item.content
        ).setText(
                R.id.user_feed_back_num,
                item.replyCount.toString()
        )
        // Feedback types are 1-based indexes into the type names
        val index = item.typeIndex
        val types = mContext.resources.getStringArray(R.array.use_feed_items)
        // An index of 2 yields types[1]; 0, negative values and any value above the array size
        // yield an empty name.
        val typeName = if (types.size >= index && index > 0) {
            types[index - 1]
        } else {
            ""
        }
        // In this library setVisible(false) makes a view INVISIBLE, so it keeps its space, while
        // setGone takes a visible flag and uses GONE when that flag is false.
        helper
                .setText(R.id.user_feed_back_type, typeName)
                .setVisible(
                        R.id.user_feed_img_one,
                        false
                )
                .setVisible(
                        R.id.user_feed_img_two,
                        false
                )
                .setVisible(
                        R.id.user_feed_img_three,
                        false
                )
                .setVisible(
                        R.id.user_feed_img_four,
                        false
                )
                .setGone(R.id.user_feed_tips, item.hideTips)
                .addOnClickListener(R.id.user_feed_img_one)
                .addOnClickListener(R.id.user_feed_img_two)
                .addOnClickListener(R.id.user_feed_img_three)
                .addOnClickListener(R.id.user_feed_img_four)
        val spanText = SpannableString(mContext.getString(R.string.tips_new_feed_back))
        // Colors from the third character up to, but not including, the last one; a 10-character
        // tip colors indices 2 to 8. The tip needs at least three characters, otherwise setSpan
        // throws.
        spanText.setSpan(
                ForegroundColorSpan(Color.parseColor("#CE0000")), 2, spanText.length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        helper.setText(R.id.user_feed_tips, spanText)

        Glide.with(mContext)
                .load(item.avatar)
                .apply(
                        RequestOptions().placeholder(R.drawable.img_user)
                                .error(R.drawable.img_user)
                                .circleCrop().dontAnimate()
                )
                .into(helper.getView<ImageView>(R.id.user_feed_avatar))

        // img_group is shown only for a non-empty list; entries beyond the fourth have no view and
        // are skipped.
        if (imgs.isNullOrEmpty()) {
            helper.setGone(R.id.img_group, false)
        } else {
            helper.setGone(R.id.img_group, true)
            imgs.forEachIndexed { index, s ->
                when (index) {
                    0 -> loadImage(helper.getView<View>(R.id.user_feed_img_one) as AppCompatImageView, s)
                    1 -> loadImage(helper.getView<View>(R.id.user_feed_img_two) as AppCompatImageView, s)
                    2 -> loadImage(helper.getView<View>(R.id.user_feed_img_three) as AppCompatImageView, s)
                    3 -> loadImage(helper.getView<View>(R.id.user_feed_img_four) as AppCompatImageView, s)
                }
            }
        }
    }

    /**
     * Falls back to 0 when getItem returns null for the position.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position)?.id ?: 0L
    }

    companion object {
        /**
         * Makes the view visible before loading, undoing the hide applied in convert.
         */
        fun loadImage(imageView: AppCompatImageView, imgUrl: String) {
            imageView.visibility = View.VISIBLE
            Glide.with(imageView)
                    .load(imgUrl)
                    .apply(RequestOptions())
                    .into(imageView)
        }
    }
}
