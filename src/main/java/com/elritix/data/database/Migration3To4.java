/*
 * Upgrades schema 3 to 4 by adding two book columns and the extend_book view.
 */
package com.elritix.data.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration3To4 extends Migration {

    public Migration3To4(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("alter table book add column `evaluation` TEXT NOT NULL default ''");
        database.execSQL("alter table book add column `bookUpdateState` INTEGER NOT NULL default 0");
        // The view joins library and book on bookId, so only books present in both tables appear.
        // Without IF NOT EXISTS, this fails if the view already exists.
        database.execSQL(
                "CREATE VIEW `extend_book` AS select * from library inner join book on library.bookId =book.bookId");
    }

}
