/*
 * Deferred action for LibraryViewModel whose kind, fixed at construction, picks the work to run.
 * Kind 0 emits true on the folder list subject and kind 2 emits true on the banner subject. Kind 3
 * emits true on the folder subject, and any other value emits false there. Kind 1 runs one
 * database update for the store's current user.
 */
package com.briveto.app.ui.library;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.functional.ThrowingRunnable;
import com.elritix.data.CoreStore;
import dao.BookShelfDao;

public final class LibraryRunnable implements ThrowingRunnable {
    public final int kind;
    public final LibraryViewModel owner;

    public LibraryRunnable(LibraryViewModel libraryViewModel, int kind) {
        this.kind = kind;
        this.owner = libraryViewModel;
    }

    @Override // app.functional.ThrowingRunnable
    public final void run() {
        int i = this.kind;
        LibraryViewModel viewModel = this.owner;
        switch (i) {
            case 0:
                viewModel.getFolderListSubject().onNext(true);
                return;
            case 1: {
                // Runs the DAO's prepared statement for the current user inside a transaction
                CoreStore store = viewModel.getAppData().coreStore;
                // The store's user id is bound to parameter 1 of the DAO's shared statement.
                int userId = store.userId();
                BookShelfDao dao = store.getDatabase().bookShelfDao();
                RoomDatabase database = dao.database;
                // Room's check that this thread is not inside a suspending transaction runs before
                // the statement is taken.
                database.assertNotSuspendingTransaction();
                SharedSQLiteStatement clearStatement = dao.clearUpdateStatement;
                SupportSQLiteStatement statement = clearStatement.acquire();
                statement.bindLong(1, userId);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        // Marking success before endTransaction makes the transaction commit; if
                        // executeUpdateDelete throws, the mark is skipped and the update is rolled
                        // back.
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // The statement is released even when the update fails, so that later acquire
                    // calls can reuse it.
                    clearStatement.release(statement);
                }
                return;
            }
            case 2:
                viewModel.getBannerSubject().onNext(true);
                return;
            case 3:
                viewModel.getFolderSubject().onNext(true);
                return;
            default:
                viewModel.getFolderSubject().onNext(false);
                return;
        }
    }
}
