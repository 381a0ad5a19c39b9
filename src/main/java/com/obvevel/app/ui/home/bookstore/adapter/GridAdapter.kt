/*
 * Binds each book of a BookList to a BookGridItemHolder inflated from totoro_store_item_book, and
 * passes taps to the ItemClickListener as Event.BOOK with the tapped position. Every row shares
 * view type 26, and e() returns a LayoutHelper set up with GridSpanSizeLookup. Binding loads the
 * cover and sets the name, then isColumnLayout decides whether the label view or the intro text is
 * shown.
 */
package com.obvevel.app.ui.home.bookstore.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvevel.app.R
import com.obvevel.app.ui.home.bookstore.adapter.holder.BookGridItemHolder
import shared.app.ui.home.store.adapter.listener.ItemClickListener
import shared.common.ui.base.view.utils.CommonUtils
import shared.reader.data.model.BookInfo
import shared.reader.data.model.BookList
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import s0.j.a.e.e.m.u.b
import y1.a.a.c.c

class GridAdapter(val bookData: BookList, val clickListener: ItemClickListener) : TypeAdapter() {

    override fun getItemCount(): Int {
        return bookData.books.size
    }

    override fun getItemViewType(position: Int): Int {
        // The type is constant, and onCreateViewHolder here ignores viewType and always builds a
        // BookGridItemHolder.
        return 26
    }

    override fun getOffset(): Int {
        return bookData.offset
    }

    override fun isColumnLayout(): Boolean {
        // Any layoutStyle above 0 counts as column layout; 0 or a negative value does not.
        return bookData.layoutStyle > 0
    }

    override fun e(): com.alibaba.android.vlayout.LayoutHelper {
        return g(3).apply {
            // Both sizes are dp2px results truncated by toInt; if dp2px returned 16 for 8f, gap
            // would be 16 and gap * 2 would be 32.
            val gap = CommonUtils.dp2px(8.0f).toInt()
            val side = CommonUtils.dp2px(18.0f).toInt()
            l(side, gap * 2, side, gap * 2)
            v(gap * 2)
            x(gap)
            w(GridSpanSizeLookup())
            t = false
            m = -1
        }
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
                if (isColumnLayout()) {
                    holder.intro.visibility = View.GONE
                    // The intro is trimmed, its last character dropped, then all whitespace
                    // removed, so " A good book. " becomes "Agoodbook" and an empty intro stays
                    // empty; the text is set even though the view is hidden.
                    holder.intro.text = b.g2(
                        item.intro.trim().toString().replace(Regex("(.)$"), "")
                            .replace(Regex("\\s*"), "")
                    )
                    holder.labelView.visibility = View.VISIBLE
                } else {
                    holder.labelView.visibility = View.GONE
                    holder.intro.visibility = View.VISIBLE
                    holder.intro.text = b.g2(
                        item.intro.trim().toString().replace(Regex("(.)$"), "")
                            .replace(Regex("\\s*"), "")
                    )
                }

            }
            else -> return
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = android.view.LayoutInflater.from(parent.context).inflate(R.layout.totoro_store_item_book, parent, false)
        return BookGridItemHolder(view).apply {
            itemView.setOnClickListener {
                // adapterPosition is read when the click happens, so a recycled holder reports the
                // row it currently shows.
                clickListener.click(Event.BOOK, adapterPosition)
            }
        }
    }

    override fun getBookItem(position: Int): BookInfo {
        return bookData.books[position]
    }
}
