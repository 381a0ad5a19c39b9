/*
 * Upgrades schema 9 to 10 by adding dedicated_premium to user, defaulting to 0, and creating
 * user_action_show_time.
 */
package com.elritix.data.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration9To10 extends Migration {

    public Migration9To10(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL(
                "alter table user add column `dedicated_premium` INTEGER NOT NULL default 0");
        // The table holds one showTime row per id, and IF NOT EXISTS leaves an existing table as
        // it is.
        database.execSQL("CREATE TABLE IF NOT EXISTS `user_action_show_time` " +
                "(`id` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    }

}
