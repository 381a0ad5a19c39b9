/*
 * Shows one DLMessage as a notification card. bind fills the date header, title, description,
 * end-time line, unread hint and image from message, and wires the click handlers. Text expansion
 * is handled apart from that: bind posts runnables to the UI thread, the companion's
 * updateShowMore shows the show-more button when the title or description can expand, and
 * onExpandClick expands both and hides that button. message must be set before bind or any
 * companion helper runs.
 */
package com.briveto.app.ui.message

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import databinding.NotificationActiveBinding
import util.CommonUtils
import app.model.DLMessage
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class NotificationActiveItem(context: Context) : FrameLayout(context, null, 0) {

    companion object {
        const val DEFAULT_TYPE: Int = 0

        /**
         * Expands both texts, hides the clicked view, clears isNew and notifies expandListener,
         * then reports the click to the Sensors auto-track helper.
         */
        @JvmStatic
        fun onExpandClick(item: NotificationActiveItem, view: View) {
            item.binding.itemMessageTitle.setExpand(true)
            item.binding.itemMessageDesc.setExpand(true)
            view.visibility = View.GONE
            item.message.isNew = false
            item.expandListener?.invoke(item.message)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * isNew follows canExpand here, and onExpandClick sets it back to false.
         */
        @JvmStatic
        fun updateShowMore(item: NotificationActiveItem) {
            val canExpand = item.binding.itemMessageTitle.canExpand() || item.binding.itemMessageDesc.canExpand()
            item.binding.showMore.visibility = if (canExpand) View.VISIBLE else View.GONE
            item.message.isNew = canExpand

        }

        @JvmStatic
        fun refreshDescription(item: NotificationActiveItem) {
            item.binding.itemMessageDesc.post(NotificationActiveRunnable(item, 1))
        }

    }

    /**
     * Inflated on first access and attached to this layout, so the card's views exist only once
     * binding is first used.
     */
    private val binding by lazy {
        NotificationActiveBinding.inflate(LayoutInflater.from(context), this, true)
    }
    var listener: ((DLMessage) -> Unit)? = null
    var actionListener: ((DLMessage, View) -> Unit)? = null
    var expandListener: ((DLMessage) -> Unit)? = null
    var visibleChangeListener: ((Boolean, DLMessage) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, DLMessage) -> Unit)? = null

    lateinit var message: DLMessage
    /**
     * When true, bind hides the date header.
     */
    var sameDay = false

    fun bind() {
        if (sameDay) {
            binding.messageCreateTime.visibility = View.GONE
        } else {
            binding.messageCreateTime.visibility = View.VISIBLE
            // createTime is in seconds, hence the multiplication by 1000. With a start of day of
            // 1,700,000,000,000 ms, a createTime of 1,699,950,000 gives 1,699,950,000,000, which
            // is below the start but not below 1,699,913,600,000, so the header shows yesterday.
            val startTime = CommonUtils.startOfDayGmt8(System.currentTimeMillis())
            if (startTime <= message.createTime * 1000L) {
                binding.messageCreateTime.text = context.getString(R.string.message_today)
            } else if (startTime - 86400000L <= message.createTime * 1000L) {
                binding.messageCreateTime.text = context.getString(R.string.message_yesterday)
            } else {
                binding.messageCreateTime.text = SimpleDateFormat(
                    context.getString(R.string.date_format),
                    Locale.getDefault()
                ).format(Calendar.getInstance().apply { timeInMillis = message.createTime * 1000L }.time)
            }
        }
        binding.itemMessageDesc.text = message.content
        // Empty content hides the description.
        binding.itemMessageDesc.visibility =
            if (message.content.length > 0) View.VISIBLE else View.GONE
        binding.itemMessageTitle.text = message.title

        // Only messages with dataType 2 and a positive endTime show the end time, formatted to the
        // minute.
        if (message.dataType == 2 && message.endTime > 0) {
            binding.itemMessageTimeStamp.visibility = View.VISIBLE
            binding.itemMessageTimeStamp.text = context.getString(
                R.string.actcenter_ongoing_time,
                SimpleDateFormat(
                    context.getString(R.string.datetime_format_minute),
                    Locale.getDefault()
                )
                    .format(Calendar.getInstance().apply { timeInMillis = message.endTime * 1000L }.time)
            )
        } else {
            binding.itemMessageTimeStamp.visibility = View.GONE
        }
        // The hint shows only while readStatus is 0.
        binding.itemMessageHint.visibility = if (message.readStatus == 0) View.VISIBLE else View.GONE
        // Must come after the two visibility settings above, since the top row shows when either
        // of them is visible.
        binding.messageTop.visibility =
            if (binding.itemMessageTimeStamp.visibility == View.VISIBLE || binding.itemMessageHint.visibility == View.VISIBLE) VISIBLE else GONE
        // Posted, so it runs on a later pass of the UI thread after bind returns.
        binding.itemMessageTitle
            .post(NotificationActiveRunnable(this, 0))

        // The placeholder shows both while loading and when loading fails.
        Glide.with(context)
            .load(message.image)
            .placeholder(R.drawable.banner_placeholder)
            .error(R.drawable.banner_placeholder)
            .into(binding.itemMessageImage)

        // The three listeners are told apart by the 0, 1 and 2 passed with this item.
        binding.itemMessageContainer.setOnClickListener(ActiveItemClickListener(this, 0))
        binding.itemMessageAction.setOnClickListener(ActiveItemClickListener(this, 1))
        binding.showMore.setOnClickListener(
            ActiveItemClickListener(
                this, 2
            )
        )
        binding.itemMessageTitle.setDisableTouche(true)
        binding.itemMessageDesc.setDisableTouche(true)
    }
}
