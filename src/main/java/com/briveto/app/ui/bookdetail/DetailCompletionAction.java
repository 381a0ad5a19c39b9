/*
 * Runs one of three completion steps for a book detail view model, chosen by kind: kind 0 deletes
 * the locally stored records for the view model's book, kind 1 pushes true to the rating subject,
 * and any other kind pushes true to the not-found subject.
 */
package com.briveto.app.ui.bookdetail;

import app.adapter.DatabaseHolder;
import storage.DataStore;
import app.functional.ThrowingRunnable;

import com.elritix.data.BookShelfRepository;
import com.elritix.data.CoreStore;
import com.elritix.data.database.AppDatabase;

public final class DetailCompletionAction implements ThrowingRunnable {
   // Selects which completion step this instance runs.
   public final int kind;
   public final BookDetailViewModel2 holder;

   public DetailCompletionAction(BookDetailViewModel2 holder, int kind) {
      this.kind = kind;
      this.holder = holder;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0: {
            BookDetailViewModel2 holder = this.holder;
            BookShelfRepository repository = holder.infoRepository;
            int bookId = holder.bookId;
            CoreStore coreStore = repository.coreStore;
            DataStore dataStore = coreStore.dataStore;
            // The same getBalance value keys both deletions below, so data-store entries and
            // comment rows for this book are removed under one key.
            int balance = coreStore.getBalance();
            dataStore.removeAll(balance, bookId, 1);
            ((AppDatabase)((DatabaseHolder)dataStore.source).database).getCommentDao().delete(balance, bookId);
            return;
         }
         case 1:
            this.holder.ratingSubject.onNext(Boolean.TRUE);
            return;
         default:
            this.holder.notFoundSubject.onNext(Boolean.TRUE);
      }
   }
}
