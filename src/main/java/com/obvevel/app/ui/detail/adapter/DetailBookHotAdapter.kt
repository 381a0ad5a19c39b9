/*
 * Renders the books of an Achievement as a grid section, one row per book, with view type 6. Taps
 * are reported to the listener as ACT_BOOK_SAME_HOT events carrying the holder's position. Binding
 * loads the cover as a bitmap and fills in the name, formatted description, category, a finished
 * or publishing label and the formatted word count. extraCount is passed through unchanged via
 * getExtraCount.
 */
package com.obvevel.app.ui.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.book.domain.model.Achievement
import com.book.domain.model.BookInfo
import com.common.ext.AppUtils
import com.obvevel.app.R
import com.obvevel.app.ui.detail.adapter.holder.BookHotItem2Holder
import com.obvevel.app.ui.home.bookstore.adapter.Event
import com.evbetor.app.util.NumberFormatter
import lib.common.util.CommonUtils
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
class DetailBookHotAdapter(private val mData: Achievement, private val mListener: WelfareListener?) : TypeAdapter() {


    override fun getItemViewType(position: Int): Int {
        return 6
    }

    override fun getBookItem(position: Int): BookInfo {
        // The position indexes books directly, so it must lie in 0 until books.size, the same
        // range that getItemCount reports.
        return mData.books[position]
    }

    override fun getItemCount(): Int {
        return mData.books.size
    }

    override fun getExtraCount(): Int {
        return mData.extraCount
    }

    override fun createLayoutHelper(): LayoutHelper {
        return g(2).apply {
            // The values passed below are 18 dp, 0, 18 dp and 16 dp, where 16 dp is the doubled 8
            // dp margin, followed by 16 dp and then 8 dp.
            val itemMargin = CommonUtils.dp2px(8f).toInt()
            val padding = CommonUtils.dp2px(18f).toInt()
            l(padding, 0, padding, itemMargin * 2)
            v(itemMargin * 2)
            x(itemMargin)

            w(SpanSizeLookup())
            t = false
            m = -1
        }
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        when (holder) {
            is BookHotItem2Holder -> {
                val book = getBookItem(position)
                val url = book.cover?.url ?: ""
                CommonUtils.glideWith(holder.itemView.context).asBitmap().load(url).placeholder(R.drawable.place_holder_cover).error(R.drawable.book_error_cover).into(holder.coverImage)
                holder.nameText.text = book.name
                holder.descText.text = AppUtils.formatText(book.desc.trim())
                holder.categoryText.text = book.category
                // Only status 2 selects the finished label; any other value, including 0, shows
                // the publishing label.
                holder.statusText.text = context.getString(if (book.status == 2) R.string.book_finished_briefness else R.string.book_publishing_briefness)
                // The word count is shortened by NumberFormatter and then placed into
                // word_count_unit as a format argument.
                holder.wordsText.text = context.getString(R.string.word_count_unit, NumberFormatter.format(book.wordCount, context))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val out = System.out
        return  BookHotItem2Holder(LayoutInflater.from(parent.context).inflate(R.layout.totoro_detail_item_list3_book, parent, false)).apply {
            itemView.setOnClickListener {
                // adapterPosition is read when the click happens, so it reflects where the holder
                // is now. It is -1 if the holder has no position at that moment.
                mListener?.onEvent(Event.ACT_BOOK_SAME_HOT, adapterPosition)
            }
        }
    }

    class SpanSizeLookup : GridLayoutHelper.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Every position reports a span size of 2, whatever its index.
            return 2
        }
    }

}
