/*
 * Supplies DiffUtil with item identity, content equality and change payloads for one of two list
 * kinds. The mode is fixed by the constructor used. The no-arg constructor gives mode 0 and leaves
 * both lists unset, so the caller must assign them before DiffUtil runs. The two-list constructor
 * gives mode 1. Every item is cast to the type its mode expects, so a list with mixed types throws
 * ClassCastException during the diff.
 */
package com.briveto.app.ui.history

import androidx.recyclerview.widget.DiffUtil
import app.model.ExtendBookShelf
import app.model.ReadLogDetail

class ListDiffCallback : DiffUtil.Callback {

    // 0 compares read log entries, 1 compares bookshelf entries
    private val mode: Int

    /**
     * Both lists are lateinit, so any size or item call before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var oldList: List<Any>
    lateinit var newList: List<Any>

    constructor() {
        mode = 0
    }

    constructor(
        mOldList: List<Any>,
        mNewList: List<Any>,
    ) {
        mode = 1
        this.oldList = mOldList
        this.newList = mNewList
    }

    /**
     * Both branches return the same size; the mode only changes how items are compared.
     */
    override fun getOldListSize(): Int {
        when (mode) {
            0 -> return oldList.size
        }
        return oldList.size
    }

    override fun getNewListSize(): Int {
        when (mode) {
            0 -> return newList.size
        }
        return newList.size
    }

    /**
     * Identity is bookId in mode 0 and bookShelf.tId in mode 1; areContentsTheSame is only
     * consulted for pairs that pass this check.
     */
    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Boolean {
        when (mode) {
            0 ->
                return (oldList[oldItemPosition] as ReadLogDetail).bookId ==
                    (newList[newItemPosition] as ReadLogDetail).bookId
        }
        return ((oldList[oldItemPosition] as ExtendBookShelf).bookShelf.tId == (newList[newItemPosition] as ExtendBookShelf).bookShelf.tId)
    }

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Boolean {
        when (mode) {
            0 -> {
                val oItem = oldList[oldItemPosition] as ReadLogDetail
                val nItem = newList[newItemPosition] as ReadLogDetail
                // The infix `and` does not short-circuit, so all seven fields are always compared;
                // the result is true only if every one matches.
                var result = oItem.bookId == nItem.bookId
                result = result and (oItem.bookName == nItem.bookName)
                result = result and (oItem.chapterTitle == nItem.chapterTitle)
                result = result and (oItem.chapterId == nItem.chapterId)
                result = result and (oItem.position == nItem.position)
                result = result and (oItem.readTime == nItem.readTime)
                result = result and (oItem.bookCover == nItem.bookCover)

                return result
            }
        }

        val oldItem = (oldList[oldItemPosition] as ExtendBookShelf)
        val newItem = (newList[newItemPosition] as ExtendBookShelf)
        val oldShelf = oldItem.bookShelf
        val newShelf = newItem.bookShelf
        val oldChildren = oldItem.list
        val newChildren = newItem.list

        val oBookId = oldShelf.bookId
        val nBookId = newShelf.bookId

        // A shelf entry counts as unchanged only if its child count, bookId, update state, badge
        // and index position all match.
        var result = oldChildren.size == newChildren.size
        result = result and (oBookId == nBookId)
        result = result and (oldShelf.bookUpdateState == newShelf.bookUpdateState)
        result = result and (oldShelf.badgeText == newShelf.badgeText)
        result = result and (oldShelf.badgeColor == newShelf.badgeColor)

        // A bookId of 0 on both sides marks a folder, and only then does the folder name take part
        // in the comparison.
        if (oBookId == 0 && nBookId == 0) {
            result = result and (oldShelf.folderName == newShelf.folderName)
        }

        result = result and (oldItem.indexPosition == newItem.indexPosition)
        result = result and (oldShelf.badgeText == newShelf.badgeText)
        result = result and (oldShelf.badgeColor == newShelf.badgeColor)

        // Folders also compare the order of their children
        if (oldChildren.size == newChildren.size && oBookId == 0 && nBookId == 0) {
            // The size check above keeps newChildren[index] in range; for example, child orders
            // [1,2] against [2,1] make the result false.
            oldChildren.forEachIndexed { index, child ->
                if ((child as ExtendBookShelf).bookShelf.order != (newChildren[index] as ExtendBookShelf).bookShelf.order) {
                    result = false
                }
            }
        }
        return result
    }

    /**
     * Mode 0 never sends a payload. Mode 1 sends one only when bookIds match, and the first
     * matching case wins. For example, a folder whose name and badge both changed yields 2, not 5.
     */
    override fun getChangePayload(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Any? {
        when (mode) {
            0 -> return null
        }

        val oldB = (oldList[oldItemPosition] as ExtendBookShelf).bookShelf
        val newB = (newList[newItemPosition] as ExtendBookShelf).bookShelf

        val oId = oldB.bookId
        val nId = newB.bookId

        // Null means no partial payload, so the adapter rebinds the whole item.
        var result: Int? = null

        if (oId == nId) {
            if (oId == 0 && nId == 0 && !(oldB.folderName == newB.folderName)) {
                result = 2
            } else if (oldB.bookUpdateState != newB.bookUpdateState) {
                result = 3
            } else if (oldB.badgeText != newB.badgeText || oldB.badgeColor != newB.badgeColor) {
                result = 5
            }
        }

        return result
    }
}
