/*
 * Builds one book row whose name shows each part of the typed query in green. bind splits the
 * trimmed query on every character that is not an ASCII letter, an ASCII digit or a CJK ideograph.
 * It joins the non-blank parts into an alternation and colours every case-insensitive match in the
 * name. Because only letters, digits and ideographs survive the split, the parts can go into the
 * pattern unquoted. For example, "harry potter" becomes (harry|potter), so "Harry Potter" gets two
 * spans.
 */
package com.briveto.app.ui.search

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import app.binding.SearchBookItemBinding
import app.search2.SearchBook
import com.briveto.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder

import java.util.regex.Pattern

import kotlin.text.Regex

abstract class SearchBookByNameItem : ViewBindingEpoxyModelWithHolder<SearchBookItemBinding>() {
    lateinit var book: SearchBook
    lateinit var bookName: String
    /**
     * This is called with the row's book when the row is tapped. If it is null, the tap does
     * nothing.
     */
    @JvmField var rewards: ((SearchBook) -> Unit)? = null
    override fun SearchBookItemBinding.bind() {
        this.bookName.text = book.name.let { text ->
            val keyWords = this@SearchBookByNameItem.bookName.trim()
            val builder = SpannableStringBuilder(text)
            val splitText = "[^0-9a-zA-Z\u4E00-\u9FA5]"
            val regex = Regex(splitText)
            val kwArray = regex.split(keyWords, 0)
            val keywordSize = kwArray.size
            val builder01 = StringBuilder("(")

            for ((index, kw) in kwArray.withIndex()) {
                if (kw.isEmpty() || kw.isBlank()) continue
                builder01.append(kw).run {
                    if (index < keywordSize - 1) append("|")
                }
            }
            builder01.append(")")
            val pattern = Pattern.compile(builder01.toString(), Pattern.CASE_INSENSITIVE)
            val matcher = pattern.matcher(text)
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()

                builder.setSpan(
                    ForegroundColorSpan(
                        Color.parseColor("#03B359")
                    ),
                    start,
                    end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            builder

        }
        // A tap on the row searches the book's name.
        root.setOnClickListener { rewards?.invoke(book) }
    }
}
