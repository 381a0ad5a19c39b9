/*
 * BookBatchLoader is a Function1 over BookShelfRepository's coreStore with two stages picked by
 * caseIndex. Case 0 takes a list of book ids and asks the remote folder service for those books in
 * one batch request. Any other caseIndex takes a list of BookModel, converts each to book info,
 * stores the list through dataStore, and then runs BookIdsTransaction for the current user with
 * those books' ids inside an AppDatabase transaction.
 */
package com.elritix.data

import app.transaction.BookIdsTransaction
import com.facebook.appevents.toBookInfo
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.request.BookBatchModel
import kotlin.jvm.functions.Function1

class BookBatchLoader(
    val storeHolder: BookShelfRepository,
    val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        return when(caseIndex) {
            0 -> {
                // The ids are sent as an IntArray with the flag true, and the service's result is
                // returned unchanged.
                storeHolder.coreStore.remote.folderService.getBooksBatch(
                    BookBatchModel(
                        (p1 as List<Int>).toIntArray(),
                        true
                    )
                )
            }
            else -> {
                // The element type is not checked by this cast; a wrong element only fails when
                // toBookInfo is called on it.
                p1 as List<BookModel>
                val books = p1.map {
                    it.toBookInfo()
                }
                storeHolder.coreStore.run {

                    dataStore.insertBookInfoList(
                        books,
                        true)
                    // Ids follow the order of the models, and the transaction runs only after the
                    // book info list has been inserted.
                    val bookIds = p1.map { it.id }
                    val userId = userId()
                    (dataStore.databaseHolder.database as AppDatabase).runInTransaction(
                        BookIdsTransaction(userId, 0, bookIds, dataStore))

                }
                Unit
            }
        }
    }
}
