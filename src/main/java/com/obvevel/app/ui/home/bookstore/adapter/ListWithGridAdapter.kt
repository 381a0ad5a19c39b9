/*
 * Shows a BookList as a section whose first book uses the list-style BookListItemHolder and whose
 * other books use BookGridItemHolder. getItemViewType gives position 0 type 1 and every other
 * position type 26. onCreateViewHolder picks the holder and layout from that type, and
 * onBindViewHolder fills whichever holder arrives. e() pairs this with ListWithGridSpanSizeLookup,
 * which returns 3 when position minus c is zero and 1 otherwise. Taps on either holder reach the
 * ItemClickListener as Event.BOOK.
 */
package com.obvevel.app.ui.home.bookstore.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvevel.app.R
import com.obvevel.app.ui.home.bookstore.adapter.holder.BookGridItemHolder
import com.obvevel.app.ui.home.bookstore.adapter.holder.BookListItemHolder
import shared.app.ui.home.store.adapter.listener.ItemClickListener
import shared.common.text.format.NumberFormatter
import shared.common.ui.base.view.utils.CommonUtils
import shared.reader.data.model.BookInfo
import shared.reader.data.model.BookList
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import s0.j.a.e.e.m.u.b
import y1.a.a.c.c

class ListWithGridAdapter(val bookData: BookList, val clickListener: ItemClickListener) :
    TypeAdapter() {

    override fun isColumnLayout(): Boolean {
        return bookData.layoutStyle > 0
    }

    override fun getItemViewType(position: Int): Int {
        // With five books, position 0 gets type 1 and positions 1 to 4 get 26.
        return  if (position == 0) {
            1
        } else 26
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
            t = false
            m = -1
            w(ListWithGridSpanSizeLookup())
        }
    }

    override fun getItemCount(): Int {
        // Every book, the first included, is one row, so a single book yields only the list-style
        // item.
        return bookData.books.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mContext = holder.itemView.context
        when (holder) {
            is BookGridItemHolder -> {
                val item = bookData.books[position]
                val request = CommonUtils.glide(mContext).m() as c
                request.h1 = item.cover?.url ?: ""
                request.k1 = true
                request.placeholder(R.drawable.place_holder_cover).error(R.drawable.book_error_cover).into(holder.cover)

                holder.name.text = b.g2(item.name)
                // Grid cells pass the intro untrimmed to b.D1 and do not change any visibility,
                // unlike GridAdapter.
                holder.intro.text = b.g2(b.D1(item.intro))
            }
            is BookListItemHolder -> {
                // The list-style holder reads the same books list at position 0, so the first book
                // is not repeated in the grid.
                val item = bookData.books[position]
                val request = CommonUtils.glide(mContext).m() as c
                request.h1 = item.cover?.url ?: ""
                request.k1 = true
                request.placeholder(R.drawable.place_holder_cover).error(R.drawable.book_error_cover).into(holder.cover)

                holder.name.text = b.g2(item.name)
                holder.intro.text = b.g2(b.D1(item.intro.trim()))
                holder.category.text = b.g2(item.category)
                // Status 2 selects book_status_code2, and any other value shows book_status_code.
                holder.status.text = if (item.status == 2) b.g2(mContext.resources.getString( R.string.book_status_code2)) else b.g2(mContext.resources.getString(
                    R.string.book_status_code))
                holder.words.text =
                    b.g2(mContext.getString(R.string.word_count_unit).format(NumberFormatter.format(item.wordCount, mContext)))
            }
            else -> return
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only 26 builds a grid holder; type 1 and any other type fall through to the list layout.
        return if (viewType == 26) {
            BookGridItemHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.totoro_store_item_book, parent, false)
            ).apply {
                itemView.setOnClickListener {
                    clickListener.click(Event.BOOK, adapterPosition)
                }
            }
        } else {
            BookListItemHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.totoro_store_item_list_book, parent, false)
            ).apply {
                itemView.setOnClickListener {
                    clickListener.click(Event.BOOK, adapterPosition)
                }
            }
        }
    }

    override fun getBookItem(position: Int): BookInfo {
        // Positions index books directly, position 0 included, so click positions from both
        // holders resolve to the book that was shown.
        return bookData.books[position]
    }
}
