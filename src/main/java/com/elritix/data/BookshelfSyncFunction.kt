package com.elritix.data

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.framework.common.ui.reader_group.ShelfSaveFunction
import app.model.Book
import callbacks.CallbackFunction
import cloud.ChapterModel
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.CloudBookDataModel
import com.elritix.data.network.model.CloudBookDataModelJsonAdapter
import cursorutil.CursorUtils
import app.model.BookCover
import app.book.BookEntity
import app.book.BookShelfEntity
import entity.ExtendBookWithBook
import com.squareup.moshi.internal.Util
import okhttp3.ResponseBody
import provider.DataProvider
import reactive.SingleFactory
import roomcompat.DbUtils
import task.ShelfTask
import kotlin.jvm.functions.Function1
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * Each kind expects its own p1 type and casts to it unchecked, so a mismatched argument throws
 * ClassCastException. The getBalance() value is used throughout as the user id for the shelf and
 * the settings keys.
 */
class BookshelfSyncFunction(val owner: BookShelfRepository, val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val book = p1 as Book
                val core = owner.coreStore
                val source = core.bookSource
                val userId = core.getBalance()
                val result = (source.holder.database as AppDatabase).bookShelfDao().countShelf(userId)
                // A null count counts as 0. The limit is inclusive: 99 books passes the book on,
                // and 100 or more gives error -3.
                return if ((result ?: 0) >= 100) {
                    SingleFactory.error(ResolvedErrorException(-3, "ERROR_BOOKSHELF_FULL"))
                } else {
                    SingleFactory.just(book)
                }
            }

            1 -> {
                val bookParams = p1 as List<*>
                val core = owner.coreStore
                val single = core.bookSource.subscribeOnShelf(
                    com.facebook.appevents.i_2.T(bookParams),
                    core.getBalance()
                )
                return Completable.fromSingle(single)
            }

            2 -> {
                // Only the type is checked here. The list itself is not used.
                p1 as List<*>
                val core = owner.coreStore
                val userId = core.getBalance()
                // The key must match the one written in the else branch. The flag is read when
                // this kind is invoked, not when the returned chain runs.
                val migrated = core.settings.getBoolean("uer_is_migration:$userId", false)
                val source = core.bookSource
                val shelfUserId = core.getBalance()
                val books = SingleFactory.just(
                    com.facebook.appevents.l_2.f0(
                        (source.holder.database as AppDatabase).bookShelfDao().getBooks(shelfUserId)
                    )
                )
                val filtered = books.filter(DataFunctionAdapter(DataLambda(29), 7))
                return io.reactivex.internal.operators.maybe.d_2(
                    filtered,
                    DataFunctionAdapter(BookshelfFlagFunction(owner, migrated, 1), 8)
                )
            }

            3 -> {
                val needPush = p1 as Boolean
                // When needPush is false, completable b_2.a is returned and migrateBookShelf is
                // not called.
                return if (needPush) owner.migrateBookShelf() else io.reactivex.internal.operators.completable.b_2.a
            }

            4 -> {
                val it = p1 as ResponseBody
                val settings = owner.coreStore.settings
                // string() reads the whole body at once, and the body cannot be read a second
                // time.
                val json = it.string()
                val moshi = (settings.source as DataProvider).moshi()
                val type = com.squareup.moshi.Types.newParameterizedType(List::class.java, ChapterModel::class.java)
                val list = moshi.adapter<List<ChapterModel>>(type, Util.NO_ANNOTATIONS, null).fromJson(json)
                // A null parse result becomes an empty list, so callers never get null here.
                return list ?: emptyList<ChapterModel>()
            }

            5 -> {
                val books = p1 as BookModel
                return owner.coreStore.bookSource.save(books.toEntity())
            }

            6 -> {
                val bookParams = p1 as Book
                val core = owner.coreStore
                val source = core.bookSource
                val book = bookParams.run {
                    // The fifth argument (author id) is 0, and entire-subscribe is false.
                    // updateTime fills all three time fields.
                    BookEntity(
                        id,
                        name,
                        chapterCount,
                        authorName,
                        0,
                        cover?.run { BookCover(vert, horz) },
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
                val userId = core.getBalance()
                val folderName = source.getLocalizedFolderName(core.getBalance())
                val database = source.holder.database as AppDatabase
                val localBook = database.bookShelfDao().getBook(userId, bookParams.id.toString())
                val pv = database.bookShelfDao().getOverAllTotalPv(userId)
                val vipPv = database.bookShelfDao().getVipTotalPv(userId)
                // The ShelfTask transaction runs only when the book is already on the shelf and
                // either total has reached 10000. A new book never triggers it.
                if ((localBook != null && (vipPv >= 10000F || pv >= 10000F))) {
                    database.runInTransaction(ShelfTask(source, userId, 0))
                }
                // Only a book not yet on the shelf is inserted. An existing row is left as it is.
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
                        // Each value is one above the user's current total, so totals of 42 and 7
                        // store 43 and 8.
                        this.bookUpdateTime = pv + 1
                        this.sourceTotalPv = vipPv + 1
                        this.order = 0
                        // The value is in seconds since the epoch, not milliseconds.
                        this.top = System.currentTimeMillis() / 1000
                        this.bookChecked = false
                        this.totalPv = 0
                    }
                    database.bookShelfDao().insert(item)
                }
                // Unit is returned whether or not a row was inserted.
                return Unit
            }

            7 -> {
                val it = p1 as ResponseBody
                val settings = owner.coreStore.settings
                val json = it.string()
                val moshi = (settings.source as DataProvider).moshi()
                // fromJson can return null for a JSON null body, and that null is passed straight
                // back to the caller.
                return CloudBookDataModelJsonAdapter(moshi).fromJson(json)
            }

            else -> {
                val core = owner.coreStore
                val cloudBooks = p1 as CloudBookDataModel
                // This branch sets the "uer_is_migration:<uid>" flag to true before any database
                // work. Kind 2, chained after the save below, reads that same key, so it sees true
                // on this path.
                if (cloudBooks.isFirst) { // 第一次登陆，开始进入迁移状态
                    val uid = core.getBalance()
                    core.settings.putBoolean("uer_is_migration:$uid", true)

                    val source = core.bookSource
                    val remoteBookList: ArrayList<BookShelfEntity> =
                        com.facebook.appevents.i_2.T(cloudBooks.books)
                    val userId = core.getBalance()
                    val database = source.holder.database as AppDatabase
                    val extendBookStore = database.extendBookStore()
                    // Only favorites of this uid are read, oldest readTime first and then oldest
                    // favTime.
                    val query = RoomSQLiteQuery.a(
                        1,
                        "select * from extend_book where favorite = 1 and uid=? order by readTime asc, favTime asc"
                    )
                    query.bindLong(1, userId.toLong())
                    val roomDatabase = extendBookStore.source as RoomDatabase
                    // The cursor query below blocks the calling thread, so it must not run inside
                    // a suspending Room transaction.
                    roomDatabase.assertNotSuspendingTransaction()
                    val cursor: Cursor = DbUtils.query(roomDatabase, query, false)
                    val localBookList = try {
                        val bookIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "bookId")
                        val chapterIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "chapterId")
                        val chapterPositionIndex = CursorUtils.getColumnIndexOrThrow(cursor, "chapterPosition")
                        val indexPositionIndex = CursorUtils.getColumnIndexOrThrow(cursor, "indexPosition")
                        val chapterTitleIndex = CursorUtils.getColumnIndexOrThrow(cursor, "chapterTitle")
                        val readTimeIndex = CursorUtils.getColumnIndexOrThrow(cursor, "readTime")
                        val favoriteIndex = CursorUtils.getColumnIndexOrThrow(cursor, "favorite")
                        val autoSubscribeIndex = CursorUtils.getColumnIndexOrThrow(cursor, "autoSubscribe")
                        val favTimeIndex = CursorUtils.getColumnIndexOrThrow(cursor, "favTime")
                        val isGiveIndex = CursorUtils.getColumnIndexOrThrow(cursor, "isGive")
                        val uidIndex = CursorUtils.getColumnIndexOrThrow(cursor, "uid")
                        val badgeTextIndex = CursorUtils.getColumnIndexOrThrow(cursor, "badgeText")
                        val badgeColorIndex = CursorUtils.getColumnIndexOrThrow(cursor, "badgeColor")
                        val firstChapterIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "firstChapterId")
                        // "bookId:1" is the second bookId column in the joined result, kept apart
                        // from the first one.
                        val joinedBookIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "bookId:1")
                        val nameIndex = CursorUtils.getColumnIndexOrThrow(cursor, "name")
                        val chapterCountIndex = CursorUtils.getColumnIndexOrThrow(cursor, "chapterCount")
                        val authorNameIndex = CursorUtils.getColumnIndexOrThrow(cursor, "authorName")
                        val authorIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "authorId")
                        val captionIndex = CursorUtils.getColumnIndexOrThrow(cursor, "caption")
                        val shortCaptionIndex = CursorUtils.getColumnIndexOrThrow(cursor, "shortCaption")
                        val categoryIndex = CursorUtils.getColumnIndexOrThrow(cursor, "category")
                        val subcategoryIndex = CursorUtils.getColumnIndexOrThrow(cursor, "subcategory")
                        val lastChapterIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "lastChapterId")
                        val lastChapterTitleIndex = CursorUtils.getColumnIndexOrThrow(cursor, "lastChapterTitle")
                        val chapterUpdateTimeIndex = CursorUtils.getColumnIndexOrThrow(cursor, "chapterUpdateTime")
                        val voteNumberIndex = CursorUtils.getColumnIndexOrThrow(cursor, "voteNumber")
                        val readNumberIndex = CursorUtils.getColumnIndexOrThrow(cursor, "readNumber")
                        val statusIndex = CursorUtils.getColumnIndexOrThrow(cursor, "status")
                        val labelIndex = CursorUtils.getColumnIndexOrThrow(cursor, "label")
                        val tagsIndex = CursorUtils.getColumnIndexOrThrow(cursor, "tags")
                        val wordCountIndex = CursorUtils.getColumnIndexOrThrow(cursor, "wordCount")
                        val sectionIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "sectionId")
                        val entireSubscribeIndex = CursorUtils.getColumnIndexOrThrow(cursor, "entireSubscribe")
                        val bookUpdateTimeIndex = CursorUtils.getColumnIndexOrThrow(cursor, "bookUpdateTime")
                        val chapterLatestUpdateIndex = CursorUtils.getColumnIndexOrThrow(cursor, "chapterLatestUpdate")
                        val evaluationIndex = CursorUtils.getColumnIndexOrThrow(cursor, "evaluation")
                        val bookUpdateStateIndex = CursorUtils.getColumnIndexOrThrow(cursor, "bookUpdateState")
                        val scoreIndex = CursorUtils.getColumnIndexOrThrow(cursor, "score")
                        val bookTagIndex = CursorUtils.getColumnIndexOrThrow(cursor, "bookTag")
                        val createTimeIndex = CursorUtils.getColumnIndexOrThrow(cursor, "createTime")
                        val copyrightIndex = CursorUtils.getColumnIndexOrThrow(cursor, "copyright")
                        val isOriginalIndex = CursorUtils.getColumnIndexOrThrow(cursor, "isOriginal")
                        val ageClassIndex = CursorUtils.getColumnIndexOrThrow(cursor, "ageClass")
                        val authorHomeLinkIndex = CursorUtils.getColumnIndexOrThrow(cursor, "authorHomeLink")
                        val totalPvIndex = CursorUtils.getColumnIndexOrThrow(cursor, "totalPv")
                        val vipBookLabelIndex = CursorUtils.getColumnIndexOrThrow(cursor, "vipBookLabel")
                        val bookVipIndex = CursorUtils.getColumnIndexOrThrow(cursor, "bookVip")
                        val isVipPreemptIndex = CursorUtils.getColumnIndexOrThrow(cursor, "isVipPreempt")
                        val isShortStoryIndex = CursorUtils.getColumnIndexOrThrow(cursor, "isShortStory")
                        val vertIndex = CursorUtils.getColumnIndexOrThrow(cursor, "vert")
                        val horzIndex = CursorUtils.getColumnIndexOrThrow(cursor, "horz")
                        val result = ArrayList<ExtendBookWithBook>(cursor.count)
                        while (cursor.moveToNext()) {
                            // 封面两列都为空时不生成封面
                            val cover = if (cursor.isNull(vertIndex) && cursor.isNull(horzIndex)) {
                                null
                            } else {
                                BookCover(
                                    if (cursor.isNull(vertIndex)) null else cursor.getString(vertIndex),
                                    if (cursor.isNull(horzIndex)) null else cursor.getString(horzIndex)
                                )
                            }
                            val book = BookEntity(
                                cursor.getInt(bookIdIndex),
                                cursor.getString(nameIndex),
                                cursor.getInt(chapterCountIndex),
                                cursor.getString(authorNameIndex),
                                cursor.getInt(authorIdIndex),
                                cover,
                                cursor.getString(captionIndex),
                                cursor.getString(shortCaptionIndex),
                                cursor.getString(categoryIndex),
                                cursor.getString(subcategoryIndex),
                                cursor.getInt(lastChapterIdIndex),
                                cursor.getString(lastChapterTitleIndex),
                                cursor.getLong(chapterUpdateTimeIndex),
                                cursor.getInt(voteNumberIndex),
                                cursor.getInt(readNumberIndex),
                                cursor.getInt(statusIndex),
                                cursor.getString(labelIndex),
                                cursor.getString(tagsIndex),
                                cursor.getInt(wordCountIndex),
                                cursor.getInt(sectionIdIndex),
                                cursor.getInt(entireSubscribeIndex) != 0,
                                cursor.getLong(bookUpdateTimeIndex),
                                cursor.getLong(chapterLatestUpdateIndex),
                                cursor.getString(evaluationIndex),
                                cursor.getInt(bookUpdateStateIndex) != 0,
                                cursor.getFloat(scoreIndex),
                                cursor.getString(bookTagIndex),
                                cursor.getLong(createTimeIndex),
                                cursor.getString(copyrightIndex),
                                cursor.getInt(isOriginalIndex),
                                cursor.getString(ageClassIndex),
                                cursor.getString(authorHomeLinkIndex),
                                cursor.getString(totalPvIndex),
                                cursor.getInt(vipBookLabelIndex),
                                cursor.getInt(bookVipIndex),
                                cursor.getInt(isVipPreemptIndex),
                                cursor.getInt(isShortStoryIndex) != 0
                            )
                            result.add(
                                ExtendBookWithBook(
                                    book,
                                    cursor.getInt(joinedBookIdIndex),
                                    cursor.getInt(chapterIdIndex),
                                    cursor.getInt(chapterPositionIndex),
                                    cursor.getInt(indexPositionIndex),
                                    cursor.getString(chapterTitleIndex),
                                    cursor.getLong(readTimeIndex),
                                    cursor.getInt(favoriteIndex) != 0,
                                    cursor.getInt(autoSubscribeIndex) != 0,
                                    cursor.getLong(favTimeIndex),
                                    cursor.getInt(isGiveIndex),
                                    cursor.getInt(uidIndex),
                                    cursor.getString(badgeTextIndex),
                                    cursor.getString(badgeColorIndex),
                                    cursor.getInt(firstChapterIdIndex)
                                )
                            )
                        }
                        result
                    } finally {
                        cursor.close()
                        query.release()
                    }

                    val saveList = mutableListOf<BookShelfEntity>()

                    // 本地和云端都有的书
                    val sharedBooks = localBookList
                        .filter { local ->
                            remoteBookList.firstOrNull {
                                local.bookId == it.bookId
                            } != null
                        }
                        .map { local ->
                            val book = local.book
                            // The empty string, 0F, 0F and 0 fill the pv-related fields. Real
                            // totals are not carried over from the extend_book row.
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
                                remote.bookId == it.bookId
                            } == null
                        }

                    // 只在本地的书
                    val localOnlyBooks = localBookList
                        .filter { local ->
                            remoteBookList.firstOrNull {
                                local.bookId == it.bookId
                            } == null
                        }
                        .map { local ->
                            val book = local.book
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

                    // The order of the save list is local-only books, then cloud-only, then
                    // shared. Within each local group, rows keep the query order of readTime and
                    // then favTime, both ascending.
                    saveList.addAll(localOnlyBooks)
                    saveList.addAll(remoteOnlyBooks)
                    saveList.addAll(sharedBooks)

                    // The count is taken before saveList is written and is passed to
                    // ShelfSaveFunction, so it is the shelf size from before the merge.
                    val shelfCount = database.bookShelfDao().countShelf(userId) ?: 0

                    val saveSingle = SingleFactory.just(saveList).doOnSuccess(CallbackFunction(ShelfSaveFunction(shelfCount, userId, saveList, source), 23)).subscribeOn(Schedulers.io())
                    return io.reactivex.internal.operators.single.f_2(
                        saveSingle,
                        DataFunctionWrapper(BookshelfSyncFunction(owner, 2), 27)
                    )
                } else {
                    // Outside the first login the flag is cleared, and cloud books go straight to
                    // subscribeOnShelf with no local merge. Kind 3 then decides whether to push.
                    val userId = core.getBalance()
                    core.settings.putBoolean("uer_is_migration:$userId", false)

                    val single = core.bookSource.subscribeOnShelf(
                        com.facebook.appevents.i_2.T(cloudBooks.books),
                        core.getBalance()
                    )
                    return io.reactivex.internal.operators.single.f_2(
                        single,
                        DataFunctionWrapper(BookshelfSyncFunction(owner, 3), 29)
                    )
                }
            }
        }
    }
}
