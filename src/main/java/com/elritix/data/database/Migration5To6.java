/*
 * Upgrades schema 5 to 6 by adding userId and indexPosition to library, both defaulting to 0, and
 * creating history_op.
 */
package com.elritix.data.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration5To6 extends Migration {

    public Migration5To6(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("alter table library add column `userId` INTEGER NOT NULL default 0");
        database.execSQL(
                "alter table library add column `indexPosition` INTEGER NOT NULL default 0");
        // id is a nullable INTEGER PRIMARY KEY, which SQLite treats as the rowid, so inserting
        // null gets the next id assigned automatically.
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `history_op` (`id` INTEGER, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL,"
                        + "`readTime` INTEGER NOT NULL,"
                        + "PRIMARY KEY(`id`))");
    }
}
