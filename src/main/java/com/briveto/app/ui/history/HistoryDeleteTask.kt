/*
 * Removes books either from the reading history or from the library shelf, depending on which
 * constructor built the task. Either way, removeCache also clears cached content and chapter
 * download records for each book. The work blocks (database calls, blockingAwait), so
 * DeleteDialogClickListener runs it inside Completable.fromAction on the io scheduler.
 */
package com.briveto.app.ui.history

import androidx.collection.ArraySet
import androidx.lifecycle.ViewModel
import com.briveto.app.ui.library.LibraryViewModel
import app.functional.ThrowingRunnable

class HistoryDeleteTask : ThrowingRunnable {

    // 0 when created for HistoryViewModel, 1 when created for LibraryViewModel
    private val kind: Int
    /**
     * Held as a plain ViewModel. run casts it back by kind, so kind and target have to be set
     * together as the constructors do.
     */
    private val target: ViewModel
    /**
     * Typed as Number so that both the Int ArraySet and a Set<Number> fit. Each id goes through
     * toInt before use.
     */
    private val bookIds: Set<Number>
    private val removeCache: Boolean

    constructor(bookIds: ArraySet<Int>, target: HistoryViewModel, removeCache: Boolean) {
        kind = 0
        this.bookIds = bookIds
        this.target = target
        this.removeCache = removeCache
    }

    constructor(target: LibraryViewModel, bookIds: Set<Number>, removeCache: Boolean) {
        kind = 1
        this.target = target
        this.bookIds = bookIds
        this.removeCache = removeCache
    }

    override fun run() {
        when (kind) {
            0 -> {
                // Smart-casts target for the rest of the branch.
                target as HistoryViewModel
                bookIds.forEach {
                    val id = it
                    // Downloads are removed for every selected book. removeCache additionally
                    // clears cache and download records.
                    // The book leaves the read log, and a delete (no chapter, no time) waits for the cloud history.
                    target.bookRepository.store.run { database.libraryDao().clearReadTime(id.toInt(), userId()); updateDownloadProgress(userId(), id.toInt(), 0, 0) }
                    if (removeCache) {
                        target.bookRepository.run {
                            clearCache(id.toInt())
                            deleteChapterDownloads(id.toInt())
                            saveDownloadedChapterIds(id.toInt(), emptyList())
                        }
                    }
                }
            }

            else -> {
                // Library path: shelf removal first, then optional cache clearing.
                target as LibraryViewModel
                target.appData.run {
                    // Each shelf removal finishes before the next starts. If blockingAwait
                    // rethrows an error, the remaining ids and all cache clearing are skipped.
                    bookIds.forEach { removeFromShelf(it.toInt()).blockingAwait() }
                    bookIds.forEach { id ->
                        if (removeCache) {
                            // These are the same three clears as the history path, in a different
                            // order.
                            target.bookRepository.run {
                                clearCache(id.toInt())
                                saveDownloadedChapterIds(id.toInt(), emptyList())
                                deleteChapterDownloads(id.toInt())
                            }
                        }
                    }
                }
            }
        }
    }
}
