package app.db.tasks;

/* waits on DownloadHandler and the DAOs' statements (kinds 1, default)
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

import app.adapter.DatabaseHolder;
import app.util6.BookDao;
import app.util6.CommentDao;
import download.DownloadHandler;
*/
import app.dispatch.SourceWrapper;
import app.functional.ThrowingRunnable;
/* waits on DownloadHandler and the DAOs' statements (kinds 1, default)
import app.util4.AppUtils;
*/

import com.elritix.data.CoreDataSource;
import com.elritix.data.CoreStore;
/* waits on DownloadHandler and the DAOs' statements (kinds 1, default)
import com.elritix.data.database.AppDatabase;
import com.elritix.data.database.AppDatabase_Impl;
*/

/**
 * Runs one of four database writes chosen by kind. Arrow cases never fall through, and any kind
 * other than 0, 1 or 2 takes the default branch, so target's type must match kind.
 */
public final class DatabaseUpdateTask implements ThrowingRunnable {

    public final Object target;
    public final int value;
    public final int kind;

    public DatabaseUpdateTask(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0 -> {
                DownloadViewModel vm = (DownloadViewModel) this.target;
                CoreDataSource repo = vm.getBookRepo();
                int bookId = vm.getBookId();
                CoreStore store = repo.store;
                // Passes value as the last argument, along with the store's current user.
                store.getDatabase().downloadDao().updateState(bookId, store.userId(), 1, 0, this.value);
            }
            /* waits on DownloadHandler (kind 1) and the DAOs' statements (default); no caller in the build
            case 1 ->
                    AppUtils.applyRange(((DownloadHandler) this.target).repository, this.value, 0, 0);
            */
            // The popup's show time (RepositoryViewModel.saveShowTime).
            case 2 -> {
                SourceWrapper wrapper = (SourceWrapper) ((androidx.work.impl.model.c_2) ((com.briveto.app.RepositoryViewModel) this.target).getRepository().delegate).c;
                // Wall-clock time in whole epoch seconds, narrowed to int.
                int now = (int) (System.currentTimeMillis() / 1000L);
                wrapper.updateShowTime(this.value, now);
            }
            /* waits on DownloadHandler (kind 1) and the DAOs' statements (default); no caller in the build
            // Here target must be the CoreDataSource itself. Two statements run one after the
            // other, each with its own try/finally.
            default -> {
                CoreStore store = ((CoreDataSource) this.target).coreStore;
                SourceWrapper wrapper = store.dataStore;
                int balance = store.getBalance();
                AppDatabase database = (AppDatabase) ((DatabaseHolder) wrapper.source).delegate;
                // First statement: binds only the value
                BookDao bookDao = database.getBookDao();
                // Both outer finally blocks hand the acquired statement back to its pool through
                // c, even if the inner block throws.
                RoomDatabase bookDb = (AppDatabase_Impl) bookDao.database;
                bookDb.assertNotSuspendingTransaction();
                SharedSQLiteStatement bookPool = (androidx.work.impl.model.h_2) bookDao.statement;
                androidx.sqlite.db.SupportSQLiteStatement bookStatement = bookPool.acquire();
                // Widened to long because e0 binds a long. The same timestamp is reused for the
                // second statement.
                long timestamp = this.value;
                bookStatement.e0(1, timestamp);
                try {
                    bookDb.beginTransaction();
                    try {
                        bookStatement.A();
                        bookDb.setTransactionSuccessful();
                    } finally {
                        // Runs whether or not A or q throws.
                        bookDb.endTransaction();
                    }
                } finally {
                    bookPool.release(bookStatement);
                }
                // Second statement: binds the value and the balance
                CommentDao commentDao = database.getCommentDao();
                RoomDatabase commentDb = commentDao.database;
                commentDb.assertNotSuspendingTransaction();
                SharedSQLiteStatement commentPool = commentDao.statement;
                androidx.sqlite.db.SupportSQLiteStatement commentStatement = commentPool.acquire();
                commentStatement.e0(1, timestamp);
                // Balance was read once, before either statement ran, so both see the same figure.
                commentStatement.e0(2, balance);
                try {
                    commentDb.beginTransaction();
                    try {
                        commentStatement.A();
                        commentDb.setTransactionSuccessful();
                    } finally {
                        commentDb.endTransaction();
                    }
                } finally {
                    commentPool.release(commentStatement);
                }
            }
            */
            default -> throw new UnsupportedOperationException("DatabaseUpdateTask kind " + this.kind + " waits"); // until kinds 1 and default are in
        }
    }
}
