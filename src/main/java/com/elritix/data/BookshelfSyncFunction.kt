/*
 * Runs the separate steps of syncing a user's bookshelf between the local database and a cloud
 * list, and the kind value picks the step. Kinds 4 and 7 parse response bodies and kind 0 checks
 * shelf capacity. Kind 5 inserts a book and kind 6 adds a book to the shelf, while kind 1 and the
 * final branch write cloud entries as shelf rows through toShelfEntities and subscribeOnShelf. The
 * final branch chains into new instances: after a first-pull merge it runs kind 2 to upload the
 * stored shelf, and otherwise it runs kind 3, which calls migrateBookShelf when the shelf held
 * local-only books. All steps share owner.coreStore's database, its current user id and a per-user
 * preference flag that the final branch writes and kind 2 reads.
 */
package com.elritix.data

import app.model.Book
import com.elritix.domain.exception.ResolvedErrorException
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.CloudBookDataModel
import com.elritix.data.network.model.CloudBookDataModelJsonAdapter
import com.elritix.data.network.model.CloudBookModel
import com.elritix.data.network.model.CloudBookShelfFolderModel
import com.elritix.data.network.model.CloudBookShelfModel
import app.book.BookEntity
import app.book.BookShelfEntity
import app.book.ImageEntity
import com.squareup.moshi.internal.Util
import okhttp3.ResponseBody
import provider.DataProvider
import kotlin.jvm.functions.Function1
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Each kind expects its own p1 type and casts to it unchecked, so a mismatched argument throws
 * ClassCastException. The signed-in user's id keys the shelf rows and the settings.
 */
class BookshelfSyncFunction(val owner: BookShelfRepository, val kind: Int) :
    Function1<Any?, Any?> {
    /**
     * The return type depends on the kind: a Single or Completable for 0 to 3 and the final
     * branch, a parsed list or model for 4 and 7, the DAO insert result for 5 and Unit for 6. Any
     * kind outside 0 to 7, negative ones included, falls into the final branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val book = p1 as Book
                val core = owner.coreStore
                val userId = core.userId()
                val result = core.database.bookShelfDao().countShelf(userId)
                // A null count is treated as zero, and because the test is >= a shelf of exactly
                // 100 rows is already full. The query runs when invoke is called, not when the
                // Single is subscribed.
                return if ((result ?: 0) >= 100) {
                    Single.error<Book>(ResolvedErrorException(-3, "ERROR_BOOKSHELF_FULL"))
                } else {
                    Single.just(book)
                }
            }

            1 -> {
                val bookParams = p1 as List<*>
                val core = owner.coreStore
                // The Boolean from subscribeOnShelf is dropped here, so the Completable only
                // signals that the rows were written.
                val single = subscribeOnShelf(toShelfEntities(bookParams, core.userId()), core.userId())
                return Completable.fromSingle(single)
            }

            2 -> {
                // The cast only checks the argument type. The list itself is not used, and the
                // books to upload are read from the database instead.
                p1 as List<*>
                val core = owner.coreStore
                val userId = core.userId()
                // This is the flag written by the final branch, true on a first pull and false
                // otherwise, and it is passed on to uploadShelf.
                val migrated = core.preferences.getBoolean("uer_is_migration:$userId", false)
                // Single.just wraps a value that is already computed, so getBooks runs during
                // invoke. When the final branch calls this kind after its insert, the query
                // therefore sees the merged shelf.
                val books = Single.just(core.database.bookShelfDao().getBooks(userId))
                // An empty shelf is not uploaded.
                val filtered = books.filter { it.isNotEmpty() }
                // filter turns the Single into a Maybe, so with no books the Completable finishes
                // without calling uploadShelf.
                return filtered.flatMapCompletable { owner.uploadShelf(userId, migrated, it) }
            }

            3 -> {
                val needPush = p1 as Boolean
                // When needPush is false, a completed Completable is returned and migrateBookShelf
                // is not called.
                return if (needPush) owner.migrateBookShelf() else Completable.complete()
            }

            4 -> {
                val it = p1 as ResponseBody
                // string() reads the whole body into memory, and an OkHttp body can be consumed
                // only once.
                val json = it.string()
                val moshi = DataProvider.moshi()
                val type = com.squareup.moshi.Types.newParameterizedType(List::class.java, CloudBookModel::class.java)
                // A JSON null yields null from the adapter, and that null is replaced by an empty
                // list.
                val list = moshi.adapter<List<CloudBookModel>>(type, Util.NO_ANNOTATIONS, null).fromJson(json)
                return list ?: emptyList<CloudBookModel>()
            }

            5 -> {
                val books = p1 as BookModel
                // Returns whatever the DAO's insert gives back.
                return owner.coreStore.database.bookDao().insert(books.toEntity())
            }

            6 -> {
                val bookParams = p1 as Book
                val core = owner.coreStore
                val book = bookParams.run {
                    // Only the cover of this entity is used afterwards, copied into the shelf row
                    // below.
                    BookEntity(
                        id,
                        name,
                        chapterCount,
                        authorName,
                        0,
                        cover?.run { ImageEntity(vert, horz) },
                        intro,
                        shortIntro,
                        className,
                        subclassName,
                        lastChapterId,
                        lastChapterTitle,
                        updateTime,
                        voteNumber,
                        readNumber,
                        status,
                        label,
                        tags,
                        wordCount,
                        sectionId,
                        false,
                        updateTime,
                        updateTime,
                        evaluation,
                        bookUpdateState,
                        score,
                        bookTag,
                        createTime,
                        copyright,
                        isOriginal,
                        ageClass,
                        authorHomeLink,
                        isShortStory = isShortStory
                    )
                }
                val userId = core.userId()
                // New books go into the user's default folder, when there is one.
                val folderName = core.database.bookShelfDao().defaultFolderName(userId) ?: ""
                val database = core.database
                // The lookup uses the string form of the id, which is the tId stored on insert, so
                // calling this kind twice for the same book leaves one row.
                val localBook = database.bookShelfDao().getBook(userId, bookParams.id.toString())
                var pv = database.bookShelfDao().maxOrder(userId)
                var vipPv = database.bookShelfDao().maxOrderFile(userId)
                // The renumbering transaction runs only when the book is not yet on the shelf and
                // either order has reached 10000. The highest orders are then read again.
                if ((localBook == null && (vipPv >= 10000F || pv >= 10000F))) {
                    database.runInTransaction { database.bookShelfDao().renumber(userId) }
                    // The highest orders are read again so that the new row follows the renumbered
                    // values rather than the old ones near 10000.
                    pv = database.bookShelfDao().maxOrder(userId)
                    vipPv = database.bookShelfDao().maxOrderFile(userId)
                }
                if (localBook == null) {
                    val item = BookShelfEntity().apply {
                        this.userId = userId
                        this.sectionId = bookParams.sectionId
                        this.bookUpdate = bookParams.updateTime
                        this.bookStatus = bookParams.status
                        this.bookChapters = bookParams.chapterCount
                        this.lastChapterId = bookParams.lastChapterId
                        this.lastChapterTitle = bookParams.lastChapterTitle
                        this.bookId = bookParams.id
                        this.bookName = bookParams.name
                        this.subClassName = bookParams.subclassName
                        this.cover = book.cover
                        this.tId = bookParams.id.toString()
                        this.folderName = folderName
                        // Each value is one above the user's current highest, so orders of 42 and 7
                        // store 43 and 8: the new book sorts first.
                        this.order = pv + 1
                        this.orderFile = vipPv + 1
                        this.top = 0
                        // Seconds since the epoch, not milliseconds.
                        this.createTime = System.currentTimeMillis() / 1000
                        this.bookChecked = 0
                    }
                    database.bookShelfDao().insert(item)
                }
                // If the book was already on the shelf nothing is written, but Unit is still
                // returned.
                return Unit
            }

            7 -> {
                val it = p1 as ResponseBody
                val json = it.string()
                val moshi = DataProvider.moshi()
                // Produces the CloudBookDataModel that the final branch takes as its argument.
                return CloudBookDataModelJsonAdapter(moshi).fromJson(json)
            }

            else -> {
                val core = owner.coreStore
                val cloudBooks = p1 as CloudBookDataModel
                // The first-pull flag chooses between merging local favorites with the cloud list
                // and simply writing the cloud list over the shelf.
                if (cloudBooks.isFirstPull) { // 第一次登陆，开始进入迁移状态
                    val uid = core.userId()
                    // Set before anything is saved, so the upload through kind 2 passes true to
                    // uploadShelf.
                    core.preferences.putBoolean("uer_is_migration:$uid", true)

                    val remoteBookList: ArrayList<BookShelfEntity> = toShelfEntities(cloudBooks.books, uid)
                    val userId = core.userId()
                    val database = core.database
                    // Local favorites come from extendBookDao rather than the shelf table, and
                    // each one carries its book data in local.book.
                    val localBookList = database.extendBookDao().getFavorites(userId)

                    val saveList = mutableListOf<BookShelfEntity>()

                    // 本地和云端都有的书
                    val sharedBooks = localBookList
                        .filter { local ->
                            remoteBookList.firstOrNull {
                                // For a book found on both sides the local favorite's data is kept
                                // and the cloud row is dropped, so that book's cloud folder and
                                // orders are lost.
                                local.bookId == it.bookId
                            } != null
                        }
                        .map { local ->
                            val book = local.book
                            // The empty string, 0F, 0F and 0 fill the folder, order and top fields:
                            // the row goes to the root, and the save below gives it an order.
                            BookShelfEntity(
                                userId,
                                book.sectionId,
                                book.status,
                                book.bookUpdateTime,
                                book.chapterCount,
                                book.lastChapterId,
                                book.lastChapterTitle,
                                local.isGive,
                                local.bookId,
                                book.name,
                                book.subcategory,
                                book.cover,
                                local.badgeText,
                                local.badgeColor,
                                local.bookId.toString(),
                                "",
                                0F,
                                0F,
                                0,
                                local.favTime,
                                local.book.bookUpdateState
                            )
                        }

                    // 只在云端的书
                    val remoteOnlyBooks = remoteBookList
                        .filter { remote ->
                            localBookList.firstOrNull {
                                // Remote-only rows keep the folder names and orders that
                                // toShelfEntities gave them, and a nonzero orderFile survives the
                                // numbering below.
                                remote.bookId == it.bookId
                            } == null
                        }

                    // 只在本地的书
                    val localOnlyBooks = localBookList
                        .filter { local ->
                            remoteBookList.firstOrNull {
                                // Matching is by bookId with a linear search of the other list for
                                // each item, so each of the three filters takes time proportional
                                // to the product of the two list sizes.
                                local.bookId == it.bookId
                            } == null
                        }
                        .map { local ->
                            val book = local.book
                            // Uses the same placeholder folder, order and top values as the shared
                            // rows.
                            BookShelfEntity(
                                userId,
                                book.sectionId,
                                book.status,
                                book.bookUpdateTime,
                                book.chapterCount,
                                book.lastChapterId,
                                book.lastChapterTitle,
                                local.isGive,
                                local.bookId,
                                book.name,
                                book.subcategory,
                                book.cover,
                                local.badgeText,
                                local.badgeColor,
                                local.bookId.toString(),
                                "",
                                0F,
                                0F,
                                0,
                                local.favTime,
                                local.book.bookUpdateState
                            )
                        }

                    // The add order fixes each row's index for the numbering below: local-only
                    // rows first, then cloud-only rows, then shared rows.
                    saveList.addAll(localOnlyBooks)
                    saveList.addAll(remoteOnlyBooks)
                    saveList.addAll(sharedBooks)

                    // The count is taken before saveList is written and is passed to
                    // the save, so it is the shelf size from before the merge: rows with no order of
                    // their own are numbered after it, in saveList order.
                    val shelfCount = database.bookShelfDao().countShelf(userId) ?: 0

                    val saveSingle = Single.just(saveList).doOnSuccess {
                        // The index counts every row, so with shelfCount 5 and orderFile values 0,
                        // 3 and 0, the first row gets 6, the second keeps 3 and the third gets 8.
                        // The numbering and the insert run on subscription, on the io scheduler.
                        saveList.forEachIndexed { i, row -> if (row.orderFile == 0f) row.orderFile = (shelfCount + i + 1).toFloat() }
                        database.bookShelfDao().insert(saveList)
                    }.subscribeOn(Schedulers.io())
                    // The kind 2 Completable is built only after the insert succeeds, so its
                    // database read includes the saved rows. The list passed to it is not used.
                    return saveSingle.flatMapCompletable { BookshelfSyncFunction(owner, 2).invoke(it) as Completable }
                } else {
                    val userId = core.userId()
                    // Cleared on every later pull, so kind 2 passes false to uploadShelf for this
                    // user afterwards.
                    core.preferences.putBoolean("uer_is_migration:$userId", false)

                    val single = subscribeOnShelf(toShelfEntities(cloudBooks.books, userId), userId)
                    // A true result means the shelf held books missing from the cloud list, and
                    // kind 3 then calls migrateBookShelf. A false result completes at once.
                    return single.flatMapCompletable { BookshelfSyncFunction(owner, 3).invoke(it) as Completable }
                }
            }
        }
    }

    /**
     * Writes the cloud rows onto the user's shelf and tells whether the shelf holds books the cloud
     * list lacks (they are then pushed).
     */
    private fun subscribeOnShelf(books: List<BookShelfEntity>, userId: Int): Single<Boolean> = Single.fromCallable {
        // fromCallable defers all database work until subscription, unlike the queries that run
        // directly inside invoke.
        val dao = owner.coreStore.database.bookShelfDao()
        val cloudIds = books.map { it.bookId }.toSet()
        // Example: cloud ids {1, 2} and shelf rows with bookIds 2 and 5 give true because of 5.
        // The check runs on the rows stored before the insert.
        val localOnly = dao.getBooks(userId).any { it.bookId !in cloudIds }
        dao.insert(books)
        localOnly
    }

    /** Cloud shelf entries as shelf rows of the user: a folder is its own row (bookId 0), then its books. */
    private fun toShelfEntities(entries: List<*>, userId: Int): ArrayList<BookShelfEntity> {
        val rows = ArrayList<BookShelfEntity>()
        // A tId that does not parse as an Int gives bookId 0, while tId itself is kept as text.
        // Books inside a folder carry that folder's name, and top-level books carry the empty
        // string.
        fun add(m: CloudBookShelfModel, folderName: String) = rows.add(
            BookShelfEntity(
                userId, m.sectionId, m.bookStatus, m.bookUpdate, m.bookChapters, m.lastChapterId,
                m.lastChapterTitle, m.isGive, m.tId.toIntOrNull() ?: 0, m.bookName, m.subclassName,
                m.cover?.let { ImageEntity(it.vert, it.horz) }, m.badgeText, m.badgeColor, m.tId,
                folderName, m.orderFile, m.order, m.top, 0L, false, m.bookChecked, m.totaPv, m.sourceTotalPv
            )
        )
        // Entries of any other type are skipped without error. Rows keep the input order, with
        // each folder row placed just before its books.
        for (entry in entries) {
            when (entry) {
                is CloudBookShelfFolderModel -> {
                    rows.add(BookShelfEntity(userId = userId, tId = entry.tid, folderName = entry.folderName, order = entry.order, top = entry.top))
                    entry.books.forEach { add(it, entry.folderName) }
                }
                is CloudBookShelfModel -> add(entry, "")
            }
        }
        return rows
    }
}
