/*
 * Handles long presses on library and history lists by mode: 0 for the shelf, 1 for folder
 * contents and any other mode for the history fragment. In the two library modes, a long press
 * outside multi-select gives haptic feedback and opens the book info dialog for the pressed
 * ExtendBookShelf, passing true only from folder mode.
 */
package com.briveto.app.ui.library

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.briveto.app.BaseFragment
import com.briveto.app.ui.history.HistoryFragment
import app.binding.FolderLibraryBinding
import app.binding.HistoryListBinding
import app.model.ExtendBookShelf

class LibraryItemLongClickListener(val mFragment: BaseFragment<*>, val mMode: Int) : OnItemLongClickListener() {
    override fun onSimpleItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (mMode) {
            0 -> {
                val fragment = mFragment as LibraryFragment
                // The shelf ignores long presses during multi-select and on recommendation
                // entries, whose bookId is -1.
                if (fragment.binding!!.selectGroup.visibility != View.VISIBLE &&
                        fragment.selectAdapter.getData().get(position).bookShelf.bookId != -1) {
                    // The size check keeps position within the adapter's own data before the item
                    // is cast.
                    if (adapter.getData().size > position) {
                        val item = adapter.getData().get(position) as ExtendBookShelf
                        // When the fragment is not selecting, items whose folderName is in
                        // sharedCache open no dialog.
                        if (!fragment.isSelecting && fragment.sharedCache.contains(item.bookShelf.folderName)) {
                            return
                        }
                        view.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS)
                        fragment.showBookInfoDialog(item, false)
                    }
                }
            }
            1 -> {
                val fragment = mFragment as LibraryFragment
                if (fragment.binding!!.selectGroup.visibility != View.VISIBLE) {
                    if (adapter.getData().size > position) {
                        val item = adapter.getData().get(position) as ExtendBookShelf
                        view.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS)
                        fragment.showBookInfoDialog(item, true)
                    }
                }
            }
            else -> if ((mFragment as HistoryFragment).binding!!.selectGroup.visibility != View.VISIBLE) {
                adapter.getData().size
            }
        }
    }
}
