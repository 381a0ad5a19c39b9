/*
 * Lists chapters in a ListView-style BaseAdapter. It reads the caller's chapter list directly and
 * uses three pieces of state set from outside: unlocked ids, selected ids and the allLocked flag.
 * getView caches a Holder in each new row's tag and reuses it for recycled rows. Text color
 * follows selection, and the lock or unlock icon follows the chapter's vip flag and the other two
 * fields. Callers must call notifyDataSetChanged after changing any of this state.
 */
package com.briveto.app.ui.bookdetail.index

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.obvevel.app.R

import app.model.Chapter

import java.util.LinkedHashSet

/**
 * This list instance is read as it is, so callers refill it in place rather than swapping it.
 */
class CatalogAdapter(
    @JvmField
    val context: Context,
    @JvmField
    val items: ArrayList<Chapter>) : BaseAdapter() {
    @JvmField
    val unlockedIds = LinkedHashSet<Int>() // 可阅读的章节
    /**
     * Ids are kept as strings and matched against the chapter id's toString(), so 12 matches only
     * "12".
     */
    @JvmField
    val selectedIds = LinkedHashSet<String>()
    /**
     * When true, every row shows the unlock icon whatever its vip flag or unlocked state.
     */
    @JvmField
    var allLocked = false

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = items[position].id.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Only a newly inflated row gets a Holder; a recycled row already carries one from its
        // first inflation.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_book_index, parent, false)
            .apply {
                tag = Holder(this)
            }

        val item = items[position]
        (view.tag as Holder).run {
            val chapterId = item.id
            nameView.text = item.title
            if (selectedIds.contains(chapterId.toString())) {
                nameView.setTextColor((ContextCompat.getColor(context, R.color.color_22162E)))
            } else {
                nameView.setTextColor((ContextCompat.getColor(context, R.color.color_A3A1A6)))
            }
            // Example: allLocked false, vip 1, id 12 in unlockedIds shows the unlock icon; id 13
            // not in the set shows the lock.
            if (item.vip == 1 && allLocked.not()) {
                // Both icons are set in every branch because recycled rows keep the visibility
                // from their previous chapter.
                if (unlockedIds.contains(chapterId)) { // unlocked
                    unlockView.visibility = View.VISIBLE
                    lockView.visibility = View.GONE
                } else { // locked
                    unlockView.visibility = View.GONE
                    lockView.visibility = View.VISIBLE
                }
            } else if (allLocked) {
                unlockView.visibility = View.VISIBLE
                lockView.visibility = View.GONE
            } else {
                unlockView.visibility = View.GONE
                lockView.visibility = View.GONE
            }
        }
        return view
    }

    class Holder(view: View) {
        @JvmField
        val nameView: TextView = view.findViewById(R.id.item_index_name)
        @JvmField
        val lockView: AppCompatImageView = view.findViewById(R.id.item_vip_lock)
        @JvmField
        val unlockView: AppCompatImageView = view.findViewById(R.id.item_vip_unlock)
    }
}
