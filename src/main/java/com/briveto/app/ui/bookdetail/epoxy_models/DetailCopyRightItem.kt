package com.briveto.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding.DetailInfoBinding
import app.core2.AppGlobals
import app.model.Book
import com.obvevel.app.R
import java.text.DecimalFormat

/**
 * 图书详情-底部版权信息
 */
class DetailCopyRightItem(
    context: Context,
) : FrameLayout(context, null, 0) {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    lateinit var book: Book

    var listenerReport: (() -> Unit)? = null // 举报事件

    var listener: ((Boolean) -> Unit)? = null // 单击跳转

    private val binding: DetailInfoBinding by lazy {
        DetailInfoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bind() {
        binding.apply {
            // 字数按语言缩写
            val wordCount = book.wordCount
            val locale = AppGlobals.locale
            val number: Float
            val unit: String
            // Billions get their own unit only in Spanish; other languages fall into the millions
            // branch, so 1,500,000,000 gives "1500M" in English but "1.5 mil millones" in Spanish.
            if (wordCount >= 1000000000 && "es" == locale.language) {
                number = wordCount / 1E9F
                unit = " mil millones"
            } else if (wordCount >= 1000000) {
                number = wordCount / 1E6F
                unit = if ("es" == locale.language) " millones" else "M"
            } else if (wordCount >= 1000) {
                number = wordCount / 1000F
                unit = if ("es" == locale.language) " mil" else "K"
            } else {
                number = wordCount.toFloat()
                unit = ""
            }
            // The "####.#" pattern keeps at most one decimal and has no grouping. For example,
            // 1,234,567 becomes 1.234567, formats as "1.2" and gets "M" appended, while 950 stays
            // "950" with no unit.
            wordInfo.text =
                context.resources.getString(
                    R.string.detail_word_info,
                    DecimalFormat("####.#").format(number).replaceFirst(Regex("\\.[0]+$"), "") + unit,
                )
            ageInfo.text = context.getString(R.string.detail_age_info, book.ageClass)
            copyrightAuthor.text =
                context.getString(
                    R.string.detail_author_info,
                    if (book.authorName.length == DetailCopyRightItem.DEFAULT_VALUE) "-- --" else book.authorName,
                )
            publishInfo.text =
                if (book.copyright.length == DetailCopyRightItem.DEFAULT_VALUE) {
                    "-- --"
                } else {
                    context.getString(
                        R.string.published_info,
                        context.getString(R.string.app_name),
                        book.copyright,
                    )
                }

            detailBottomReportView.setOnClickListener {
                listenerReport?.invoke()
            }
            // 原创作品显示文案
            val isOrigin = book.isOriginal == 1 && book.userId > 0 && book.authorName.length > 0
            val part1 = context.resources.getString(R.string.book_detail_content_tip_title)
            val part2 =
                context.resources.getString(
                    if (isOrigin) R.string.detail_copy_right_origin else R.string.detail_copy_right_not_origin,
                )
            val completeText = "$part1$part2"

            val spannableString =
                SpannableString(completeText).apply {
                    // Only the range of part1 is colored, so the appended part2 keeps the view's
                    // default text color.
                    setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(context, R.color.color_22162E),
                        ),
                        0,
                        part1.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE,
                    )
                }

            originDesText.text = spannableString
        }
    }
}
