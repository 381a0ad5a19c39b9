package com.briveto.app.ui.library;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.adapter.DatabaseHolder;
import app.dispatch.SourceWrapper;
import app.functional.ThrowingRunnable;
import app.util6.CommentDao;
import com.elritix.data.CoreStore;
import com.elritix.data.database.AppDatabase;

/**
 * kind selects the work: 0 emits refresh, 1 clears the current user's rows, 2 emits sync, 3 sets
 * loading true, and any other value sets loading false.
 */
public final class LibraryRunnable implements ThrowingRunnable {
    public final int kind;
    public final LibraryViewModel owner;

    public LibraryRunnable(LibraryViewModel libraryViewModel, int i) {
        this.kind = i;
        this.owner = libraryViewModel;
    }

    @Override // app.functional.ThrowingRunnable
    public final void run() {
        int i = this.kind;
        LibraryViewModel viewModel = this.owner;
        switch (i) {
            case 0:
                viewModel.refreshSignal.onNext(true);
                return;
            case 1: {
                // Runs the DAO's prepared statement for the current user inside a transaction
                CoreStore store = viewModel.repository.store;
                DatabaseHolder databaseHolder = store.databaseHolder;
                int userId = store.getUserId();
                CommentDao dao = ((AppDatabase) ((SourceWrapper) databaseHolder.source).value).commentDao();
                RoomDatabase database = dao.database;
                // Throws if called inside a suspending Room transaction, where this blocking
                // transaction must not run.
                database.assertNotSuspendingTransaction();
                SharedSQLiteStatement clearStatement = dao.clearStatement;
                SupportSQLiteStatement statement = clearStatement.acquire();
                // SQLite parameters are 1-based, so the user id fills the first placeholder.
                statement.bindLong(1, userId);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        // Marked successful only after the update returns. If it throws,
                        // endTransaction rolls back.
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Release sits in the outer finally, so the shared statement goes back to Room
                    // even when beginTransaction or the update throws.
                    clearStatement.release(statement);
                }
                return;
            }
            case 2:
                viewModel.syncSignal.onNext(true);
                return;
            case 3:
                viewModel.loadingSignal.onNext(true);
                return;
            default:
                viewModel.loadingSignal.onNext(false);
                return;
        }
    }
}
