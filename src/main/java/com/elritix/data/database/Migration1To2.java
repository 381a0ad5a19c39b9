/*
 * Upgrades schema 1 to 2 with two new tables and a new user column.
 */
package com.elritix.data.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration1To2 extends Migration {

    public Migration1To2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `book_white_list` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");

        // There is one subscribe row per bookId, chapterId and userId, and IF NOT EXISTS leaves
        // any existing table untouched.
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `subscribe` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `entire` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `chapterId`, `userId`))");
        // SQLite needs a non-null default for an added NOT NULL column, so existing users get 0.
        database.execSQL("alter table user add column `lastLoginType` INTEGER NOT NULL default 0");
    }

}
