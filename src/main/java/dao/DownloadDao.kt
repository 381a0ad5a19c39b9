/*
 * Keeps each user's book download rows in the download table. A replacing insert starts or
 * refreshes a row, two prebuilt shared statements update its progress or remove it, and observeAll
 * streams the user's rows. The cover's vertical and horizontal image texts are stored as two
 * nullable columns and are rebuilt into one cover object, or none, when read. Because observeAll's
 * Flowable is tied to the download table, every insert, updateState and delete made here makes it
 * emit the list again.
 */
package dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.sqlite.db.SupportSQLiteStatement
import app.book.DownloadEntity
import app.book.ImageEntity
import app.util6.UserDataCleanupSqlQuery
import io.reactivex.Flowable

/** The download table; the download screen queries it through [database]. */
class DownloadDao(@JvmField val database: RoomDatabase) {

    private val insertAdapter = object : EntityInsertionAdapter<DownloadEntity>(database) {
        // INSERT OR REPLACE lets a book that is downloaded again overwrite the row that clashes on
        // the table's key.
        override fun createQuery() = "INSERT OR REPLACE INTO `download` (`userId`,`bookId`,`bookName`,`subClassName`,`downloadState`,`downloadedChapterNum`,`chapterId`,`updateTime`,`downloadingChapterNum`,`vert`,`horz`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: DownloadEntity) {
            statement.bindLong(1, entity.userId.toLong())
            statement.bindLong(2, entity.bookId.toLong())
            statement.bindString(3, entity.bookName)
            statement.bindString(4, entity.subClassName)
            statement.bindLong(5, entity.downloadState.toLong())
            statement.bindLong(6, entity.downloadedChapterNum.toLong())
            statement.bindLong(7, entity.chapterId.toLong())
            statement.bindLong(8, entity.updateTime)
            statement.bindLong(9, entity.downloadingChapterNum.toLong())
            // A missing cover or a missing image text is stored as NULL, so reading the row back
            // can rebuild a null cover.
            entity.cover?.vert?.let { statement.bindString(10, it) } ?: statement.bindNull(10)
            entity.cover?.horz?.let { statement.bindString(11, it) } ?: statement.bindNull(11)
        }
    }

    /** "delete from download where bookId=? and userId=?" */
    private val deleteStatement = UserDataCleanupSqlQuery(database, 2)

    /** "update download set downloadState=?, downloadedChapterNum=?, updateTime=?, downloadingChapterNum=? where bookId=? and userId=?" */
    private val updateStateStatement = UserDataCleanupSqlQuery(database, 3)

    fun insert(entity: DownloadEntity) {
        database.runInsert(insertAdapter, listOf(entity))
    }

    /** Sets a download's state and chapter counts; the update time is now, in seconds. */
    fun updateState(bookId: Int, userId: Int, state: Int, downloadedNum: Int, downloadingNum: Int): Int =
        database.runUpdate(updateStateStatement) {
            it.bindLong(1, state.toLong())
            it.bindLong(2, downloadedNum.toLong())
            // Integer division of milliseconds by 1000 drops the remainder, for example 12,345 ms
            // becomes 12 s.
            it.bindLong(3, System.currentTimeMillis() / 1000)
            it.bindLong(4, downloadingNum.toLong())
            // bookId and userId fill the last two placeholders, the WHERE clause, so only that
            // user's row for the book changes.
            it.bindLong(5, bookId.toLong())
            it.bindLong(6, userId.toLong())
        }

    fun delete(bookId: Int, userId: Int): Int = database.runUpdate(deleteStatement) {
        it.bindLong(1, bookId.toLong())
        it.bindLong(2, userId.toLong())
    }

    /** The user's downloads by download state, then the latest first; again on every change. */
    fun observeAll(userId: Int): Flowable<List<DownloadEntity>> =
        RxRoom.createFlowable(database, arrayOf("download")) {
            // Ascending downloadState groups rows that share a state, and within a state the row
            // updated most recently comes first.
            val query = RoomSQLiteQuery.acquire("select * from download where userId=? order by downloadState, updateTime desc", 1)
            query.bindLong(1, userId.toLong())
            database.readList(query) {
                val vert = it.textOrNull("vert")
                val horz = it.textOrNull("horz")
                // The cover is null only when both image texts are null. If one text is present,
                // the cover is still built and the other text is left null.
                DownloadEntity(
                    it.int("userId"), it.int("bookId"), it.text("bookName"), it.text("subClassName"),
                    if (vert == null && horz == null) null else ImageEntity(vert, horz),
                    it.int("downloadState"), it.int("downloadedChapterNum"), it.int("chapterId"),
                    it.long("updateTime"), it.int("downloadingChapterNum")
                )
            }
        }
}
