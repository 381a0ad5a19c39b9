/*
 * Upgrades schema 10 to 11 by adding a non-null score column to the book table, which SQLite
 * requires to carry a non-null default.
 */
package com.elritix.data.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration10To11 extends Migration {

    public Migration10To11(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("alter table book add column `score` FLOAT NOT NULL default '0'");
    }

}
