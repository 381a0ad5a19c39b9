/*
 * Fills the cover header of the book detail page with the book's name, trimmed subclass, score and
 * serialization status, and picks an age-rating badge. book must be assigned before bind, and the
 * first bind inflates the layout into this FrameLayout.
 */
package com.briveto.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.binding.DetailCoverHeaderBinding
import app.model.Book
import com.obvevel.app.R

/**
 * 图书详情-封面、作品信息
 */
class DetailCoverHeaderItem(
    context: Context,
) : FrameLayout(context, null, 0) {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    lateinit var book: Book

    var listener: (() -> Unit)? = null // 单击封面跳转

    private val binding: DetailCoverHeaderBinding by lazy {
        DetailCoverHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bind() {
        binding.apply {
            name.text = book.name
            subclass.text = book.subclassName.trim()
            ratingBar.rating = book.score

            // These visibilities are reset on every bind, so a previous binding's state does not
            // remain.
            tvSerialStatus.isVisible = true
            line1.isVisible = true
            tvSerialStatus2.isGone = true

            // Any status other than 2 falls through to the publishing text and its color.
            if (book.status == 2) {
                // 已完结
                tvSerialStatus.text = context.getString(R.string.book_finished_briefness)
                tvSerialStatus.setTextColor(Color.parseColor("#ffffb233"))
            } else {
                // 连载中
                tvSerialStatus.text = context.getString(R.string.book_publishing_briefness)
                tvSerialStatus.setTextColor(Color.parseColor("#03B359"))
            }

            // 年龄分级
            if (book.ageClass.isNotEmpty()) {
                bookDetailAgeClass.isVisible = true

                // Only "10+", "13+" and "17+" have their own icons. Any other non-empty value,
                // such as "16+", gets the eighteen-plus badge, and an empty value hides the badge.
                val res: Int =
                    when (book.ageClass) {
                        "10+" -> R.drawable.ic_book_detail_age_warning_ten_plus
                        "13+" -> R.drawable.ic_book_detail_age_warning_thirteen_plus
                        "17+" -> R.drawable.ic_book_detail_age_warning_seventeen_plus
                        else -> R.drawable.ic_book_detail_age_warning_eighteen_plus
                    }
                bookDetailAgeClass.setImageResource(res)
            } else {
                bookDetailAgeClass.isVisible = false
            }
        }
    }
}
