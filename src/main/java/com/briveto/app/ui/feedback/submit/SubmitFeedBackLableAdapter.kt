/*
 * Shows feedback category labels and colours the one at selectedPosition as chosen. Each row
 * aligns its text to the start or end by position parity.
 */
package com.briveto.app.ui.feedback.submit

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R

class SubmitFeedBackLableAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.submit_feedback_item_labels,ArrayList<String>()) {
    /**
     * The default is 0, so the first label appears chosen. Changing this value does not redraw
     * rows until they are bound again.
     */
    var selectedPosition: Int = 0
    override fun convert(helper: BaseViewHolder, item: String) {
        val layoutParams = helper.getView<TextView>(R.id.submit_feedback_label_name).layoutParams as FrameLayout.LayoutParams
        // Even positions align to the start and odd positions to the end. For example, position 3
        // aligns to the end.
        if (helper.bindingAdapterPosition % 2 == 0) {
            layoutParams.gravity = Gravity.START
        } else {
            layoutParams.gravity = Gravity.END
        }
        // The row at selectedPosition gets the accent colour and the item background. All other
        // rows get the grey text colour and a white background.
        helper.setText(R.id.submit_feedback_label_name, item)
            .setTextColor(
                R.id.submit_feedback_label_name,
                if (selectedPosition == helper.bindingAdapterPosition) ContextCompat.getColor(
                    mContext!!,
                    R.color.colorAccent
                ) else ContextCompat.getColor(
                    mContext!!,
                    R.color.color_A3A1A6
                )
            )
            .setBackgroundRes(
                R.id.submit_feedback_label_name, if (selectedPosition == helper.bindingAdapterPosition) R.drawable.bg_feed_back_item_type else R.color.white
            )
    }
}
