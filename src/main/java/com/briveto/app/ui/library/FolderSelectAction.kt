/*
 * Passes a picked FolderInfo's name and the chosen book ids to moveBooksToFolder: case 0 requires
 * a FolderInfo and sets create true; other cases skip anything else and set create false.
 */
package com.briveto.app.ui.library

import com.briveto.app.ui.library.folder.FolderInfo
import java.util.LinkedHashSet

class FolderSelectAction(
    val fragment: LibraryFragment,
    val selectedBookIds: LinkedHashSet<Int>,
    val actionIndex: Int
) : (Any) -> Unit {
    override fun invoke(s: Any) = when (actionIndex) {
        0 -> fragment.viewModel.moveBooksToFolder((s as FolderInfo).folderName, selectedBookIds, true)
        else -> (s as? FolderInfo)?.let { fragment.viewModel.moveBooksToFolder(it.folderName, selectedBookIds, false) } ?: Unit
    }
}
