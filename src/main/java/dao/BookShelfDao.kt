package dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import io.reactivex.Flowable
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.book.BookShelfEntity
import app.book.ImageEntity
import app.util6.LibraryShelfSqlQuery

/**
 * The book shelf of each user: books (bookId > 0) and folders (bookId <= 0).
 */
class BookShelfDao(@JvmField val database: RoomDatabase) {

    private val insertAdapter = object : EntityInsertionAdapter<BookShelfEntity>(database) {
        override fun createQuery() = "INSERT OR REPLACE INTO `book_shelf` (`userId`,`sectionId`,`bookStatus`,`bookUpdate`,`bookChapters`,`lastChapterId`,`lastChapterTitle`,`isGive`,`bookId`,`bookName`,`subClassName`,`badgeText`,`badgeColor`,`tId`,`folderName`,`orderFile`,`order`,`top`,`createTime`,`bookUpdateState`,`bookChecked`,`totalPv`,`sourceTotalPv`,`vert`,`horz`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: BookShelfEntity) {
            statement.bindLong(1, entity.userId.toLong())
            statement.bindLong(2, entity.sectionId.toLong())
            statement.bindLong(3, entity.bookStatus.toLong())
            statement.bindLong(4, entity.bookUpdate)
            statement.bindLong(5, entity.bookChapters.toLong())
            statement.bindLong(6, entity.lastChapterId.toLong())
            statement.bindString(7, entity.lastChapterTitle)
            statement.bindLong(8, entity.isGive.toLong())
            statement.bindLong(9, entity.bookId.toLong())
            statement.bindString(10, entity.bookName)
            statement.bindString(11, entity.subClassName)
            statement.bindString(12, entity.badgeText)
            statement.bindString(13, entity.badgeColor)
            statement.bindString(14, entity.tId)
            statement.bindString(15, entity.folderName)
            statement.bindDouble(16, entity.orderFile.toDouble())
            statement.bindDouble(17, entity.order.toDouble())
            statement.bindLong(18, entity.top.toLong())
            statement.bindLong(19, entity.createTime)
            statement.bindLong(20, if (entity.bookUpdateState) 1L else 0L)
            statement.bindLong(21, entity.bookChecked.toLong())
            statement.bindString(22, entity.totalPv)
            statement.bindLong(23, entity.sourceTotalPv.toLong())
            statement.bindText(24, entity.cover?.vert)
            statement.bindText(25, entity.cover?.horz)
        }
    }

    /** "delete from book_shelf where bookId=? and userId=? and top < 2" */
    @JvmField
    val deleteBookStatement = LibraryShelfSqlQuery(database, 22)

    fun insert(entity: BookShelfEntity) {
        database.runInsert(insertAdapter, listOf(entity))
    }

    fun insert(entities: List<BookShelfEntity>) {
        database.runInsert(insertAdapter, entities)
    }

    /** Removes a book of the user from the shelf; pinned system rows (top 2) stay. */
    fun deleteBook(bookId: Int, userId: Int): Int =
        database.runUpdate(deleteBookStatement) {
            it.bindLong(1, bookId.toLong())
            it.bindLong(2, userId.toLong())
        }

    /** The user's books, pinned first. */
    fun getBooks(userId: Int): List<BookShelfEntity> {
        val query = RoomSQLiteQuery.acquire("select * from book_shelf where userId=? and bookId>0 order by top desc, orderFile desc", 1)
        query.bindLong(1, userId.toLong())
        return database.readList(query, read = ::read)
    }

    fun getBook(userId: Int, bookId: String): BookShelfEntity? {
        val query = RoomSQLiteQuery.acquire("select * from book_shelf where userId=? and bookId=?", 2)
        query.bindLong(1, userId.toLong())
        query.bindString(2, bookId)
        return database.readList(query, read = ::read).firstOrNull()
    }

    fun countShelf(userId: Int): Int? {
        val query = RoomSQLiteQuery.acquire("select count(*) from book_shelf where userId=? and bookId>0", 1)
        query.bindLong(1, userId.toLong())
        return database.readList(query) { if (it.isNull(0)) null else it.getInt(0) }.firstOrNull()
    }

    /** How many of the user's shelf books have an update, again on every write to the shelf. */
    fun countUpdatedBooks(userId: Int): Flowable<Int> = RxRoom.createFlowable(database, arrayOf("book_shelf")) {
        val query = RoomSQLiteQuery.acquire("select count(*) from book_shelf where userId=? and bookId>0 and bookUpdateState=1", 1)
        query.bindLong(1, userId.toLong())
        database.readList(query) { it.getInt(0) }.firstOrNull() ?: 0
    }

    /** The highest `order` of the user's shelf rows, 0 for an empty shelf. */
    fun maxOrder(userId: Int): Float = readMax("select max(`order`) from book_shelf where userId=?", userId)

    /** The highest orderFile of the user's shelf rows, 0 for an empty shelf. */
    fun maxOrderFile(userId: Int): Float = readMax("select max(orderFile) from book_shelf where userId=?", userId)

    private fun readMax(sql: String, userId: Int): Float {
        val query = RoomSQLiteQuery.acquire(sql, 1)
        query.bindLong(1, userId.toLong())
        return database.readList(query) { if (it.isNull(0)) 0f else it.getFloat(0) }.firstOrNull() ?: 0f
    }

    /** The user's default folder (its row has top 2), where new books go; null when there is none. */
    fun defaultFolderName(userId: Int): String? {
        val query = RoomSQLiteQuery.acquire("select folderName from book_shelf where userId=? and top == 2", 1)
        query.bindLong(1, userId.toLong())
        return database.readList(query) { it.getString(0) }.firstOrNull()
    }

    private val orderStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "update book_shelf set `order`=?, orderFile=? where userId=? and bookId=? and folderName=?"
    }

    /** Numbers the user's books 1, 2, ... by their `order` and by their orderFile, keeping both orders. */
    fun renumber(userId: Int) {
        val books = getBooks(userId)
        val order = books.sortedBy { it.order }.withIndex().associate { (i, b) -> b to i + 1f }
        books.sortedBy { it.orderFile }.forEachIndexed { i, b ->
            database.runUpdate(orderStatement) {
                it.bindDouble(1, order.getValue(b).toDouble())
                it.bindDouble(2, i + 1.0)
                it.bindLong(3, userId.toLong())
                it.bindLong(4, b.bookId.toLong())
                it.bindString(5, b.folderName)
            }
        }
    }

    /** Orders the given rows (book id and folder name) so the first comes first: highest `order` and orderFile. */
    fun saveOrder(userId: Int, rows: List<Pair<Int, String>>) = database.runInTransaction {
        rows.forEachIndexed { i, (bookId, folderName) ->
            database.runUpdate(orderStatement) {
                it.bindDouble(1, (rows.size - i).toDouble())
                it.bindDouble(2, (rows.size - i).toDouble())
                it.bindLong(3, userId.toLong())
                it.bindLong(4, bookId.toLong())
                it.bindString(5, folderName)
            }
        }
    }

    /** "update book_shelf set folderName=?,`order`=? where tId=? and bookId > 0 and userId=?" */
    private val folderStatement = LibraryShelfSqlQuery(database, 14)

    /** Moves the user's books into a folder, above the books already there. */
    fun moveToFolder(userId: Int, folderName: String, bookIds: Set<Int>) {
        val top = maxOrder(userId)
        bookIds.forEachIndexed { i, bookId ->
            database.runUpdate(folderStatement) {
                it.bindString(1, folderName)
                it.bindDouble(2, top + i + 1.0)
                it.bindString(3, bookId.toString())
                it.bindLong(4, userId.toLong())
            }
        }
    }

    /** "update book_shelf set folderName=? where folderName=? and userId=?" */
    private val renameStatement = LibraryShelfSqlQuery(database, 16)

    /** Gives a folder (its row and its books) a new name. */
    fun renameFolder(userId: Int, oldName: String, newName: String): Int = database.runUpdate(renameStatement) {
        it.bindString(1, newName)
        it.bindString(2, oldName)
        it.bindLong(3, userId.toLong())
    }

    /** "delete from book_shelf where folderName = ? and userId=? and bookId <=0 and top < 2" */
    private val deleteFolderStatement = LibraryShelfSqlQuery(database, 23)

    /** Removes the rows of the named folders (books keep their rows; the default folder, top 2, stays). */
    fun deleteFolders(userId: Int, names: List<String>) = names.forEach { name ->
        database.runUpdate(deleteFolderStatement) {
            it.bindString(1, name)
            it.bindLong(2, userId.toLong())
        }
    }

    /** Clears the update mark of the user's books: "update `book_shelf` set bookUpdateState=0 where userId=? and bookId >0". */
    @JvmField
    val clearUpdateStatement: SharedSQLiteStatement = LibraryShelfSqlQuery(database, 17)

    companion object {
        /** One row of book_shelf or of the extend_book_shelf view. */
        @JvmStatic
        fun read(cursor: Cursor): BookShelfEntity {
            val vert = cursor.textOrNull("vert")
            val horz = cursor.textOrNull("horz")
            return BookShelfEntity(
                cursor.int("userId"), cursor.int("sectionId"), cursor.int("bookStatus"),
                cursor.long("bookUpdate"), cursor.int("bookChapters"), cursor.int("lastChapterId"),
                cursor.text("lastChapterTitle"), cursor.int("isGive"), cursor.int("bookId"),
                cursor.text("bookName"), cursor.text("subClassName"),
                if (vert == null && horz == null) null else ImageEntity(vert, horz),
                cursor.text("badgeText"), cursor.text("badgeColor"), cursor.text("tId"),
                cursor.text("folderName"), cursor.float("orderFile"), cursor.float("order"),
                cursor.int("top"), cursor.long("createTime"), cursor.bool("bookUpdateState"),
                cursor.int("bookChecked"), cursor.text("totalPv"), cursor.int("sourceTotalPv")
            )
        }
    }
}
