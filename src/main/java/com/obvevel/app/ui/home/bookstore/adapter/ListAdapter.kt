/*
 * Binds each book of a BookList to a BookListItem2Holder inflated from
 * totoro_store_item2_list_book. It fills the cover, name, intro, category, status and formatted
 * word count, and passes taps to the ItemClickListener as Event.BOOK. Every row reports view type
 * 22, and e() returns a LayoutHelper using ListSpanSizeLookup, which gives each book a span size
 * of 3.
 */
package com.obvevel.app.ui.home.bookstore.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvevel.app.R
import com.obvevel.app.ui.home.bookstore.adapter.holder.BookListItem2Holder
import shared.app.ui.home.store.adapter.listener.ItemClickListener
import shared.common.text.format.NumberFormatter
import shared.common.ui.base.view.utils.CommonUtils
import shared.reader.data.model.BookInfo
import shared.reader.data.model.BookList
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import s0.j.a.e.e.m.u.b
import y1.a.a.c.c

class ListAdapter(val bookData: BookList, val clickListener: ItemClickListener) : TypeAdapter() {

    override fun getItemCount(): Int {
        val itemCount = bookData.books.size
        return itemCount
    }

    override fun getItemViewType(position: Int): Int {
        // The type is constant, and onCreateViewHolder ignores it and always inflates the same
        // layout.
        return 22
    }

    override fun isColumnLayout(): Boolean {
        return bookData.layoutStyle > 0
    }

    override fun getOffset(): Int {
        return bookData.offset
    }

    override fun e(): com.alibaba.android.vlayout.LayoutHelper {
        return g(3).apply {
            val gap = CommonUtils.dp2px(8.0f).toInt()
            val side = CommonUtils.dp2px(18.0f).toInt()
            l(side, gap * 2, side, gap * 2)
            v(gap * 2)
            x(gap)
            w(ListSpanSizeLookup())
            m = -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mContext = holder.itemView.context
        when (holder) {
            is BookListItem2Holder -> {
                val item = bookData.books[position]
                val request = CommonUtils.glide(mContext).m() as c
                // A null cover or url becomes an empty string.
                request.h1 = item.cover?.url ?: ""
                request.k1 = true
                request.placeholder(R.drawable.place_holder_cover).error(R.drawable.book_error_cover).into(holder.cover)

                holder.name.text = b.g2(item.name)
                holder.desc.text = b.g2(b.D1(item.intro.trim()))
                holder.category.text = b.g2(item.category)
                // Only status 2 selects book_status_code2, and every other value, unknown codes
                // included, shows book_status_code.
                holder.status.text = if (item.status == 2) b.g2(mContext.resources.getString( R.string.book_status_code2)) else b.g2(mContext.resources.getString(
                    R.string.book_status_code))
                // word_count_unit is used as a format pattern, and its placeholder receives
                // NumberFormatter's rendering of wordCount for this context.
                holder.words.text =
                    b.g2(mContext.getString(R.string.word_count_unit).format(NumberFormatter.format(item.wordCount, mContext)))
            }
            else -> return
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = android.view.LayoutInflater.from(parent.context).inflate(R.layout.totoro_store_item2_list_book, parent, false)
        return BookListItem2Holder(view).apply {
            itemView.setOnClickListener {
                // The position is read when the click happens, not when the holder is created.
                clickListener.click(Event.BOOK, adapterPosition)
            }
        }
    }

    override fun getBookItem(position: Int): BookInfo {
        // Indexes books directly, so a position outside the list throws instead of returning null.
        return bookData.books[position]
    }

}
