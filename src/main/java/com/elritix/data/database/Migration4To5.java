/*
 * Upgrades schema 4 to 5 by adding email and email_verify to user. Existing rows get an empty
 * email and 0, because SQLite needs non-null defaults for NOT NULL columns.
 */
package com.elritix.data.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration4To5 extends Migration {

    public Migration4To5(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("alter table user add column `email` TEXT NOT NULL default ''");
        database.execSQL("alter table user add column `email_verify` INTEGER NOT NULL default 0");
    }

}
