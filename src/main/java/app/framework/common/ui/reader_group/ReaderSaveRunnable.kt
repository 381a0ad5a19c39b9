package app.framework.common.ui.reader_group

import androidx.room.RoomDatabase
import com.elritix.data.CoreDataSource
import com.elritix.data.database.AppDatabase_Impl
/* waits on a caller of mode 1 (none in the build: BookDataRepository.saveReadLog keeps the reading place)
import com.elritix.data.database.AppDatabase
import app.book.BookLibraryEntity
import app.adapter.DatabaseHolder
*/
import app.book.BookmarkEntity
import io.reactivex.functions.Action
import app.model.Bookmark
import app.core2.AppGlobals

/**
 * One Action covering two saves, chosen by mode. The bookmark constructor sets mode 0 and the
 * library-progress constructor sets mode 1, so each mode's casts of source and value always match.
 */
class ReaderSaveRunnable private constructor(
    val mode: Int,
    val source: Any,
    val bookId: Int,
    val chapterId: Int,
    val position: Int,
    val chapterTitle: String,
    val value: Any?
) : Action {
    constructor(source: ReaderViewModel, bookId: Int, chapterId: Int, position: Int, chapterTitle: String, note: String) :
        this(0, source, bookId, chapterId, position, chapterTitle, note)

    /**
     * Unlike the bookmark constructor, chapterTitle comes before position here. Positional calls
     * must follow this order.
     */
    constructor(source: CoreDataSource, bookId: Int, chapterId: Int, chapterTitle: String, position: Int, value: Int?) :
        this(1, source, bookId, chapterId, position, chapterTitle, value)

    override fun run() {
        when (mode) {
            0 -> {
                val vm = source as ReaderViewModel
                val note = value as String
                // 本地备份
                val ls = vm.bookmarkRepository
                val bmId = vm.bookId
                val now = System.currentTimeMillis()
                val uid = AppGlobals.getCount()
                val bm = Bookmark(null, bmId, bookId, chapterId, position, chapterTitle, note, now, uid)
                val dataStore = ls.store
                val entity = BookmarkEntity(bmId, bookId, chapterId, position, chapterTitle, note, now, uid)
                val dao = dataStore.database.bookmarkDao()
                val db: RoomDatabase = dao.database as AppDatabase_Impl
                // Throws if run on the main thread, so this Action must be dispatched to a
                // background thread.
                db.assertNotMainThread()
                // endTransaction in finally commits only if setTransactionSuccessful was reached.
                // A throwing insert rolls the bookmark back.
                db.beginTransaction()
                try {
                    dao.insert(entity)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
            /* waits on a caller of mode 1 (none in the build: BookDataRepository.saveReadLog keeps the reading place)
            else -> {
                val store = source as CoreDataSource
                val dataSource = store.coreStore.localStore
                val uid = value as Int
                val accountId = store.coreStore.getAccountId()
                val localStore = ((dataSource.databaseHolder as DatabaseHolder).database as AppDatabase).bookLibraryDao()
                val existing = localStore.findBookLibrary(accountId, bookId)
                // With no row for this account and book, a new row carries only reading progress.
                // Otherwise the favourite, subscription, badge and first-chapter fields are copied
                // so saving progress never resets them.
                if (existing == null) {
                    // Library timestamps are seconds since the epoch (milliseconds / 1000).
                    localStore.insert(BookLibraryEntity(bookId, chapterId, position, uid, chapterTitle, System.currentTimeMillis() / 1000, uid = accountId))
                } else {
                    localStore.insert(BookLibraryEntity(existing.bookId, chapterId, position, uid, chapterTitle, System.currentTimeMillis() / 1000, existing.favorite, existing.autoSubscribe, existing.favTime, existing.give, existing.uid, existing.badgeText, existing.badgeColor, existing.firstChapterId))
                }
                // Uses the same seconds value, narrowed to Int.
                dataSource.updateDownloadProgress(accountId, bookId, chapterId, (System.currentTimeMillis() / 1000).toInt())
            }
            */
            else -> throw IllegalArgumentException("no mode $mode")
        }
    }
}
