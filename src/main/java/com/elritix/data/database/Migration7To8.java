/*
 * Upgrades schema 7 to 8 by adding favTime to library and then rebuilding extend_book.
 */
package com.elritix.data.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration7To8 extends Migration {

    public Migration7To8(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("alter table library add column `favTime` INTEGER NOT NULL default 0");
        // The view is dropped and recreated with the same join after the library change. DROP VIEW
        // has no IF EXISTS, so it throws if the view is missing.
        database.execSQL("DROP VIEW `extend_book`");
        database.execSQL(
                "CREATE VIEW `extend_book` AS select * from library inner join book on library.bookId =book.bookId");
    }

}
