/*
 * Moves the given book ids into the folder named by sourceKey through vm.appData. When that
 * section already has cached books, ids already in it are skipped. When it has none, all ids are
 * passed on.
 */
package com.briveto.app.ui.library

import app.functional.ThrowingRunnable
import java.util.Objects

class SelectionSaveTask(
    val vm: LibraryViewModel,
    val sourceKey: String,
    val bookIds: Set<Int>,
    val notify: Boolean
) : ThrowingRunnable {
    override fun run() {
        val extendBooks = vm.sectionBooks[sourceKey]
        Objects.toString(extendBooks)
        if (!extendBooks.isNullOrEmpty()) {
            // Only move the ids that are not already in this section
            val missing = ArrayList<Int>()
            for (id in bookIds) {
                // Each int id is compared as a string with tId, so id 42 matches tId "42".
                val existing = extendBooks.firstOrNull { it.bookShelf.tId == id.toString() }
                if (existing == null) {
                    missing.add(id)
                }
            }
            // If every id is already in the section, moveBooksToFolder is not called.
            if (missing.isEmpty()) {
                return
            }
            vm.appData.moveBooksToFolder(sourceKey, missing.toSet(), notify)
            return
        }
        vm.appData.moveBooksToFolder(sourceKey, bookIds, notify)
    }
}
