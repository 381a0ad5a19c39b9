/*
 * Upgrades schema 6 to 7 by creating the PopupActEntity table.
 */
package com.elritix.data.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration6To7 extends Migration {

    public Migration6To7(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Every column is NOT NULL and id is the key, so there is one row per popup id, and the
        // two rectangle columns are stored as TEXT. Room compares this table with its entity after
        // migrating, so the names, types and nullability must match exactly.
        database.execSQL("CREATE TABLE IF NOT EXISTS `PopupActEntity` " +
                "(`id` INTEGER NOT NULL, `popPosition` INTEGER NOT NULL, `title` TEXT NOT NULL, " +
                "`desc` TEXT NOT NULL, `image` TEXT NOT NULL, `url` TEXT NOT NULL, " +
                "`startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `icon` TEXT NOT NULL, " +
                "`cancelRectF` TEXT NOT NULL, `confirmRectF` TEXT NOT NULL, " +
                "`displayTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    }
}
