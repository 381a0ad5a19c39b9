/*
 * Writes and reads the book table through Room. insert binds every field of a BookEntity into one
 * INSERT OR REPLACE, findBook reads a row back by id through read, and updateLastChapterStatement
 * is a shared update for the latest-chapter columns. Column names are the only link between the
 * insert adapter and read, so a new column means extending the SQL, bind and read together.
 */
package app.util6

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.book.BookEntity
import app.book.ImageEntity
import dao.bindText
import dao.bool
import dao.float
import dao.int
import dao.long
import dao.readList
import dao.runInsert
import dao.text
import dao.textOrNull

/**
 * The books the app has loaded, one row per book.
 */
class BookDao(@JvmField val db: RoomDatabase) {

    /**
     * Bind indices are 1-based and follow the column list in createQuery, so a column added or
     * moved there must be matched in bind.
     */
    private val insertAdapter = object : EntityInsertionAdapter<BookEntity>(db) {
        // OR REPLACE turns a uniqueness conflict into delete-then-insert, so saving a loaded book
        // again overwrites its row instead of failing.
        override fun createQuery() = "INSERT OR REPLACE INTO `book` (`bookId`,`name`,`chapterCount`,`authorName`,`authorId`,`caption`,`shortCaption`,`category`,`subcategory`,`lastChapterId`,`lastChapterTitle`,`chapterUpdateTime`,`voteNumber`,`readNumber`,`status`,`label`,`tags`,`wordCount`,`sectionId`,`entireSubscribe`,`bookUpdateTime`,`chapterLatestUpdate`,`evaluation`,`bookUpdateState`,`score`,`bookTag`,`createTime`,`copyright`,`isOriginal`,`ageClass`,`authorHomeLink`,`totalPv`,`vipBookLabel`,`bookVip`,`isVipPreempt`,`isShortStory`,`vert`,`horz`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: BookEntity) {
            statement.bindLong(1, entity.bookId.toLong())
            statement.bindString(2, entity.name)
            statement.bindLong(3, entity.chapterCount.toLong())
            statement.bindString(4, entity.authorName)
            statement.bindLong(5, entity.authorId.toLong())
            statement.bindString(6, entity.caption)
            statement.bindString(7, entity.shortCaption)
            statement.bindString(8, entity.category)
            statement.bindString(9, entity.subcategory)
            statement.bindLong(10, entity.lastChapterId.toLong())
            statement.bindString(11, entity.lastChapterTitle)
            statement.bindLong(12, entity.chapterUpdateTime)
            statement.bindLong(13, entity.voteNumber.toLong())
            statement.bindLong(14, entity.readNumber.toLong())
            statement.bindLong(15, entity.status.toLong())
            statement.bindString(16, entity.label)
            statement.bindString(17, entity.tags)
            statement.bindLong(18, entity.wordCount.toLong())
            statement.bindLong(19, entity.sectionId.toLong())
            // Booleans are stored as 1 or 0; columns 24 and 36 do the same.
            statement.bindLong(20, if (entity.entireSubscribe) 1L else 0L)
            statement.bindLong(21, entity.bookUpdateTime)
            statement.bindLong(22, entity.chapterLatestUpdate)
            statement.bindString(23, entity.evaluation)
            statement.bindLong(24, if (entity.bookUpdateState) 1L else 0L)
            statement.bindDouble(25, entity.score.toDouble())
            statement.bindString(26, entity.bookTag)
            statement.bindLong(27, entity.createTime)
            statement.bindString(28, entity.copyright)
            statement.bindLong(29, entity.isOriginal.toLong())
            statement.bindString(30, entity.ageClass)
            statement.bindString(31, entity.authorHomeLink)
            statement.bindString(32, entity.totalPv)
            statement.bindLong(33, entity.vipBookLabel.toLong())
            statement.bindLong(34, entity.bookVip.toLong())
            statement.bindLong(35, entity.isVipPreempt.toLong())
            statement.bindLong(36, if (entity.isShortStory) 1L else 0L)
            // With no cover, both values passed here are null, and read turns two null columns
            // back into no cover.
            statement.bindText(37, entity.cover?.vert)
            statement.bindText(38, entity.cover?.horz)
        }
    }

    /** Binds chapterCount, lastChapterId, lastChapterTitle, chapterUpdateTime, then bookId. */
    @JvmField
    val updateLastChapterStatement = object : SharedSQLiteStatement(db) {
        // Compiled once per database and shared: a caller acquires it, binds the five values in
        // the order noted above, executes it and then releases it.
        override fun createQuery() =
            "update book set chapterCount=?, lastChapterId=?, lastChapterTitle=?, chapterUpdateTime=? where bookId=?"
    }

    fun insert(book: BookEntity) {
        // One book is wrapped in a one-element list for runInsert.
        db.runInsert(insertAdapter, listOf(book))
    }

    fun findBook(bookId: Int): BookEntity? {
        // The 1 is the number of bound arguments; the query object comes from Room's pool.
        val query = RoomSQLiteQuery.acquire("select * from book where bookId=?", 1)
        query.bindLong(1, bookId.toLong())
        // Null when no row has this id; otherwise the first row read.
        return db.readList(query, read = ::read).firstOrNull()
    }

    /**
     * JvmStatic lets Java callers reach read as BookDao.read.
     */
    companion object {
        /** One row of book or of the extend_book view. */
        @JvmStatic
        fun read(cursor: Cursor): BookEntity {
            // Columns are looked up by name, not by position, so any column order maps.
            val vert = cursor.textOrNull("vert")
            val horz = cursor.textOrNull("horz")
            // cover is the sixth constructor argument, between authorId and caption, unlike its
            // place at the end of the insert. A cover is built when either column is set: vert "a"
            // with horz null reads back as ImageEntity("a", null), but two nulls give a null
            // cover.
            return BookEntity(
                cursor.int("bookId"), cursor.text("name"), cursor.int("chapterCount"),
                cursor.text("authorName"), cursor.int("authorId"),
                if (vert == null && horz == null) null else ImageEntity(vert, horz),
                cursor.text("caption"), cursor.text("shortCaption"), cursor.text("category"),
                cursor.text("subcategory"), cursor.int("lastChapterId"), cursor.text("lastChapterTitle"),
                cursor.long("chapterUpdateTime"), cursor.int("voteNumber"), cursor.int("readNumber"),
                cursor.int("status"), cursor.text("label"), cursor.text("tags"), cursor.int("wordCount"),
                cursor.int("sectionId"), cursor.bool("entireSubscribe"), cursor.long("bookUpdateTime"),
                cursor.long("chapterLatestUpdate"), cursor.text("evaluation"), cursor.bool("bookUpdateState"),
                cursor.float("score"), cursor.text("bookTag"), cursor.long("createTime"),
                cursor.text("copyright"), cursor.int("isOriginal"), cursor.text("ageClass"),
                cursor.text("authorHomeLink"), cursor.text("totalPv"), cursor.int("vipBookLabel"),
                cursor.int("bookVip"), cursor.int("isVipPreempt"), cursor.bool("isShortStory")
            )
        }
    }
}
