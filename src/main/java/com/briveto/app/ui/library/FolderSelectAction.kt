package com.briveto.app.ui.library

import java.util.LinkedHashSet

class FolderSelectAction(
    val fragment: LibraryFragment,
    val selectedBookIds: LinkedHashSet<String>,
    val actionIndex: Int
) : (String) -> Any {
    /**
     * Index 0 passes create = true, and any other index passes false.
     */
    override fun invoke(s: String) = when (actionIndex) {
        0 -> fragment.viewModel.moveBooksToFolder(s, selectedBookIds, true)
        else -> fragment.viewModel.moveBooksToFolder(s, selectedBookIds, false)
    }
}
