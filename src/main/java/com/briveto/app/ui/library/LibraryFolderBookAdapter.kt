/*
 * Fills a library folder grid with shelf entries, binding the name, checkbox, shadow, update
 * marks, download mark, reading progress, cover and a tinted badge for each row. Selection is kept
 * in checkedIds, with per-folder counts in itemMap, and changes are published through the
 * folderSelection and selectedCount subjects. Partial updates are sent as Int payloads, which
 * convertPayloads decodes to refresh only the affected views. Rows with bookId 0 are treated as
 * folder entries for the count and folder-name payloads.
 */
package com.briveto.app.ui.library

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import app.model.ExtendBookShelf
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import io.reactivex.subjects.PublishSubject
import java.util.Collections

class LibraryFolderBookAdapter : BaseQuickAdapter<ExtendBookShelf, BaseViewHolder>(
    R.layout.item_library_folder_grid,
    mutableListOf()
) {
    var showShadow: Boolean = false
    /** The drag helper of the grid this adapter fills. */
    var itemTouchHelper: androidx.recyclerview.widget.ItemTouchHelper? = null
    /**
     * Holds the book ids of the checked rows; convert and the 0b000 and 0b100 payloads read it to
     * set each checkbox.
     */
    val checkedIds = androidx.collection.ArraySet<Int>(0)

    var keyword :String = ""
    /**
     * Emits the open folder name with its selection count; clearSelection sends the count 0.
     */
    val folderSelection = PublishSubject.create<kotlin.Pair<String, Int>>()
    val selectedCount = PublishSubject.create<Int>()
    val itemMap = mutableMapOf<String, Int>()
    val downloadedIds = mutableSetOf<Int?>()

    fun clearSelection() {
        checkedIds.clear()
        selectedCount.onNext(0)
        itemMap.clear()
        folderSelection.onNext(keyword to 0)
        // Payload 0b100 makes convertPayloads redraw only the shadow and checkbox, so covers are
        // not reloaded for every row.
        notifyItemRangeChanged(0, itemCount, 0b100)
    }
    /** The open folder got a new name: its selection count moves to the new name. */
    fun renameFolder(oldName: String, newName: String) {
        // If oldName had no count, nothing is added under newName.
        itemMap.remove(oldName)?.let { itemMap[newName] = it }
        if (keyword == oldName) keyword = newName
    }

    override fun getItem(position: Int): ExtendBookShelf {
        // Positions include the header views, so with one header, position 1 reads mData[0].
        return mData[position - headerLayoutCount]
    }

    /**
     * Moves the item at from to to by adjacent swaps and keeps the order of the rest: from 1 to 3
     * swaps (1,2) and then (2,3), so the items at 2 and 3 each move up one place.
     */
    fun moveItem(from: Int, to: Int) {
        if (from < to) {
            for (i in from until to) {
                Collections.swap(mData, i, i + 1)
            }
        } else if (to + 1 <= from) {
            for (i in from downTo to + 1) {
                Collections.swap(mData, i, i - 1)
            }
        }
        notifyItemMoved(from, to)
    }

    public override fun convert(helper: BaseViewHolder, item: ExtendBookShelf) {
        helper.setGone(R.id.library_book_root,true)
        val book = item.bookShelf
        val text = book.bookName
        val badgeText = book.badgeText
        helper.setText(R.id.item_shelf_name, text)
            .setChecked(R.id.item_shelf_checkbox, checkedIds.contains(book.bookId))
            .setVisible(R.id.item_shelf_shadow,showShadow )
            .setGone(R.id.iv_updated_logo, book.bookUpdateState)
            .setGone(R.id.red_dot, book.bookUpdateState)
            .setGone(R.id.iv_download, downloadedIds.contains(book.bookId))
            .setProgress(R.id.read_progress, item.indexPosition, book.bookChapters)
        val imageView = helper.getView<ImageView>(R.id.item_shelf_cover)
        Glide.with(mContext)
            .load(book.cover?.vert)
            .apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover)
                .error(R.drawable.default_cover))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)

        // The badge is never shown for a book whose bookUpdateState is set, and it is also hidden
        // when its text is empty.
        val shouldHideBadge = book.bookUpdateState || badgeText.isEmpty()
        helper.setGone(R.id.badge, !shouldHideBadge)
        if (!shouldHideBadge) {
            helper.setText(R.id.badge, badgeText)

            val badge: TextView = helper.getView(R.id.badge)
            // mutate gives this view its own drawable state, so the tint does not spread to other
            // badges sharing the drawable; parseColor throws if badgeColor is not a colour string
            // it accepts.
            badge.background.mutate()
                .setTint(Color.parseColor(book.badgeColor))
        }
    }

    public override fun convertPayloads(
        helper: BaseViewHolder,
        item: ExtendBookShelf,
        payloads: MutableList<Any>
    ) {
        // Non-Int payloads and Int values outside 0b000 to 0b101 are ignored.
        payloads.forEach {
            if (it is Int) {
                when (it) {
                    0b000 -> helper.setChecked(R.id.item_shelf_checkbox,
                        checkedIds.contains(item.bookShelf.bookId))
                    // Only folder rows (bookId 0) change here: the count view's visibility follows
                    // currentChapter != 0, and its text is that number.
                    0b001 -> if(item.bookShelf.bookId==0)
                        helper.setGone(R.id.tv_folder_select_count, item.currentChapter!= 0)
                            .setText(R.id.tv_folder_select_count,item.currentChapter.toString())
                    0b010 -> {
                        if(item.bookShelf.bookId==0){
                            helper.setText(R.id.item_shelf_name_folder,
                                item.bookShelf.folderName)
                        }
                    }
                    0b011 -> {
                        val book = item.bookShelf
                        helper.setGone(R.id.iv_updated_logo, book.bookUpdateState)
                            .setGone(R.id.red_dot, book.bookUpdateState)
                        val badgeText = book.badgeText
                        val shouldHideBadge = book.bookUpdateState || badgeText.isEmpty()
                        helper.setGone(R.id.badge, !shouldHideBadge)
                        if (!shouldHideBadge) {
                            helper.setText(R.id.badge, badgeText)

                            val badge: TextView = helper.getView(R.id.badge)

                            badge.background.mutate()
                                .setTint(Color.parseColor(book.badgeColor))
                        }
                    }
                    0b100 -> helper.setVisible(R.id.item_shelf_shadow,showShadow)
                            .setChecked(R.id.item_shelf_checkbox,
                                checkedIds.contains(item.bookShelf.bookId))
                    // Does the same refresh as 0b011, but only for real books with a positive
                    // bookId.
                    0b101 -> {
                        val book = item.bookShelf
                        if (book.bookId > 0) {
                            helper.setGone(R.id.iv_updated_logo, book.bookUpdateState)
                                .setGone(R.id.red_dot, book.bookUpdateState)
                            val badgeText = book.badgeText
                            val shouldHideBadge = book.bookUpdateState || badgeText.isEmpty()
                            helper.setGone(R.id.badge, !shouldHideBadge)
                            if (!shouldHideBadge) {
                                helper.setText(R.id.badge, badgeText)

                                val badge: TextView = helper.getView(R.id.badge)
                                badge.background.mutate()
                                    .setTint(Color.parseColor(book.badgeColor))
                            }
                        }
                    }
                }
            }
        }
    }

}
