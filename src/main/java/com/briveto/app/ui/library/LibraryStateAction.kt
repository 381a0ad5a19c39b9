/*
 * Routes RxJava results into `LibraryViewModel` state, with `kind` choosing the action. Most kinds
 * forward the value to a subject. Kind 2 rebuilds the shelf: it groups books into folders, sorts
 * them, merges in grade books, publishes the list and deletes empty folders. Kind 7 turns grade
 * entries into placeholder shelf items. Kinds 2 and 7 share `removedBooks` and `shelfBooks`, and
 * each drops grade books whose `tId` is already on the shelf, so duplicates are removed whichever
 * runs second. The final branch stores a `Recommend` that kind 1 later republishes.
 */
package com.briveto.app.ui.library

import app.model.ActOperationList
import app.model.BookShelf
import app.model.Download
import app.model.ExtendBookShelf
import app.model.ShelfGradeBook

class LibraryStateAction(
    val viewModel: LibraryViewModel,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Unlike the other kinds, this returns the upload result instead of `Unit`, so the
                // caller receives it.
                return viewModel.appData.uploadShelf(viewModel.appData.coreStore.userId(), true, p1 as List<app.book.BookShelfEntity>)
            }
            1 -> {
                // This replays the `Recommend` stored by the final branch; nothing is sent if none
                // has been stored yet.
                val event = viewModel.subscription
                if (event != null) {
                    viewModel.sectionSubject.onNext(event as app.model.Recommend)
                }
                return Unit
            }
            2 -> {
                val books = p1 as List<ExtendBookShelf>
                // The three collections are cleared and rebuilt from this list; `removedBooks` is
                // not cleared here, only trimmed of duplicates below.
                viewModel.shelfRows = books
                val folderBooks = viewModel.sectionBooks
                val shelfBooksSubject = viewModel.emptyStateSubject
                val gradeBooks = viewModel.removedBooks
                folderBooks.clear()
                val shelfBooks = viewModel.shelfBooks
                shelfBooks.clear()
                val folderNames = viewModel.folderNames
                folderNames.clear()
                // A `bookId` of 0 marks a folder entry; `sortSubject` gets true only above 100
                // real books, so 101 gives true and 100 gives false.
                val realBooks = books.filter { it.bookShelf.bookId > 0 }
                viewModel.sortSubject.onNext(realBooks.size > 100)
                val folderNameSet = LinkedHashSet<String>()
                // Books outside any folder, plus the folder entries themselves (itemType 0)
                val topLevel = books.filter {
                    val shelf = it.bookShelf
                    // `&&` binds tighter than `||`, so this keeps real books with an empty
                    // `folderName`, plus every folder entry.
                    shelf.bookId > 0 && shelf.folderName.length == 0 || it.bookShelf.bookId == 0
                }
                val emptyFolders = ArrayList<ExtendBookShelf>()
                val folders = topLevel.filter { it.bookShelf.bookId == 0 }
                for (folder in folders) {
                    val shelf = folder.bookShelf
                    // The folder's own child list is refilled on every rebuild, so books that left
                    // the folder drop out.
                    val children = folder.list as ArrayList<ExtendBookShelf>
                    val folderName = shelf.folderName
                    folderNameSet.add(folderName)
                    children.clear()
                    children.addAll(books.filter { it.bookShelf.folderName == folderName && it.bookShelf.bookId != 0 })
                    // Empty folders are neither cached nor shown, but their names were already
                    // added to `folderNameSet`.
                    if (children.isEmpty()) {
                        emptyFolders.add(folder)
                    } else {
                        // An existing cached list is refilled in place, so anyone holding that
                        // list sees the new members.
                        val cached = folderBooks[folderName]
                        if (cached == null) {
                            val copy = ArrayList<ExtendBookShelf>()
                            copy.addAll(children)
                            folderBooks[folderName] = copy
                        } else {
                            cached.clear()
                            cached.addAll(children)
                        }
                    }
                    // A folder takes its newest child's `bookUpdate` and latest `readTime`, so
                    // sorting places folders by their most recent child; children updated at 10
                    // and 30 give a `startPosition` of 30.
                    val latestUpdated = children.maxByOrNull { it.bookShelf.bookUpdate }
                    if (latestUpdated != null) {
                        folder.startPosition = latestUpdated.bookShelf.bookUpdate
                    }
                    val latestRead = children.maxByOrNull { it.readTime }
                    if (latestRead != null) {
                        folder.currentReadTime = latestRead.readTime
                    }
                    // The folder's `bookUpdateState` is only ever set to true here, never reset.
                    for (child in children) {
                        if (child.bookShelf.bookUpdateState) {
                            shelf.bookUpdateState = true
                        }
                    }
                }
                var visibleBooks: List<ExtendBookShelf> = topLevel.filter { !emptyFolders.contains(it) }
                // A `sortType` of 1 sorts by read time and 2 by update value, both descending; any
                // other value keeps the filtered order.
                val sortType = viewModel.sortType
                if (sortType == 1) {
                    visibleBooks = visibleBooks.sortedByDescending { it.currentReadTime }.toMutableList()
                } else if (sortType == 2) {
                    visibleBooks = visibleBooks.sortedByDescending { it.startPosition }.toMutableList()
                }
                shelfBooks.addAll(visibleBooks)
                // Grade books whose `tId` matches a visible book are removed from `removedBooks`
                // for good; the rest are placed before the shelf books.
                if (!gradeBooks.isEmpty() && !viewModel.hideGradeBooks) {
                    val merged = ArrayList<ExtendBookShelf>()
                    val duplicates = gradeBooks.filter { grade ->
                        visibleBooks.firstOrNull { it.bookShelf.tId == grade.bookShelf.tId } != null
                    }
                    gradeBooks.removeAll(duplicates)
                    merged.addAll(gradeBooks)
                    merged.addAll(visibleBooks)
                    shelfBooksSubject.onNext(merged)
                } else {
                    shelfBooksSubject.onNext(visibleBooks)
                }
                // `LinkedHashSet` keeps the folder names in first-seen order without duplicates.
                viewModel.filterGuideSubject.onNext(folderNameSet)
                folderNames.addAll(folderNameSet)
                // Empty folders are deleted for the current user in one database transaction,
                // synchronously on the calling thread.
                if (!emptyFolders.isEmpty()) {
                    val repository = viewModel.appData
                    val emptyFolderNames = emptyFolders.map { it.bookShelf.folderName }
                    val store = repository.coreStore
                    val userId = store.userId()
                    store.database.runInTransaction { store.database.bookShelfDao().deleteFolders(userId, emptyFolderNames) }
                }
                return Unit
            }
            3 -> {
                val downloads = p1 as List<Download>
                viewModel.folderChangeSubject.onNext(
                    downloads.filter { it.downloadedChapterNum > 0 }.map { it.bookId }
                )
                return Unit
            }
            4 -> {
                viewModel.updateSubject.onNext(p1 as app.model.Recommend)
                return Unit
            }
            5 -> {
                viewModel.errorSubject.onNext(p1 as ActOperationList)
                return Unit
            }
            6 -> {
                viewModel.libraryBooks.onNext(p1 as Boolean)
                return Unit
            }
            7 -> {
                val gradeList = p1 as List<ShelfGradeBook>
                val gradeBooks = viewModel.removedBooks
                val shelfBooks = viewModel.shelfBooks
                // `removedBooks` is rebuilt from scratch; each grade entry becomes a placeholder
                // `BookShelf`, with its `groupId` kept in `currentIndex`.
                gradeBooks.clear()
                gradeList.map { grade ->
                    val shelf = BookShelf(
                        grade.sectionId, 0, 0L, 0, 0, "", 0, grade.bookCover, grade.badgeText, grade.badgeColor,
                        grade.bookId.toString(), -1, "", 0, grade.bookName, "", 0.0F, 0.0F, 0,
                        0L, false, "", false, "", 0
                    )
                    val item = ExtendBookShelf(shelf, 0, 0, 0, "", 0L, false, false, 0L)
                    item.currentIndex = grade.groupId
                    gradeBooks.add(item)
                }
                // `vipSubject` emits only when something is left, so a list made entirely of shelf
                // duplicates sends nothing.
                if (!shelfBooks.isEmpty()) {
                    val duplicates = gradeBooks.filter { grade ->
                        shelfBooks.firstOrNull { it.bookShelf.tId == grade.bookShelf.tId } != null
                    }
                    gradeBooks.removeAll(duplicates)
                }
                if (!gradeBooks.isEmpty()) {
                    viewModel.vipSubject.onNext(gradeBooks)
                }
                return Unit
            }
            else -> {
                // This stores the `Recommend` for kind 1 to republish.
                viewModel.subscription = p1 as app.model.Recommend
                return Unit
            }
        }
    }
}
