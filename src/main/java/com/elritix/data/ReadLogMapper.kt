package com.elritix.data

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.ReadLogItemModel

import app.adapter.DatabaseHolder
import app.book.ImageEntity
import entity.ReadLogEntity

import java.util.LinkedHashSet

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
            repository.coreStore.database.saveBook(com.facebook.appevents.i_2.U(model))
        }
        else -> {
            val pagination = input as PaginationModel
            val source = repository
            val localStore = source.coreStore.database
            val items = pagination.data as Iterable<ReadLogItemModel>
            // A null bookCover gives a null ImageEntity rather than an empty one.
            val converted = items.map { model ->
                ReadLogEntity(
                    model.bookId,
                    model.bookName,
                    model.chapterId,
                    model.chapterTitle,
                    model.chapterCode,
                    model.position,
                    model.readTime,
                    model.bookCover?.let { ImageEntity(it.vertical, it.horizontal) },
                    model.bookUpdate,
                )
            }
            // The user id is read once, before the transaction, and passed in with the converted
            // items.
            val userId = source.coreStore.userId()
            // The set is filled inside the transaction and returned afterwards. LinkedHashSet
            // drops duplicates and keeps insertion order.
            val changed = LinkedHashSet<Any?>()
            ((localStore.holder as DatabaseHolder).database as AppDatabase).runInTransaction(
                com.applovin.impl.sdk.b0(userId, 2, localStore, converted, changed)
            )
            changed
        }
    }
}
