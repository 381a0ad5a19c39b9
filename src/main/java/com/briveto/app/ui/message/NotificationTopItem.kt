/*
 * Header view for a notification list. Its layout is inflated into the view on first use, and bind
 * copies type and showReadAll into it, so set those fields before calling bind.
 */
package com.briveto.app.ui.message

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.binding.MessageHeaderBinding
import com.obvevel.app.R

class NotificationTopItem(context: Context) : FrameLayout(context) {

    private val binding: MessageHeaderBinding by lazy {
        MessageHeaderBinding.inflate(LayoutInflater.from(context), this)
    }

    var type: Int = 0

    var showReadAll: Boolean = false

    var listener: (() -> Unit)? = null

    fun bind() {
        binding.messageTitle.text = getTopResByType()
        binding.readAllMessage.isVisible = showReadAll
        // The click listener is attached only when read-all shows, and it reads listener at click
        // time, so later assignments still take effect.
        if (showReadAll) {
            binding.readAllMessage.setOnClickListener {
                listener?.invoke()
            }
        }
    }

    private fun getTopResByType(): String {
        // Types 1, 3, 4 and 5 prefix the list title with their own label; type 2 shows the
        // activity label alone, and any other type shows just the title.
        return when (type) {
            1 -> context.getString(R.string.notification_head_system) + " " + context.getString(R.string.message_list_title)
            2 -> context.getString(R.string.notification_activity)
            3 -> context.getString(R.string.notification_head_comment) + " " + context.getString(R.string.message_list_title)
            4 -> context.getString(R.string.notification_head_follow) + " " + context.getString(R.string.message_list_title)
            5 -> context.getString(R.string.notification_head_writer) + " " + context.getString(R.string.message_list_title)
            else -> context.getString(R.string.message_list_title)
        }
    }
}
