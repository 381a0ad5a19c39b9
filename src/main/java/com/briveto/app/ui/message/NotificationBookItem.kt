/*
 * Renders one notification row that pairs a message with an optional book; message must be set
 * before bind() runs, or the lateinit read fails. bind() fills the date header, texts, unread hint
 * and book card, and wires taps: the message area goes to listener, the book area to
 * actionListener, and the more button to onMoreClick. Whether the more button shows is settled
 * later, through two posted callbacks ending in updateMoreVisibility, which also sets
 * message.isNew. onMoreClick expands both texts, hides the button, clears isNew and calls
 * expandListener.
 */
package com.briveto.app.ui.message

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import binding.NotificationBookItemBinding
import com.bumptech.glide.Glide
import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.model.DLMessage
import util.CommonUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class NotificationBookItem(context: Context) : FrameLayout(context) {

    /**
     * Inflated on first access with this view as parent, so the layout's views become children of
     * this FrameLayout.
     */
    private val binding: NotificationBookItemBinding by lazy {
        NotificationBookItemBinding.inflate(LayoutInflater.from(context), this)
    }
    /**
     * When true, bind hides the date header instead of computing today, yesterday or a date.
     */
    var sameDay = false
    var listener: ((DLMessage) -> Unit)? = null
    var actionListener: ((DLMessage, View) -> Unit)? = null
    var expandListener: ((DLMessage) -> Unit)? = null
    var visibleChangeListener: ((Boolean, DLMessage) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, DLMessage) -> Unit)? = null

    lateinit var message: DLMessage

    fun bind() {
        if (sameDay) {
            binding.messageCreateTime.visibility = GONE
        } else {
            binding.messageCreateTime.visibility = VISIBLE
            // createTime is in seconds; compare against the start of today and of yesterday
            val todayTime = CommonUtils.startOfDayGmt8(System.currentTimeMillis())
            // Anything from the start of today on reads as today, and the 86,400,000 ms before
            // that read as yesterday; e.g. createTime 1,700,000,000 is compared as
            // 1,700,000,000,000 ms.
            if (todayTime <= message.createTime * 1000L) {
                binding.messageCreateTime.text = context.getString(R.string.message_today)
            } else if (todayTime - 24 * 60 * 60 * 1000 <= message.createTime * 1000L) {
                binding.messageCreateTime.text = context.getString(R.string.message_yesterday)
            } else {
                // Older messages use the date_format pattern in the default locale.
                binding.messageCreateTime.text =
                    SimpleDateFormat(
                        context.getString(R.string.date_format),
                        Locale.getDefault()
                    ).format(Calendar.getInstance().also {
                        it.timeInMillis = message.createTime * 1000L
                    }.time)
            }
        }

        binding.itemMessageDesc.setText(message.content)
        binding.itemMessageDesc.visibility = if (message.content.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.itemMessageTitle.setText(message.title)
        // readStatus 0 shows the unread hint; any other value hides it.
        binding.itemMessageHint.visibility = if (message.readStatus == 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Deferred through a post on the title and then one on the description, so canExpand is
        // checked only after both queued callbacks run.
        binding.itemMessageTitle.post { scheduleExpandCheck(this) }

        message.book?.let {
            val score = it.score
            val totalPv = it.totalPv
            val cover = it.cover
            Glide.with(context).load(cover?.vert)
                .placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.default_cover)
                .into(binding.bookCover)

            binding.bookName.text = it.name
            // Hidden only when totalPv is exactly the string "0"; any other string is shown.
            binding.tvTotalPv.visibility = if (totalPv != "0") VISIBLE else GONE
            binding.tvTotalPv.text = totalPv
            binding.bookScore.visibility = if (score > 0) VISIBLE else GONE
            // One decimal place, e.g. 7.46 shows as 7.5; scores of 0 or below hide the view.
            binding.bookScore.text = String.format("%.1f", score)
        }

        // These lambdas read message when tapped, so they act on whichever message was bound last.
        binding.messageLayout.setOnClickListener { listener?.invoke(message) }
        binding.bookLayout.setOnClickListener { view -> actionListener?.invoke(message, view) }
        binding.messageMore.setOnClickListener { view -> onMoreClick(this, view) }
        binding.itemMessageTitle.setDisableTouche(true)
        binding.itemMessageDesc.setDisableTouche(true)
    }

    companion object {
        @JvmStatic
        fun onMoreClick(item: NotificationBookItem, view: View) {
            item.binding.itemMessageTitle.setExpand(true)
            item.binding.itemMessageDesc.setExpand(true)
            view.visibility = GONE
            item.message.isNew = false

            item.expandListener?.invoke(item.message)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @JvmStatic
        fun updateMoreVisibility(item: NotificationBookItem) {
            // More shows if either text can expand; isNew follows that result, and onMoreClick
            // later sets it to false.
            val visible = item.binding.itemMessageTitle.canExpand() || item.binding.itemMessageDesc.canExpand()
            item.binding.messageMore.visibility = if (visible) VISIBLE else GONE
            item.message.isNew = visible
        }

        @JvmStatic
        fun scheduleExpandCheck(item: NotificationBookItem) {
            item.binding.itemMessageDesc.post { updateMoreVisibility(item) }
        }
    }
}
