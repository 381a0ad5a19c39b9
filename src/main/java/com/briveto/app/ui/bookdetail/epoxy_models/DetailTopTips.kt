/*
 * Builds the content-tip text for the book detail screen by joining a title string with one of two
 * messages chosen by isOrigin. It colors the title and, if the report string occurs in the joined
 * text, makes everything from there to the end clickable through TipsClickableSpan. The styled
 * text and a ReaderTouchListener are set again on the same TextView on every bind.
 */
package com.briveto.app.ui.bookdetail.epoxy_models

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import app.framework.common.ui.reader_group.ReaderTouchListener

import com.obvevel.app.R
import com.briveto.app.ui.bookdetail.DetailControllerFunction0
import com.briveto.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder

import lu.ClickThroughType

import app.binding.SingleTextBinding

import app.ui.epoxy.TipsClickableSpan

@SuppressLint("NonConstantResourceId")
abstract class DetailTopTips(
    @JvmField val isOrigin: Boolean
) : ViewBindingEpoxyModelWithHolder<SingleTextBinding>() {

    @JvmField
    var bookDetail: DetailControllerFunction0? = null

    override fun SingleTextBinding.bind() {
        val tipsTitle = tvContentTips.context.resources.getString(R.string.book_detail_content_tip_title)
        val tipsMessage = tvContentTips.context.resources.getString(
            if (isOrigin) R.string.book_detail_content_tip_origin else R.string.book_detail_content_tip_not_origin
        )

        val tipsText = tipsTitle + tipsMessage
        // Finds the first case-sensitive match from index 0 and colors exactly that range. It
        // returns the start index, or -1 with no span set when there is no match.
        fun SpannableString.setColor(match: String, color: Int) : Int {
            val start = indexOf(match, 0, false)
            if (start == -1) return start

            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(tvContentTips.context, color)),
                start,
                start + match.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            return start
        }

        // The joined text starts with the title, so the color lands on indices 0 to title length;
        // a 5-character title colors 0..5.
        val spannableString = SpannableString(tipsText).apply {
            setColor(tipsTitle, R.color.color_22162E)
        }

        val reportText = tvContentTips.context.resources.getString(R.string.detail_report_small)
        // This searches the joined text, so a match can come from the title or the message. With
        // no match, the text gets no clickable span.
        val reportIndex = tipsText.indexOf(reportText, 0, false)
        if (reportIndex != -1) {
            // These are handed to TipsClickableSpan as its normal and pressed colors.
            val normalColor = Color.parseColor("#A3A1A6")
            val pressColor = Color.parseColor("#FFA9BEE2")

            // The clickable part runs from the report text to the end of the tips
            spannableString.setSpan(
                TipsClickableSpan(this@DetailTopTips, normalColor, pressColor),
                reportIndex,
                tipsText.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        tvContentTips.text = spannableString
        // A new listener is created on each bind and replaces any earlier one on this TextView.
        tvContentTips.setOnTouchListener(ReaderTouchListener(ClickThroughType(tvContentTips), 5))
    }
}
