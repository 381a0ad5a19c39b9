/*
 * Writes one shelf row update per id in the set, each in its own database transaction. For every
 * id, run reaches the ShelfDao through the view model's local store, binds book id, current
 * balance, id and the fixed type to the shared update statement, executes it and releases the
 * statement. Since each id commits separately, a failure partway leaves earlier ids written and
 * later ones unwritten.
 */
package app.framework.common.ui.reader_group;

import app.adapter.DatabaseHolder;
import app.dispatch.SourceWrapper;
import app.functional.ThrowingRunnable;
import app.util6.LibraryShelfSqlQuery;
import app.util6.ShelfDao;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.elritix.data.CoreStore;
import com.elritix.data.UserRepository2;
import com.elritix.data.database.AppDatabase;
import com.elritix.data.database.AppDatabase_Impl;

import java.util.Iterator;
import java.util.Set;

public final class ReaderInsertTask implements ThrowingRunnable {

    public final Set ids;
    public final ReaderViewModel store;
    public final int type;

    public ReaderInsertTask(Set ids, ReaderViewModel store, int type) {
        this.ids = ids;
        this.store = store;
        this.type = type;
    }

    @Override
    public final void run() {
        Iterator iterator = this.ids.iterator();
        while (iterator.hasNext()) {
            // Each element must be a Number; intValue truncates a Long beyond int range.
            int id = ((Number) iterator.next()).intValue();
            ReaderViewModel store = this.store;
            UserRepository2 repository = store.localStore;
            int bookId = store.bookId;
            CoreStore coreStore = repository.coreStore;
            SourceWrapper dataStore = coreStore.dataStore;
            // Balance is read again for each id, so ids can be written with different balances if
            // it changes meanwhile.
            int balance = coreStore.getBalance();
            ShelfDao dao = ((AppDatabase) ((DatabaseHolder) dataStore.holder).database).getShelfDao();
            RoomDatabase db = (AppDatabase_Impl) dao.db;
            // Room check that this blocking write is not inside a coroutine transaction.
            db.assertNotSuspendingTransaction();
            SharedSQLiteStatement query = (LibraryShelfSqlQuery) dao.updateEntryQuery;
            SupportSQLiteStatement statement = query.acquire();
            // Positions 1 to 4 must match the placeholders of updateEntryQuery.
            statement.bindLong(1, bookId);
            statement.bindLong(2, balance);
            statement.bindLong(3, id);
            statement.bindLong(4, this.type);
            try {
                db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } finally {
                    // Commits only if setTransactionSuccessful ran; if the update throws, the
                    // write is rolled back.
                    db.endTransaction();
                }
            } finally {
                // The outer finally returns the shared statement even on failure, so later acquire
                // calls can reuse it.
                query.release(statement);
            }
        }
    }
}
