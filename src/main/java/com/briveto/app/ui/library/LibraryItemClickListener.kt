/*
 * Routes taps on library items to the reader, to multi-select toggling or to opening a folder,
 * depending on the mode given at construction and the fragment's current state. Shelf taps branch
 * on the item's bookId: -1 opens a recommended title and records an analytics event, 0 opens the
 * folder overlay, and any other id either toggles selection while the select group is visible or
 * opens the reader. Folder taps in select mode toggle checkedIds and keep a per-keyword tally in
 * itemMap, then push the new counts through the adapter's subjects before redrawing the row. Child
 * clicks on the recommend action icon highlight it and show an unlike popup.
 */
package com.briveto.app.ui.library

import android.view.LayoutInflater
import com.briveto.app.ui.reader.ReaderActivity
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.r1_2
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obvevel.app.R
import com.xm.analytics.AnalyticsTracker
import app.framework.common.ui.reader_group.LibraryCompletionAction
import group.deny.highlight.HighlightGuide
import org.json.JSONObject

// Mode 0 handles the shelf list, any other mode handles the books inside an opened folder.
class LibraryItemClickListener(val mFragment: LibraryFragment, val mMode: Int) : OnItemClickListener() {
    /**
     * The tapped row is read straight from the adapter's data, so position must index the current
     * list of whichever adapter the mode targets.
     */
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (mMode) {
            0 -> {
                val bookId = mFragment.selectAdapter.getData()[position].bookShelf.bookId
                // A bookId of -1 marks a recommendation entry: its tId is the book passed to the
                // reader and its currentIndex is reported as group_id. For example, tId 42 and
                // currentIndex 3 track book_id "42" and group_id "3".
                if (bookId == -1) {
                    val tId = mFragment.selectAdapter.getData()[position].bookShelf.tId
                    val position1 = mFragment.selectAdapter.getData()[position].currentIndex
                    ReaderActivity.start(mFragment.requireContext(), tId.toInt(), 0, "library")
                    val bookId1 = tId.toString()
                    val groupId = position1.toString()
                    val properties = JSONObject()
                    properties.put("book_id", bookId1)
                    properties.put("group_id", groupId)
                    AnalyticsTracker.sensorsApi?.track("in_library_recommend_click", properties)
                } else if (bookId != 0) {
                    // A visible select group means the shelf is in multi-select mode, so a tap
                    // toggles membership instead of opening the book.
                    if (mFragment.binding!!.selectGroup.visibility == View.VISIBLE) {
                        val adapter1 = mFragment.selectAdapter
                        val item = adapter1.getItem(position)
                        val selectedIds = adapter1.selectedIds
                        val realBookId = item.bookShelf.bookId
                        val currentIndex = item.bookShelf.bookId
                        if (selectedIds.contains(realBookId)) {
                            selectedIds.remove(currentIndex)
                        } else {
                            selectedIds.add(currentIndex)
                        }
                        // Emits the new selection size so observers can refresh their counts, then
                        // redraws only this row with a non-null payload for a partial bind.
                        adapter1.selectionSubject.onNext(selectedIds.size)
                        adapter1.notifyItemChanged(position, 0)
                    } else {
                        ReaderActivity.start(mFragment.requireContext(), bookId.toInt(), 0, "library")
                    }
                } else {
                    mFragment.folderName = mFragment.selectAdapter.getData()[position].bookShelf.folderName
                    // The folder list is scrolled back to the top before its data is replaced, so
                    // new contents do not open mid-scroll.
                    if (mFragment.isNotAtTop(mFragment.binding!!.folderRv)) {
                        mFragment.binding!!.folderRv.scrollToPosition(0)
                    }
                    mFragment.folderBookAdapter.setNewData(mFragment.selectAdapter.getData()[position].list as List<app.model.ExtendBookShelf>)
                    // The folder name becomes the adapter keyword that buckets selection counts in
                    // the folder branch, and also the drag callback's tag.
                    mFragment.folderBookAdapter.keyword = mFragment.folderName
                    mFragment.folderTouchCallback.tag = mFragment.selectAdapter.getData()[position].bookShelf.folderName
                    if (mFragment.isSelecting) {
                        mFragment.updateFolderView(false, false, false)
                    } else {
                        mFragment.updateFolderView(true, false, false)
                    }
                    mFragment.binding!!.bgFolderView.visibility = View.VISIBLE
                }
            }
            else -> if (mFragment.binding!!.selectGroup.visibility == View.VISIBLE) {
                val adapter1 = mFragment.folderBookAdapter
                val keyCounts = adapter1.itemMap
                val item = adapter1.getItem(position)
                val checkedIds = adapter1.checkedIds
                val realBookId = item.bookShelf.bookId
                val currentIndex = item.bookShelf.bookId
                if (checkedIds.contains(realBookId)) {
                    checkedIds.remove(currentIndex)
                    // The tally changes only when a keyword is set. Unchecking with no stored
                    // entry writes 0 rather than -1, and the first check writes 1. With a count of
                    // 2 for keyword "A", unchecking gives 1 and checking again gives 2.
                    if (adapter1.keyword.isNotEmpty()) {
                        val count = keyCounts[adapter1.keyword]
                        if (count == null) {
                            keyCounts[adapter1.keyword] = 0
                        } else {
                            keyCounts[adapter1.keyword] = count - 1
                        }
                    }
                } else {
                    checkedIds.add(currentIndex)
                    if (adapter1.keyword.isNotEmpty()) {
                        val count = keyCounts[adapter1.keyword]
                        if (count == null) {
                            keyCounts[adapter1.keyword] = 1
                        } else {
                            keyCounts[adapter1.keyword] = count + 1
                        }
                    }
                }
                // The per-keyword count is published as a (keyword, count) pair before the overall
                // checked total is emitted.
                if (adapter1.keyword.isNotEmpty()) {
                    val selectedDateCount = keyCounts[adapter1.keyword]
                    if (selectedDateCount != null) {
                        adapter1.folderSelection.onNext(Pair(adapter1.keyword, selectedDateCount))
                    }
                }
                adapter1.selectedCount.onNext(checkedIds.size)
                adapter1.notifyItemChanged(position, 0)
            } else {
                val bookId = mFragment.folderBookAdapter.getData()[position].bookShelf.bookId
                // Outside select mode a tap opens the reader, except for entries whose bookId is
                // 0.
                if (bookId != 0) {
                    ReaderActivity.start(mFragment.requireContext(), bookId.toInt(), 0, "library")
                }
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (mMode) {
            0 -> {
                // Default child-click handling runs first, and only the recommend action icon gets
                // the extra popup.
                super.onItemChildClick(adapter, view, position)
                if (view.id != R.id.iv_recommend_action) {
                    return
                }
                var anchorView: ImageView? = null
                val layoutManager = mFragment.binding!!.shelfList.layoutManager as GridLayoutManager
                // findViewByPosition returns null when the row is not laid out, in which case the
                // anchor stays null and no popup is shown.
                val itemView = layoutManager.findViewByPosition(position)
                if (itemView != null) {
                    anchorView = itemView.findViewById(R.id.iv_recommend_action)
                }
                val popupView = LayoutInflater.from(mFragment.requireContext()).inflate(R.layout.layout_lib_recommend_unlike, null)
                if (anchorView != null) {
                    // Highlights the action icon and shows the "unlike" popup next to it.
                    val guide = HighlightGuide(mFragment.requireActivity())
                    guide.highlightParams.add(listOf(r1_2(17, anchorView, popupView).invoke()))
                    // A transparent mask keeps the rest of the screen visible while the guide is
                    // showing.
                    val color = ContextCompat.getColor(mFragment.requireContext(), R.color.transparent)
                    guide.maskContainer.setBackgroundColor(color)
                    guide.show()
                    // The unlike button receives the fragment, the row position and this guide
                    // instance, so its action can refer to all three.
                    popupView.findViewById<View>(R.id.unlike).setOnClickListener(LibraryCompletionAction(mFragment, position, guide, 1))
                }
            }
            else -> super.onItemChildClick(adapter, view, position)
        }
    }
}
