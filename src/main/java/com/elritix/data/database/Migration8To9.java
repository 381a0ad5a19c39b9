/*
 * Upgrades schema 8 to 9 by adding a non-null isGive column to library, defaulting existing rows
 * to 0 as SQLite requires.
 */
package com.elritix.data.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration8To9 extends Migration {

    public Migration8To9(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("alter table library add column `isGive` INTEGER NOT NULL default 0");
    }

}
