/*
 * Fills the shelf grid with one layout that serves three kinds of cell, chosen in convert by
 * bookId: -1 shows the recommendation cell, 0 a folder with up to four child covers, and any other
 * id a book with checkbox, progress and badge. convertPayloads redraws only parts of a cell for
 * integer payload codes, so callers notify with a code after changing state. selectedIds,
 * downloadingIds, isEditMode and each item's currentChapter are read at bind time and must be
 * updated before notifying. moveItem reorders the list during drags, and clearSelection resets the
 * selection for every row.
 */
package com.briveto.app.ui.library

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.model.ExtendBookShelf
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashSet

class LibrarySelectAdapter : BaseQuickAdapter<ExtendBookShelf, BaseViewHolder>(R.layout.item_library_grid, ArrayList<ExtendBookShelf>()) {
    /**
     * Book ids whose checkbox is drawn checked; convert reads it only for book cells, while
     * payloads 0 and 4 read it for any cell.
     */
    val selectedIds = androidx.collection.ArraySet<Int>(0)
    var isEditMode = false
    /** The drag helper of the grid this adapter fills. */
    var itemTouchHelper: androidx.recyclerview.widget.ItemTouchHelper? = null
    /**
     * Delivers values only to subscribers present at emission; clearSelection emits 0 after
     * emptying the selection.
     */
    val selectionSubject = PublishSubject.create<Int>()
    /**
     * A cell whose bookId is in this set gets iv_download shown when bound.
     */
    val downloadingIds = LinkedHashSet<Int>()

    /**
     * Indexes the list directly, so an out-of-range position throws rather than giving null.
     */
    override fun getItem(position: Int): ExtendBookShelf {
        return mData[position]
    }

    /**
     * Walks the item one slot at a time with adjacent swaps, so the rows in between shift by one.
     * Example: moving 2 to 5 swaps (2,3), (3,4), (4,5); moving 5 to 2 swaps (5,4), (4,3), (3,2).
     * Equal positions swap nothing but still notify.
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (index in fromPosition until toPosition) {
                Collections.swap(mData, index, index + 1)
            }
        } else {
            for (index in fromPosition downTo toPosition + 1) {
                Collections.swap(mData, index, index - 1)
            }
        }
        // Only the move is announced, so bound rows keep their content and are just repositioned.
        notifyItemMoved(fromPosition, toPosition)
    }

    public override fun convert(holder: BaseViewHolder, item: ExtendBookShelf) {
        val bookShelf = item.bookShelf
        val bookId = bookShelf.bookId
        val cover = bookShelf.cover
        val badgeText = bookShelf.badgeText
        val badgeColor = bookShelf.badgeColor
        val bookName = bookShelf.bookName
        // Every branch sets both roots, because a recycled holder may last have shown the other
        // kind of cell. With this adapter's BaseViewHolder, setGone(id, true) shows the view and
        // false hides it as GONE, while setVisible(id, false) leaves it INVISIBLE.
        if (bookId == -1) {
            holder.setGone(R.id.library_book_root, true)
            holder.setGone(R.id.library_folder_root, false)
            // The recommendation cell hides the update marks, download icon and progress; taps on
            // iv_recommend_action are registered as child clicks for the adapter's child-click
            // listener.
            holder
                .setText(R.id.item_shelf_name, bookName)
                .setGone(R.id.item_shelf_shadow, false)
                .setGone(R.id.iv_updated_logo, false)
                .setGone(R.id.red_dot, false)
                .setGone(R.id.iv_download, false)
                .setGone(R.id.read_progress, false)
                .setGone(R.id.iv_recommend_action, true)
                .setGone(R.id.recommend_badge, true)
                .setText(R.id.recommend_badge, badgeText)
                .setGone(R.id.badge, false)
                .addOnClickListener(R.id.iv_recommend_action)
            Glide.with(mContext)
                .load(cover?.vert)
                .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.getView<ImageView>(R.id.item_shelf_cover))
            val badgeView = holder.getView<TextView>(R.id.recommend_badge)
            // An empty badgeColor keeps the layout's own tint.
            if (badgeColor.isNotEmpty()) {
                badgeView.backgroundTintList = ColorStateList.valueOf(Color.parseColor(badgeColor))
            }
        } else if (bookId == 0) {
            holder.setGone(R.id.library_book_root, false)
            holder.setGone(R.id.library_folder_root, true)
            // All four cover slots are hidden first so a recycled folder cell doesn't keep covers
            // from a folder with more children; currentChapter here is the count shown in
            // tv_folder_select_count, which is hidden at 0.
            holder.setVisible(R.id.item_shelf_shadow_folder, isEditMode)
                .setText(R.id.item_shelf_name_folder, bookShelf.folderName)
                .setVisible(R.id.item_shelf_folder_cover1, false)
                .setVisible(R.id.item_shelf_folder_cover2, false)
                .setVisible(R.id.item_shelf_folder_cover3, false)
                .setVisible(R.id.item_shelf_folder_cover4, false)
                .setGone(R.id.tv_folder_select_count, item.currentChapter != 0)
                .setText(R.id.tv_folder_select_count, item.currentChapter.toString())
                .setGone(R.id.iv_updated_logo_folder, bookShelf.bookUpdateState)
            // Only the first four entries of item.list get a slot, each cast to ExtendBookShelf;
            // later entries are skipped.
            for ((index, book) in item.list.withIndex()) {
                when (index) {
                    0 -> {
                        holder.setVisible(R.id.item_shelf_folder_cover1, true)
                        Glide.with(mContext)
                            .load((book as ExtendBookShelf).bookShelf.cover?.vert)
                            .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(holder.getView<ImageView>(R.id.item_shelf_folder_cover1))
                    }

                    1 -> {
                        holder.setVisible(R.id.item_shelf_folder_cover2, true)
                        Glide.with(mContext)
                            .load((book as ExtendBookShelf).bookShelf.cover?.vert)
                            .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(holder.getView<ImageView>(R.id.item_shelf_folder_cover2))
                    }

                    2 -> {
                        holder.setVisible(R.id.item_shelf_folder_cover3, true)
                        Glide.with(mContext)
                            .load((book as ExtendBookShelf).bookShelf.cover?.vert)
                            .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(holder.getView<ImageView>(R.id.item_shelf_folder_cover3))
                    }

                    3 -> {
                        holder.setVisible(R.id.item_shelf_folder_cover4, true)
                        Glide.with(mContext)
                            .load((book as ExtendBookShelf).bookShelf.cover?.vert)
                            .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(holder.getView<ImageView>(R.id.item_shelf_folder_cover4))
                    }
                }
            }
        } else {
            // isVisible tracks the text badge, which gives way to the update marks.
            var isVisible = true
            holder.setGone(R.id.library_book_root, true)
            holder.setGone(R.id.library_folder_root, false)
            holder
                .setText(R.id.item_shelf_name, bookName)
                .setChecked(R.id.item_shelf_checkbox, selectedIds.contains(bookId))
                .setVisible(R.id.item_shelf_shadow, isEditMode)
                .setGone(R.id.iv_updated_logo, bookShelf.bookUpdateState)
                .setGone(R.id.red_dot, bookShelf.bookUpdateState)
                .setGone(R.id.recommend_badge, false)
                .setGone(R.id.iv_recommend_action, false)
                .setGone(R.id.iv_download, bookId in downloadingIds)
                .setGone(R.id.read_progress, true)
                .setProgress(
                    R.id.read_progress,
                    when {
                        // With no chapter title the bar shows 0; otherwise the zero-based
                        // indexPosition counts as read, so indexPosition 4 with 20 bookChapters
                        // draws 5 of 20.
                        item.chapterTitle.isNullOrEmpty() -> 0
                        else -> item.indexPosition + 1
                    },
                    bookShelf.bookChapters
                )

            Glide.with(mContext)
                .load(cover?.vert)
                .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.getView<ImageView>(R.id.item_shelf_cover))
            // The badge shows only when the book has no update and badgeText is non-empty; an
            // update shows iv_updated_logo and red_dot instead.
            if (bookShelf.bookUpdateState || badgeText.length <= 0) {
                isVisible = false
            }
            holder.setGone(R.id.badge, isVisible)
            if (isVisible) {
                holder.setText(R.id.badge, badgeText)
                // mutate gives this view its own background drawable, so the tint doesn't spread
                // to other views sharing the same drawable state; badgeColor must then be a string
                // Color.parseColor accepts.
                holder
                    .getView<TextView>(R.id.badge)
                    .background
                    .mutate()
                    .setTint(Color.parseColor(bookShelf.badgeColor))
            }
        }
    }

    /**
     * Redraws part of a cell for each Int payload: 0 checkbox, 1 folder select count, 2 folder
     * name, 3 and 5 update marks and badge, 4 edit-mode shadows with checkbox and count. Other
     * payload types and codes are ignored, and several payloads in one list are applied in order.
     */
    public override fun convertPayloads(holder: BaseViewHolder, item: ExtendBookShelf, payloads: List<Any>) {
        for (payload in payloads) {
            if (payload is Int) {
                when (payload) {
                    0 -> {
                        holder.setChecked(R.id.item_shelf_checkbox, selectedIds.contains(item.bookShelf.bookId))
                    }

                    1 -> {
                        if (item.bookShelf.bookId == 0) {
                            holder
                                .setGone(R.id.tv_folder_select_count, item.currentChapter != 0)
                                .setText(R.id.tv_folder_select_count, item.currentChapter.toString())
                        }
                    }

                    2 -> {
                        val bookShelf = item.bookShelf
                        if (bookShelf.bookId == 0) {
                            holder.setText(R.id.item_shelf_name_folder, bookShelf.folderName)
                        }
                    }

                    // For code 3 every non-folder id, the -1 cell included, takes the book badge
                    // path, while code 5 below limits it to positive ids.
                    3 -> {
                        val bookShelf2 = item.bookShelf
                        if (bookShelf2.bookId == 0) {
                            holder.setGone(R.id.iv_updated_logo_folder, bookShelf2.bookUpdateState)
                        } else {
                            val isHasUpdate = bookShelf2.bookUpdateState
                            val badgeText3 = bookShelf2.badgeText
                            var isVisible2 = true
                            holder.setGone(R.id.iv_updated_logo, isHasUpdate)
                                .setGone(R.id.red_dot, isHasUpdate)
                            if (isHasUpdate || badgeText3.length <= 0) {
                                isVisible2 = false
                            }
                            holder.setGone(R.id.badge, isVisible2)
                            if (isVisible2) {
                                holder.setText(R.id.badge, badgeText3)
                                holder
                                    .getView<TextView>(R.id.badge)
                                    .background
                                    .mutate()
                                    .setTint(Color.parseColor(bookShelf2.badgeColor))
                            }
                        }
                    }

                    // Used by clearSelection; it covers every view that depends on isEditMode or
                    // the selection.
                    4 -> {
                        holder.setVisible(R.id.item_shelf_shadow, isEditMode)
                        holder.setVisible(R.id.item_shelf_shadow_folder, isEditMode)
                        holder.setChecked(R.id.item_shelf_checkbox, selectedIds.contains(item.bookShelf.bookId))
                        if (item.bookShelf.bookId == 0) {
                            holder
                                .setGone(R.id.tv_folder_select_count, item.currentChapter != 0)
                                .setText(R.id.tv_folder_select_count, item.currentChapter.toString())
                        }
                    }

                    5 -> {
                        val bookShelf3 = item.bookShelf
                        if (bookShelf3.bookId > 0) {
                            val isHasUpdate = bookShelf3.bookUpdateState
                            val badgeText2 = bookShelf3.badgeText
                            var isVisible = true
                            holder.setGone(R.id.iv_updated_logo, isHasUpdate)
                                .setGone(R.id.red_dot, isHasUpdate)
                            if (isHasUpdate || badgeText2.length <= 0) {
                                isVisible = false
                            }
                            holder.setGone(R.id.badge, isVisible)
                            if (isVisible) {
                                holder.setText(R.id.badge, badgeText2)
                                holder
                                    .getView<TextView>(R.id.badge)
                                    .background
                                    .mutate()
                                    .setTint(Color.parseColor(bookShelf3.badgeColor))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Empties selectedIds, emits 0, zeroes each item's currentChapter so folder counts hide, then
     * sends payload 4 to every row so checkboxes and counts redraw without full rebinds.
     * isEditMode is left as it is.
     */
    fun clearSelection() {
        selectedIds.clear()
        selectionSubject.onNext(0)
        data.forEach {
            it.currentChapter = 0
        }
        notifyItemRangeChanged(0, itemCount, 4)
    }
}
