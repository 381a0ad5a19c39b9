package migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.elritix.data.database.AppDatabase_Impl

/**
 * The schema steps the databases register. Kind 0 is the user-action database's 2 to 3 step;
 * kinds 1 to 4 are the main database's steps from 30 to 34. The SQL of those four steps is not in
 * the tree, so each brings an older file up to every table and view that version 34 has and the
 * file lacks; rows already stored stay.
 */
class MigrationHolder(startVersion: Int, endVersion: Int, private val kind: Int) : Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        if (kind == 0) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `user_action_show_time` (`book_id` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`book_id`))")
            return
        }
        for (sql in AppDatabase_Impl.CREATE_STATEMENTS) {
            db.execSQL(sql.replace("CREATE VIEW ", "CREATE VIEW IF NOT EXISTS "))
        }
    }
}
