/*
 * Gives a HistoryFragment five behaviours through one function type, chosen by kind: select-all
 * toggle, delete request, selected-count update, new history list, and deletion finished. invoke
 * casts param to the type its branch expects (Unit, Int?, List<BookAndExtension> or Boolean), so a
 * param of the wrong type throws ClassCastException. Every branch returns Unit. Together the
 * branches keep the toolbar items, the select-all box, the delete label and the empty/content
 * state in step with the adapter's data and selection.
 */
package com.briveto.app.ui.history

import androidx.recyclerview.widget.DiffUtil
import com.obvevel.app.R
import app.model.BookAndExtension
import app.model.ReadLogDetail

class HistoryFragmentCallback(
    private val fragment: HistoryFragment,
    private val kind: Int
) : (Any?) -> Any? {

    // kind 0: select all toggle, 1: delete request, 2: selected count, 3: history list, else: deletion finished
    @Suppress("UNCHECKED_CAST")
    override fun invoke(param: Any?): Any? {
        when (kind) {
            0 -> {
                param as Unit
                with(fragment) {
                    // Acts as a toggle: if the box is ticked it clears the selection, otherwise it
                    // selects every row.
                    if (binding!!.selectAllCheckBox.isChecked) {
                        binding!!.selectAllCheckBox.isChecked = false
                        adapter.clearSelection()
                    } else {
                        binding!!.selectAllCheckBox.isChecked = true
                        with(adapter) {
                            // Ids that are already selected stay single in the ArraySet. Emitting
                            // data.size (for example, 12 for 12 rows) lets the count branch tick
                            // select-all and label the delete button with 12.
                            selectedBookIds.addAll(data.map { it.bookId })
                            selectedPositions.addAll(data.indices)
                            countSubject.onNext(data.size)
                            notifyDataSetChanged()
                        }
                    }
                }
                return Unit
            }
            1 -> {
                param as Unit
                with(fragment) {
                    // With nothing selected the request is ignored and no dialog appears.
                    if (adapter.selectedBookIds.isNotEmpty()) {
                        selectionState.show(
                            parentFragmentManager,
                            getString(R.string.library_delete_history_dialog_hint)
                        )
                    }
                }
                return Unit
            }
            2 -> {
                param as Int?
                with(fragment) {
                    // Ticked when every row is selected or the list is empty. For example, 5 of 5
                    // ticks it, 3 of 5 clears it, and 0 of 0 ticks it.
                    binding!!.selectAllCheckBox.isChecked = param == adapter.data.size || adapter.data.size == 0
                    // A count of 0 shows the plain delete label. Any other count is formatted into
                    // the count template.
                    binding!!.historyDeleteCheckBox.text = when (param) {
                        0 -> resources.getString(R.string.delete)

                        else -> String.format(resources.getString(R.string.library_select_delete_count), param)
                    }
                }
                return Unit
            }
            3 -> {
                param as List<BookAndExtension>
                with(fragment) {
                    val data = param.map {
                        // chapterCode is one-based: indexPosition 0 becomes 1. A missing chapter
                        // title or cover becomes an empty string.
                        ReadLogDetail(
                            bookId = it.book.id,
                            chapterId = it.extension.chapterId,
                            chapterCode = it.extension.indexPosition + 1,
                            bookName = it.book.name,
                            chapterTitle = it.extension.chapterTitle ?: "",
                            position = it.extension.chapterPosition,
                            readTime = it.extension.readTime,
                            bookCover = it.book.cover?.vert ?: ""
                        )
                    }

                    // An existing list is updated through a diff with move detection, so rows
                    // animate. A first load, or a load after the list went empty, just replaces
                    // the data.
                    if (adapter.data.isNotEmpty()) {
                        val diffCallback = ListDiffCallback()
                        diffCallback.oldList = adapter.data
                        diffCallback.newList = data
                        val diffResult = DiffUtil.calculateDiff(diffCallback, true)
                        adapter.setNewDiffData(diffResult, data)
                    } else {
                        adapter.setNewData(data)
                    }

                    // Checked after the update, so the state view matches the new list.
                    if (adapter.data.isEmpty()) {
                        mStateHelper.showEmpty()
                    } else {
                        mStateHelper.showContent()
                    }

                    // Menu item 0 is visible only while there is at least one row.
                    binding!!.toolbar.menu.getItem(0).isVisible = adapter.data.size != 0
                }

                return Unit
            }
            else -> {
                // Deletion finished: selection and edit mode are reset, and the history is
                // reloaded only when param is true, which DeleteDialogClickListener emits after
                // its task completes.
                param as Boolean
                with(fragment) {
                    adapter.clearSelection()
                    binding!!.toolbar.menu.getItem(1).isVisible = false
                    binding!!.toolbar.menu.getItem(0).isVisible = adapter.data.size != 0
                    setEditMode(false)

                    if (param) {
                        (viewModel.value as HistoryViewModel).loadHistory()
                    }
                }
                return Unit
            }
        }
    }
}
