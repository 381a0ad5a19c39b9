/*
 * Stores and reads per-user ad placement settings in the ads_config table through the given Room
 * database. Rows go in through a replacing insert adapter, and changes go through three prebuilt
 * shared statements that runUpdate binds and runs. Reads map each cursor row back into an entity
 * by column name. observeAdConfig wraps the one-shot read in a Flowable that Room re-runs whenever
 * ads_config is written, so inserts, deletes and both updates made here push a fresh list to its
 * subscribers.
 */
package dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.sqlite.db.SupportSQLiteStatement
import ads.config.AdsConfigEntity
import app.util6.UserDataCleanupSqlQuery
import io.reactivex.Flowable

/** The ads_config table; the home screen queries it through [database]. */
class AdsConfigDao(@JvmField val database: RoomDatabase) {

    /**
     * INSERT OR REPLACE lets a freshly fetched config list overwrite rows that clash on the
     * table's key instead of failing the insert.
     */
    private val insertAdapter = object : EntityInsertionAdapter<AdsConfigEntity>(database) {
        override fun createQuery() = "INSERT OR REPLACE INTO `ads_config` (`id`,`userId`,`platform`,`page`,`pageTitle`,`desc`,`reward`,`showNum`,`interval`,`lastShowTime`,`totalNum`,`versionId`,`pageId`,`advertisType`,`nextAdIntervalTime`,`loopUnit`,`loopNum`,`timeReward`,`ids`,`ruleId`,`adLoadRule`,`mixAdIds`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Binds by position, so each index must follow the column order in createQuery, 22
        // placeholders for 22 columns. Int fields are widened with toLong because integers are
        // bound as Long, and lastShowTime is already a Long.
        override fun bind(statement: SupportSQLiteStatement, entity: AdsConfigEntity) {
            statement.bindString(1, entity.id)
            statement.bindLong(2, entity.userId.toLong())
            statement.bindString(3, entity.platform)
            statement.bindString(4, entity.page)
            statement.bindString(5, entity.pageTitle)
            statement.bindString(6, entity.desc)
            statement.bindLong(7, entity.reward.toLong())
            statement.bindLong(8, entity.showNum.toLong())
            statement.bindLong(9, entity.interval.toLong())
            statement.bindLong(10, entity.lastShowTime)
            statement.bindLong(11, entity.totalNum.toLong())
            statement.bindLong(12, entity.versionId.toLong())
            statement.bindLong(13, entity.pageId.toLong())
            statement.bindLong(14, entity.advertisType.toLong())
            statement.bindLong(15, entity.nextAdIntervalTime.toLong())
            statement.bindString(16, entity.loopUnit)
            statement.bindLong(17, entity.loopNum.toLong())
            statement.bindLong(18, entity.timeReward.toLong())
            statement.bindString(19, entity.ids)
            statement.bindLong(20, entity.ruleId.toLong())
            statement.bindLong(21, entity.adLoadRule.toLong())
            statement.bindString(22, entity.mixAdIds)
        }
    }

    /** "delete from ads_config where userId=?" */
    private val deleteStatement = UserDataCleanupSqlQuery(database, 17)

    /** showNum counts down and lastShowTime is set, for one page of one user. */
    private val decrementShowNumStatement = UserDataCleanupSqlQuery(database, 18)

    /** "update ads_config set lastShowTime=? where page=? and userId=?" */
    private val lastShowTimeStatement = UserDataCleanupSqlQuery(database, 19)

    /**
     * Writes every entity through the replacing adapter, so a config already stored under the same
     * key is overwritten rather than duplicated.
     */
    fun insert(entities: List<AdsConfigEntity>) {
        database.runInsert(insertAdapter, entities)
    }

    /**
     * Binds the user id into the delete statement's single placeholder and returns the count that
     * runUpdate gives back.
     */
    fun deleteAdConfig(userId: Int): Int = database.runUpdate(deleteStatement) { it.bindLong(1, userId.toLong()) }

    /**
     * now fills the first placeholder, the new lastShowTime, while page and userId narrow the
     * change to one page of one user; binding in another order would write the wrong values or
     * match the wrong rows.
     */
    fun decrementShowNum(now: Long, page: String, userId: Int): Int = database.runUpdate(decrementShowNumStatement) {
        it.bindLong(1, now)
        it.bindString(2, page)
        it.bindLong(3, userId.toLong())
    }

    /**
     * Sets only lastShowTime to now for one page of one user and leaves showNum as it is, as the
     * statement's query shows; the three binds follow that query's placeholder order.
     */
    fun decrementLastShowTime(now: Long, page: String, userId: Int): Int = database.runUpdate(lastShowTimeStatement) {
        it.bindLong(1, now)
        it.bindString(2, page)
        it.bindLong(3, userId.toLong())
    }

    /**
     * One placeholder is acquired for the user id, and each row is read by column name, so the
     * column order of select * does not matter.
     */
    fun queryAdConfig(userId: Int): List<AdsConfigEntity> {
        val query = RoomSQLiteQuery.acquire("select * from ads_config where userId=?", 1)
        query.bindLong(1, userId.toLong())
        return database.readList(query) {
            // Constructor arguments are positional and follow the same column order as the insert
            // above.
            AdsConfigEntity(
                it.text("id"), it.int("userId"), it.text("platform"), it.text("page"), it.text("pageTitle"),
                it.text("desc"), it.int("reward"), it.int("showNum"), it.int("interval"), it.long("lastShowTime"),
                it.int("totalNum"), it.int("versionId"), it.int("pageId"), it.int("advertisType"),
                it.int("nextAdIntervalTime"), it.text("loopUnit"), it.int("loopNum"), it.int("timeReward"),
                it.text("ids"), it.int("ruleId"), it.int("adLoadRule"), it.text("mixAdIds")
            )
        }
    }

    /** The user's ad configs, again on every change of the table. */
    fun observeAdConfig(userId: Int): Flowable<List<AdsConfigEntity>> =
        RxRoom.createFlowable(database, arrayOf("ads_config")) { queryAdConfig(userId) }
}
