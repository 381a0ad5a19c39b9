package com.briveto.app.ui.message

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.binding.MessageItemBinding
import com.obvevel.app.R
import app.model.DLMessage
import util.CommonUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class NotificationItem(context: Context) : FrameLayout(context) {

    private val binding: MessageItemBinding by lazy {
        MessageItemBinding.inflate(LayoutInflater.from(context), this)
    }

    lateinit var message: DLMessage

    var sameDay: Boolean = false

    var listener: ((DLMessage) -> Unit)? = null

    var actionListener: ((DLMessage, View) -> Unit)? = null

    var visibleChangeListener: ((Boolean, DLMessage) -> Unit)? = null

    var fullVisibleChangeListener: ((Boolean, DLMessage) -> Unit)? = null

    /**
     * Call only after message is set, since reading the lateinit property earlier throws. The
     * first call also inflates the layout into this view.
     */
    fun bind() {
        if (sameDay) {
            binding.messageCreateTime.isVisible = false
        } else {
            binding.messageCreateTime.isVisible = true
            val todayTime = CommonUtils.startOfDayGmt8(System.currentTimeMillis())
            // one day in milliseconds
            val yesterdayTime = todayTime - 86400000L
            // createTime is in seconds and is scaled to milliseconds to compare with the day
            // start. Anything at or after the start of today shows the today label.
            if (todayTime <= message.createTime * 1000L) {
                binding.messageCreateTime.text = context.getString(R.string.message_today)
            } else if (yesterdayTime <= message.createTime * 1000L) {
                binding.messageCreateTime.text = context.getString(R.string.message_yesterday)
            } else {
                // The day boundaries come from CommonUtils, but this date is formatted in the
                // device's default time zone and locale.
                val format: DateFormat =
                    SimpleDateFormat(context.getString(R.string.date_format), Locale.getDefault())
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = message.createTime * 1000L
                binding.messageCreateTime.text = format.format(calendar.time)
            }
        }
        binding.itemMessageDesc.text = message.content
        binding.messageTitleText.text = message.title
        binding.itemMessageDesc.isVisible = message.content.isNotEmpty()
        // The unread hint shows only when readStatus is exactly 0.
        binding.itemMessageHint.isVisible = message.readStatus == 0
        // The content area gets a click listener only when a deep link exists.
        if (message.deepLink.isNotEmpty()) {
            binding.messageViewMore.isVisible = true
            binding.contentLayout.setOnClickListener {
                listener?.invoke(message)
            }
        } else {
            binding.messageViewMore.isVisible = false
        }
        binding.actionMoreImage.setOnClickListener {
            actionListener?.invoke(message, it)
        }
    }

}
