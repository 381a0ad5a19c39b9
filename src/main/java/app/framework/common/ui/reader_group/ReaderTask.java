/*
 * Runs one job for a ReaderViewModel, chosen by type: 0 updates shelf rows through ShelfDao's
 * updateQuery with value bound as its only parameter, inside a transaction; 1 and any other type
 * pass value to syncReadProgress with false. Type 0 follows the same acquire, bind, transaction,
 * release order as ReaderInsertTask.
 */
package app.framework.common.ui.reader_group;

import app.adapter.DatabaseHolder;
import app.functional.ThrowingRunnable;
import app.util6.LibraryShelfSqlQuery;
import app.util6.ShelfDao;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.elritix.data.database.AppDatabase;
import com.elritix.data.database.AppDatabase_Impl;

public final class ReaderTask implements ThrowingRunnable {

    public final ReaderViewModel store;
    public final int type;
    public final int value;

    public ReaderTask(ReaderViewModel store, int value, int type) {
        this.store = store;
        this.value = value;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ShelfDao dao = ((AppDatabase) ((DatabaseHolder) this.store.localStore.coreStore.dataStore.holder).database).getShelfDao();
                RoomDatabase db = (AppDatabase_Impl) dao.db;
                // Room check that this blocking write is not inside a coroutine transaction.
                db.assertNotSuspendingTransaction();
                SharedSQLiteStatement query = (LibraryShelfSqlQuery) dao.updateQuery;
                SupportSQLiteStatement statement = query.acquire();
                // Value is the single parameter, at position 1.
                statement.bindLong(1, this.value);
                try {
                    db.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        // Runs in every case; without setTransactionSuccessful the update is
                        // rolled back.
                        db.endTransaction();
                    }
                } finally {
                    // The outer finally returns the statement even when beginTransaction or the
                    // update throws.
                    query.release(statement);
                }
                break;
            case 1:
                this.store.syncReadProgress(this.value, false);
                break;
            default:
                ReaderViewModel store = this.store;
                int value = this.value;
                store.syncReadProgress(value, false);
                break;
        }
    }
}
