/*
 * Binds one gift wall entry: the giver's avatar, name, a relative time since the reward, and a
 * rich-text prize description. The time is reduced step by step from elapsed seconds through
 * minutes, hours, days, weeks, months and years. The first unit whose bound holds picks the plural
 * resource. The description is parsed into spans and made clickable through LinkMovementMethod.
 */
package com.briveto.app.ui.gift.giftwall

import android.text.method.LinkMovementMethod
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R

import text.markup.RichTextParser
import app.model.BookReward

class GiftWallAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_giftwall_detail) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        // Any item that is not a BookReward fails here with a ClassCastException.
        val bookReward = item as BookReward
        // The same user drawable serves as placeholder and error image, so a missing or failing
        // avatar URL still shows a default head.
        Glide
            .with(mContext)
            .load(bookReward.avatarUrl)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.img_user)
                    .error(R.drawable.img_user)
            )
            .into(helper.getView<ImageView>(R.id.user_head))
        helper.setText(R.id.user_name, bookReward.name)
        val resources = mContext.resources
        val currentTimeMillis = System.currentTimeMillis()
        // costTime is in seconds; it is scaled to milliseconds so it can be compared with the
        // current clock.
        val rewardMillis = bookReward.costTime * 1000L
        // A costTime in the future gives a negative count, which falls into the under-60 branch
        // and shows the latest label.
        val seconds = (currentTimeMillis - rewardMillis) / 1000.toLong()
        // Relative time: now, minutes, hours, days, weeks, months, years
        val rewardTime = if (seconds < 60) {
            resources.getString(R.string.relate_time_latest)
        } else {
            val minutes = seconds / 60
            if (minutes < 60) {
                resources.getQuantityString(
                    R.plurals.relate_time_minute_ago, minutes.toInt(), minutes
                )
            } else {
                // Hours are taken from seconds, not from rounded minutes. For example, 90000
                // seconds gives 1500 minutes and 25 hours, which is not under 24, so the days
                // branch gives 1 day ago.
                val hours = seconds / 3600
                if (hours < 24) {
                    resources.getQuantityString(
                        R.plurals.relate_time_hour_ago, hours.toInt(), hours
                    )
                } else {
                    val days = hours / 24
                    if (days < 7) {
                        resources.getQuantityString(
                            R.plurals.relate_time_day_ago,
                            days.toInt(),
                            days
                        )
                    } else if (days < 30) {
                        // Only 7 to 29 days reach this branch, so the result is always 1 to 4
                        // weeks.
                        val weeks = days / 7
                        resources.getQuantityString(
                            R.plurals.relate_time_week_ago,
                            weeks.toInt(),
                            weeks
                        )
                    } else {
                        // Months are counted as 30 days. For example, 400 days gives 13 months,
                        // which is not under 12, so the years branch shows 1 year ago.
                        val months = days / 30
                        if (months < 12) {
                            resources.getQuantityString(
                                R.plurals.relate_time_month_ago,
                                months.toInt(),
                                months
                            )
                        } else {
                            val years = months / 12
                            resources.getQuantityString(
                                R.plurals.relate_time_year_ago,
                                years.toInt(),
                                years
                            )
                        }
                    }
                }
            }
        }
        helper.setText(R.id.reward_time, rewardTime)
        val parser = RichTextParser(bookReward.prizeDesc)
        // parse must run before buildSpannable, which builds the spans from this parser's result.
        parser.parse()
        val view = helper.getView<TextView>(R.id.reward_desc)
        // Without this movement method, link spans in the description are drawn but do not respond
        // to taps.
        view.movementMethod =
            LinkMovementMethod.getInstance()
        val context = mContext
        view.text = RichTextParser.buildSpannable(parser, context)
    }
}
