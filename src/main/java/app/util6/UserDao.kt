/*
 * Reads and writes the `user` table through Room's low-level helpers: insert-or-replace, update by
 * uid, delete all rows, and fetch the current login. Both write statements share bindUser, which
 * fills parameters 1 to 21 in the order of COLUMNS. The update adds uid as parameter 22 for its
 * WHERE clause. Each operation first asserts that it is not inside a suspending transaction, and
 * each write runs inside begin/setTransactionSuccessful/end, so a throwing write is rolled back.
 * Reads go through queryUser, which maps columns by name and releases both the cursor and the
 * query.
 */
package app.util6

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.book.UserEntity
import com.elritix.data.database.AppDatabase

/**
 * The signed-in users of this device; the one with a token is the current login.
 */
class UserDao(@JvmField val database: AppDatabase) {

    /**
     * 21 placeholders match the 21 names in COLUMNS. A row that conflicts on a unique key is
     * replaced rather than rejected.
     */
    private val insertionAdapter = object : EntityInsertionAdapter<UserEntity>(database) {
        override fun createQuery() = "INSERT OR REPLACE INTO `user` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: UserEntity) = bindUser(statement, entity)
    }

    private val updateAdapter = object : EntityDeletionOrUpdateAdapter<UserEntity>(database) {
        // Turns COLUMNS into "`uid` = ?,`nick` = ?,…", which relies on no column name containing a
        // comma. The 21 SET placeholders plus the WHERE placeholder make 22, and uid is rewritten
        // with its own value.
        override fun createQuery() = "UPDATE OR ABORT `user` SET " + COLUMNS.split(",").joinToString(",") { "$it = ?" } + " WHERE `uid` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: UserEntity) {
            bindUser(statement, entity)
            // Parameter 22 is the WHERE uid, so the row matched is the one with the entity's own
            // uid; if no such row exists, nothing changes.
            statement.bindLong(22, entity.uid.toLong())
        }
    }

    /** "delete from user" */
    private val clearStatement = UserDataCleanupSqlQuery(database, 14)

    /**
     * Runs the insert in its own transaction, so setTransactionSuccessful is reached only if the
     * insert does not throw.
     */
    fun insert(user: UserEntity) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            insertionAdapter.insert(user)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    fun updateUser(user: UserEntity) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // The count of rows changed that handle returns is dropped.
            updateAdapter.handle(user)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    fun clear() {
        database.assertNotSuspendingTransaction()
        // The statement is acquired before the transaction starts, and its release sits in the
        // outer finally, so it goes back even when the delete or the transaction throws.
        val statement = clearStatement.acquire()
        try {
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            clearStatement.release(statement)
        }
    }

    fun getLoginUser(): UserEntity? {
        // Only rows with a non-null token qualify, and the one with the largest lastLoginTime
        // wins. In a descending SQLite sort, NULL times come last. Returns null when no user has a
        // token.
        return queryUser(RoomSQLiteQuery.acquire("select * from user where token is not NULL order by lastLoginTime desc", 0))
    }

    /** The first row of a user query (released here), or null when no row matches. */
    fun queryUser(statement: RoomSQLiteQuery): UserEntity? {
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        return try {
            // Columns are located by name, so their order in the result does not matter; a missing
            // column makes the read throw.
            val uidCi = getColumnIndexOrThrow(cursor, "uid")
            val nickCi = getColumnIndexOrThrow(cursor, "nick")
            val avatarCi = getColumnIndexOrThrow(cursor, "avatar")
            val mobileCi = getColumnIndexOrThrow(cursor, "mobile")
            val emailCi = getColumnIndexOrThrow(cursor, "email")
            val emailVerifyCi = getColumnIndexOrThrow(cursor, "email_verify")
            val regTimeCi = getColumnIndexOrThrow(cursor, "regTime")
            val vipLevelCi = getColumnIndexOrThrow(cursor, "vipLevel")
            val vipTimeCi = getColumnIndexOrThrow(cursor, "vipTime")
            val vipExpiredTimeCi = getColumnIndexOrThrow(cursor, "vipExpiredTime")
            val coinCi = getColumnIndexOrThrow(cursor, "coin")
            val premiumCi = getColumnIndexOrThrow(cursor, "premium")
            val dedicatedPremiumCi = getColumnIndexOrThrow(cursor, "dedicated_premium")
            val checkedInCi = getColumnIndexOrThrow(cursor, "checkedIn")
            val vipStateCi = getColumnIndexOrThrow(cursor, "vipState")
            val lastLoginTypeCi = getColumnIndexOrThrow(cursor, "lastLoginType")
            val tokenCi = getColumnIndexOrThrow(cursor, "token")
            val lastLoginTimeCi = getColumnIndexOrThrow(cursor, "lastLoginTime")
            val followAuthorNumberCi = getColumnIndexOrThrow(cursor, "followAuthorNumber")
            val userIdentityCi = getColumnIndexOrThrow(cursor, "user_identity")
            val isShortStoryUserCi = getColumnIndexOrThrow(cursor, "user_short_story")
            var user : UserEntity? = null
            // Only the first row is read; an empty result leaves user null.
            if (cursor.moveToFirst()) {
                // Arguments follow UserEntity's constructor order. Integer flags become true for
                // any non-zero value. Token and lastLoginTime are checked with isNull first, so
                // SQL NULL maps to Kotlin null rather than to a default value.
                user = UserEntity(
                    cursor.getInt(uidCi),
                    cursor.getString(nickCi),
                    cursor.getString(avatarCi),
                    cursor.getString(mobileCi),
                    cursor.getString(emailCi),
                    cursor.getInt(emailVerifyCi),
                    cursor.getLong(regTimeCi),
                    cursor.getInt(vipLevelCi),
                    cursor.getLong(vipTimeCi),
                    cursor.getLong(vipExpiredTimeCi),
                    cursor.getInt(coinCi),
                    cursor.getInt(premiumCi),
                    cursor.getInt(dedicatedPremiumCi),
                    cursor.getInt(checkedInCi) != 0,
                    cursor.getInt(vipStateCi) != 0,
                    cursor.getInt(lastLoginTypeCi),
                    if (cursor.isNull(tokenCi)) null else cursor.getString(tokenCi),
                    if (cursor.isNull(lastLoginTimeCi)) null else cursor.getLong(lastLoginTimeCi),
                    cursor.getInt(followAuthorNumberCi),
                    cursor.getInt(userIdentityCi),
                    cursor.getInt(isShortStoryUserCi) != 0
                )
            }
            user
        } finally {
            // Runs even when reading throws. The statement is released here, so a caller must not
            // reuse the query it passed in.
            cursor.close()
            statement.release()
        }
    }


    private companion object {
        /**
         * This order is the positional contract for bindUser's indices 1 to 21 and for the
         * update's trailing index 22.
         */
        const val COLUMNS = "`uid`,`nick`,`avatar`,`mobile`,`email`,`email_verify`,`regTime`,`vipLevel`,`vipTime`,`vipExpiredTime`,`coin`,`premium`,`dedicated_premium`,`checkedIn`,`vipState`,`lastLoginType`,`token`,`lastLoginTime`,`followAuthorNumber`,`user_identity`,`user_short_story`"

        /**
         * Binds booleans as 1 or 0 and the two nullable fields as SQL NULL when absent. For
         * example, a user with a null token is stored with token NULL, and getLoginUser never
         * returns that row.
         */
        fun bindUser(statement: SupportSQLiteStatement, user: UserEntity) {
            statement.bindLong(1, user.uid.toLong())
            statement.bindString(2, user.nick)
            statement.bindString(3, user.avatar)
            statement.bindString(4, user.mobile)
            statement.bindString(5, user.email)
            statement.bindLong(6, user.emailVerify.toLong())
            statement.bindLong(7, user.regTime)
            statement.bindLong(8, user.vipLevel.toLong())
            statement.bindLong(9, user.vipTime)
            statement.bindLong(10, user.vipExpiredTime)
            statement.bindLong(11, user.coin.toLong())
            statement.bindLong(12, user.premium.toLong())
            statement.bindLong(13, user.dedicatedPremium.toLong())
            statement.bindLong(14, if (user.checkedIn) 1L else 0L)
            statement.bindLong(15, if (user.vipState) 1L else 0L)
            statement.bindLong(16, user.lastLoginType.toLong())
            val token = user.token
            if (token == null) statement.bindNull(17) else statement.bindString(17, token)
            val lastLoginTime = user.lastLoginTime
            if (lastLoginTime == null) statement.bindNull(18) else statement.bindLong(18, lastLoginTime)
            statement.bindLong(19, user.followAuthorNumber.toLong())
            statement.bindLong(20, user.userIdentity.toLong())
            statement.bindLong(21, if (user.isShortStoryUser) 1L else 0L)
        }
    }
}
