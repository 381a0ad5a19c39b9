package com.briveto.app.ui.bookdetail.index

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.model.Chapter
import com.obvevel.app.R

/** The catalogue's rows: each chapter's title, with the lock on a vip chapter, or the unlock icon once it is bought. */
class BookIndexAdapter : BaseAdapter() {

    private val items = ArrayList<Chapter>()

    val unlockedIds = HashSet<Int>()

    fun updateList(list: List<Chapter>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** The row to scroll to: the list keeps no reading position (the reader is not in the build), so the first chapter. */
    fun findLatestReadIndex(list: List<Chapter>): Int = 0

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = items[position].id.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_book_index, parent, false)
            .apply { tag = CatalogAdapter.Holder(this) }
        val item = items[position]
        (view.tag as CatalogAdapter.Holder).run {
            nameView.text = item.title
            lockView.visibility = if (item.vip == 1 && item.id !in unlockedIds) View.VISIBLE else View.GONE
            unlockView.visibility = if (item.vip == 1 && item.id in unlockedIds) View.VISIBLE else View.GONE
        }
        return view
    }
}
