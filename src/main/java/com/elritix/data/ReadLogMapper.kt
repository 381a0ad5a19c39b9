package com.elritix.data

import app.book.BookLibraryEntity
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.ReadLogItemModel

public class ReadLogMapper(
    val kind: Int,
    val repository: CoreDataSource,
) : (Any?) -> Any? {

    /**
     * Kind 0 saves a single book. Every other kind treats the input as a page of read-log items.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> {
            val model = input as BookModel
            repository.store.database.bookDao().insert(model.toEntity())
        }
        else -> {
            val pagination = input as PaginationModel<*>
            val source = repository
            val database = source.store.database
            val items = pagination.data as Iterable<ReadLogItemModel>
            // The user id is read once, before the transaction, and passed in with the converted
            // items.
            val userId = source.store.userId()
            // The set is filled inside the transaction and returned afterwards. LinkedHashSet
            // drops duplicates and keeps insertion order.
            val changed = LinkedHashSet<Int>()
            database.runInTransaction {
                val library = database.libraryDao()
                for (model in items) {
                    // A log read later on this device stays; a newer one from the cloud moves the
                    // reading place and keeps the row's other fields.
                    val local = library.getBookExtra(userId, model.bookId)
                    if (local != null && local.readTime >= model.readTime) continue
                    library.insertBookExtra(
                        (local ?: BookLibraryEntity(bookId = model.bookId, uid = userId)).copy(
                            chapterId = model.chapterId, chapterPosition = model.position,
                            chapterTitle = model.chapterTitle, readTime = model.readTime
                        )
                    )
                    // Books not stored yet are returned, for the caller to fetch.
                    if (database.bookDao().findBook(model.bookId) == null) changed.add(model.bookId)
                }
            }
            changed
        }
    }
}
