package com.elritix.data

import androidx.room.RoomDatabase
import com.elritix.data.database.AppDatabase
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.y0_2
import local.BookShelfQueryCallable
import provider.DatabaseProvider
import reactive.AsyncSingle
import scheduling.SchedulerProvider
import shelf.ShelfOperations
import tasks.MoveBooksToFolderTask
import transform.ComposeTransformer
import androidx.room.RoomSQLiteQuery

/** @noinspection SpellCheckingInspection*/
class BookShelfRepository(coreStore: CoreStore, variant: Int) {

    @JvmField
    val coreStore: CoreStore

    init {
        when (variant) {
            1 -> {
                this.coreStore = coreStore
                TimeUnit.SECONDS.toMillis(0L)
            }
            else -> this.coreStore = coreStore
        }
    }

    /**
     * Removal is the last stage. SingleFlatMapCompletable runs it only after the earlier stages
     * emit a value, so an error before that leaves the shelf untouched.
     */
    fun removeFromShelf(bookId: Int): SingleFlatMapCompletable<*> {
        val source = ShelfOperations.createRemovalSource(this, bookId)
        val first = ShelfRepositoryFunction(this, 0)
        val firstAdapter = RxFunctionAdapter(first, 28)
        val mapped = source.flatMap(firstAdapter)
        val second = ShelfRepositoryFunction(this, 6)
        val secondWrapper = RxFunctionWrapper(second, 9)
        val handled = mapped.doOnSuccess(secondWrapper)
        val removal = androidx.compose.runtime.snapshots.s_2(this, bookId, 8)
        val removalWrapper = RxFunctionWrapper(removal, 13)
        return SingleFlatMapCompletable(handled, removalWrapper)
    }

    /**
     * Emits the current user's whole shelf, mapped by ShelfListMapper.
     */
    fun getBookShelf(): io.reactivex.internal.operators.flowable.f0_2 {
        val dataStore = coreStore.dataStore
        val userId = coreStore.userId
        val dao = ((dataStore.databaseProvider as DatabaseProvider).database as AppDatabase).bookShelfDao()
        // Rows with bookId 0 or below are left out. Pinned rows come first (top desc), then the
        // rest by orderFile descending.
        val query = RoomSQLiteQuery.acquire("SELECT `userId`, `sectionId`, `bookStatus`, `bookUpdate`, `bookChapters`, `lastChapterId`, `lastChapterTitle`, `isGive`, `bookId`, `bookName`, `subClassName`, `badgeText`, `badgeColor`, `tId`, `folderName`, `orderFile`, `order`, `top`, `createTime`, `bookUpdateState`, `bookChecked`, `totalPv`, `sourceTotalPv`, `vert`, `horz`, `chapterId`, `chapterPosition`, `indexPosition`, `chapterTitle`, `readTime`, `favorite`, `autoSubscribe`, `favTime` FROM (select * from extend_book_shelf where userId=? and bookId>0  order by top desc,`orderFile` desc)", 1)
        // The SQL has a single placeholder, and it takes the user id.
        query.bindLong(1, userId.toLong())
        // The query reads only extend_book_shelf, which is the one table name passed here.
        val flowable = androidx.room.RxRoom.createFlowable(
            dao.database as RoomDatabase,
            arrayOf("extend_book_shelf"),
            BookShelfQueryCallable(dao, query, 1)
        )
        val mapper = ShelfListMapper(1)
        val mapperWrapper = RxFunctionWrapper(mapper, 11)
        return flowable.map(mapperWrapper)
    }

    /**
     * Uses the same columns as getBookShelf, narrowed to one book of the current user.
     */
    fun getBookShelfItem(bookId: Int): io.reactivex.internal.operators.flowable.f0_2 {
        val dataStore = coreStore.dataStore
        val userId = coreStore.userId
        val dao = ((dataStore.databaseProvider as DatabaseProvider).database as AppDatabase).bookShelfDao()
        val query = RoomSQLiteQuery.acquire("SELECT `userId`, `sectionId`, `bookStatus`, `bookUpdate`, `bookChapters`, `lastChapterId`, `lastChapterTitle`, `isGive`, `bookId`, `bookName`, `subClassName`, `badgeText`, `badgeColor`, `tId`, `folderName`, `orderFile`, `order`, `top`, `createTime`, `bookUpdateState`, `bookChecked`, `totalPv`, `sourceTotalPv`, `vert`, `horz`, `chapterId`, `chapterPosition`, `indexPosition`, `chapterTitle`, `readTime`, `favorite`, `autoSubscribe`, `favTime` FROM (select * from extend_book_shelf where userId=? and bookId=?)", 2)
        // The placeholders run userId first, then bookId. Swapping the two would match the wrong
        // rows.
        query.bindLong(1, userId.toLong())
        query.bindLong(2, bookId.toLong())
        val flowable = androidx.room.RxRoom.createFlowable(
            dao.database as RoomDatabase,
            arrayOf("extend_book_shelf"),
            BookShelfQueryCallable(dao, query, 2)
        )
        val mapper = ShelfValueMapper(25)
        val mapperWrapper = RxFunctionWrapper(mapper, 1)
        return flowable.map(mapperWrapper)
    }

    fun moveBooksToFolder(folderName: String, bookIds: Set<Int>, isPart: Boolean) {
        val dataStore = coreStore.dataStore
        val userId = coreStore.userId
        ((dataStore.databaseProvider as DatabaseProvider).database as AppDatabase)
            .p(MoveBooksToFolderTask(dataStore, userId, isPart, folderName, bookIds))
    }

    /**
     * The migration flag is read once, here, before the chain is built. It defaults to false when
     * it was never stored.
     */
    fun migrateBookShelf(): SingleFlatMapCompletable<*> {
        val preferenceStore = coreStore.preferenceStore
        val userId = coreStore.userId
        // Whether the book shelf of this user was already migrated
        val migrated = preferenceStore.getBoolean("uer_is_migration:$userId", false)
        val dataStore = coreStore.dataStore
        val currentUserId = coreStore.userId
        val statistics = AsyncSingle.wrap(
            com.facebook.appevents.l_2.f0(
                ((dataStore.databaseProvider as DatabaseProvider).database as AppDatabase)
                    .readingStatisticDao().queryByUser(currentUserId)
            )
        )
        val filterMapper = ShelfValueMapper(24)
        val filterAdapter = RxFunctionAdapter(filterMapper, 24)
        val filtered = statistics.filter(filterAdapter)
        val migration = MigrationFunction(this, migrated, 0)
        val migrationAdapter = RxFunctionAdapter(migration, 25)
        val migrating = io.reactivex.internal.operators.maybe.f_2(filtered, migrationAdapter)
        val schedulers = SchedulerProvider.instance
        val transformerSource = y0_2(20)
        val transformer = ComposeTransformer(transformerSource, 16)
        val composed = migrating.onErrorResumeNext(transformer)
        val completion = ShelfRepositoryFunction(this, 1)
        val completionAdapter = RxFunctionAdapter(completion, 26)
        // The completion step runs only after the migration single succeeds.
        return SingleFlatMapCompletable(composed, completionAdapter)
    }
}
