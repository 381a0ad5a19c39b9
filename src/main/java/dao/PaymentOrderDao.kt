/*
 * Keeps store purchase orders in payment_order. insert writes or replaces one order, getAll lists
 * every stored order with the latest createTime first, and delete removes orders by sku and
 * channel. Null text fields are written as empty strings, and the reader also turns NULL text into
 * an empty string. So a missing id, status text or channel reads back as an empty string, never as
 * null.
 */
package dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.book.PaymentOrderEntity
import app.util6.UserDataCleanupSqlQuery

/**
 * Store purchases saved until the server has confirmed them.
 */
class PaymentOrderDao(@JvmField val database: RoomDatabase) {

    private val insertAdapter = object : EntityInsertionAdapter<PaymentOrderEntity>(database) {
        override fun createQuery() = "INSERT OR REPLACE INTO `payment_order` (`skuId`,`id`,`coin`,`premium`,`price`,`createTime`,`status`,`statusDesc`,`expiryTime`,`channel`,`orderType`,`purchaseToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: PaymentOrderEntity) {
            statement.bindString(1, entity.skuId)
            statement.bindString(2, entity.id ?: "")
            statement.bindLong(3, entity.coin.toLong())
            statement.bindLong(4, entity.premium.toLong())
            statement.bindDouble(5, entity.price)
            statement.bindLong(6, entity.createTime)
            statement.bindLong(7, entity.status.toLong())
            statement.bindString(8, entity.statusDesc ?: "")
            statement.bindLong(9, entity.expiryTime)
            statement.bindString(10, entity.channel ?: "")
            statement.bindLong(11, entity.orderType.toLong())
            // purchaseToken is always saved empty (see PaymentOrderEntity.toString).
            statement.bindString(12, "")
        }
    }

    /** "delete from payment_order where skuId=? and channel=?" */
    private val deleteStatement = UserDataCleanupSqlQuery(database, 7)

    fun insert(entity: PaymentOrderEntity) {
        database.runInsert(insertAdapter, listOf(entity))
    }

    fun getAll(): List<PaymentOrderEntity> {
        // There is no filter on user or status, so every row comes back, and the query has no
        // placeholders to bind.
        val query = RoomSQLiteQuery.acquire("select * from payment_order order by createTime desc", 0)
        return database.readList(query) {
            // purchaseToken is not read, so it keeps the value a new PaymentOrderEntity starts
            // with.
            PaymentOrderEntity().apply {
                skuId = it.text("skuId")
                id = it.text("id")
                coin = it.int("coin")
                premium = it.int("premium")
                // price is read with getDouble directly, because the Cursor helpers in
                // Statements.kt have no double reader.
                price = it.getDouble(it.getColumnIndexOrThrow("price"))
                createTime = it.long("createTime")
                status = it.int("status")
                statusDesc = it.text("statusDesc")
                expiryTime = it.long("expiryTime")
                channel = it.text("channel")
                orderType = it.int("orderType")
            }
        }
    }

    /**
     * Both values must match. Returns the number of orders removed, which is 0 when no order had
     * that sku on that channel.
     */
    fun delete(skuId: String, channel: String): Int = database.runUpdate(deleteStatement) {
        it.bindString(1, skuId)
        it.bindString(2, channel)
    }
}
