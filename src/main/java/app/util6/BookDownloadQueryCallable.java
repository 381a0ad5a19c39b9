/*
 * Maps the rows of a bound Room query into DownloadEntity objects when call() runs, as a Callable.
 * The constructor fixes the DAO whose database is queried, the statement and the kind. call()
 * picks the single-row or list path from the kind, opens a cursor, resolves every column index
 * once, converts the rows and closes the cursor in a finally block. finalize() releases the
 * statement.
 */
package app.util6;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import app.book.DownloadEntity;
import dao.DownloadDao;
import app.book.ImageEntity;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs the bound download query against the download DAO's database. Kind 0 returns one
 * DownloadEntity or null, and any other kind returns an ArrayList of them, which is empty when no
 * rows match.
 */
public final class BookDownloadQueryCallable implements Callable {
  // 0 reads a single download row, any other value reads all matching rows
  public final int queryKind;
  /**
   * Used only for its database field, which every query runs against.
   */
  public final DownloadDao owner;
  /**
   * call() executes this statement as it is and binds nothing, so its arguments must already be
   * bound.
   */
  public final RoomSQLiteQuery statement;

  public BookDownloadQueryCallable(
      DownloadDao owner,
      RoomSQLiteQuery statement,
      int queryKind) {
    this.queryKind = queryKind;
    this.owner = owner;
    this.statement = statement;
  }

  public final Object call() {
    // Kind 0 breaks out to the single-row path after the switch. Every other kind, negatives
    // included, takes the list path inside the default branch and returns from there.
    switch (queryKind) {
      case 0:
        break;
      default:
        // Runs with no cancellation signal. The finally block closes the cursor even when a column
        // lookup throws.
        Cursor cursor = DBUtil.query(this.owner.database, this.statement, false, null);
        try {
          // Each lookup throws IllegalArgumentException when the result lacks that column, so the
          // statement must select all eleven columns, vert and horz included.
          int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
          int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
          int bookNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookName");
          int subClassNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subClassName");
          int downloadStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadState");
          int downloadedChapterNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadedChapterNum");
          int chapterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterId");
          int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
          int downloadingChapterNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadingChapterNum");
          int vertIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vert");
          int horzIndex = CursorUtil.getColumnIndexOrThrow(cursor, "horz");
          // The capacity is the row count, so the list never grows while rows are added. Zero rows
          // give an empty list, not null.
          ArrayList downloads = new ArrayList(cursor.getCount());
          while (cursor.moveToNext()) {
            int userId = cursor.getInt(userIdIndex);
            int bookId = cursor.getInt(bookIdIndex);
            String bookName = cursor.getString(bookNameIndex);
            String subClassName = cursor.getString(subClassNameIndex);
            int downloadState = cursor.getInt(downloadStateIndex);
            int downloadedChapterNum = cursor.getInt(downloadedChapterNumIndex);
            int chapterId = cursor.getInt(chapterIdIndex);
            long updateTime = cursor.getLong(updateTimeIndex);
            int downloadingChapterNum = cursor.getInt(downloadingChapterNumIndex);
            ImageEntity cover;
            // The cover is null only when both image columns are null. If only one is present, the
            // other is passed as null: vert a.jpg with horz NULL builds ImageEntity(a.jpg, null).
            if ((cursor.isNull(vertIndex)) && (cursor.isNull(horzIndex))) {
              cover = null;
            } else {
              String vert = cursor.isNull(vertIndex) ? null : cursor.getString(vertIndex);
              String horz;
              if (cursor.isNull(horzIndex)) {
                horz = null;
              } else {
                horz = cursor.getString(horzIndex);
              }
              cover = new ImageEntity(vert, horz);
            }
            DownloadEntity download = new DownloadEntity(userId, bookId, bookName, subClassName, cover, downloadState, downloadedChapterNum, chapterId, updateTime, downloadingChapterNum);
            downloads.add(download);
          }
          return downloads;
        } finally {
          cursor.close();
        }
    }
    // The single-row path uses the same column mapping as the list path.
    Cursor cursor = DBUtil.query(owner.database, this.statement, false, null);
    try {
      int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
      int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
      int bookNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookName");
      int subClassNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subClassName");
      int downloadStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadState");
      int downloadedChapterNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadedChapterNum");
      int chapterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterId");
      int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
      int downloadingChapterNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadingChapterNum");
      int vertIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vert");
      int horzIndex = CursorUtil.getColumnIndexOrThrow(cursor, "horz");
      DownloadEntity download;
      // moveToFirst reads only the first row, so any further rows are ignored. An empty result
      // returns null.
      if (cursor.moveToFirst()) {
        int userId = cursor.getInt(userIdIndex);
        int bookId = cursor.getInt(bookIdIndex);
        String bookName = cursor.getString(bookNameIndex);
        String subClassName = cursor.getString(subClassNameIndex);
        int downloadState = cursor.getInt(downloadStateIndex);
        int downloadedChapterNum = cursor.getInt(downloadedChapterNumIndex);
        int chapterId = cursor.getInt(chapterIdIndex);
        long updateTime = cursor.getLong(updateTimeIndex);
        int downloadingChapterNum = cursor.getInt(downloadingChapterNumIndex);
        ImageEntity cover;
        if ((cursor.isNull(vertIndex)) && (cursor.isNull(horzIndex))) {
          cover = null;
        } else  {
          String vert = cursor.isNull(vertIndex) ? null : cursor.getString(vertIndex);
          String horz;
          if (cursor.isNull(horzIndex)) {
            horz = null;
          } else {
            horz = cursor.getString(horzIndex);
          }
          cover = new ImageEntity(vert, horz);
        }
        download = new DownloadEntity(userId, bookId, bookName, subClassName, cover, downloadState, downloadedChapterNum, chapterId, updateTime, downloadingChapterNum);
      } else {
        download = null;
      }
      return download;
    } finally {
      cursor.close();
    }
  }

  /**
   * The default branch and case 1 both release the statement, so every kind frees it when the
   * object is finalized.
   */
  public final void finalize() {
    switch (queryKind) {
      default:
        statement.release();
        return;
      case 1:
        statement.release();
        return;
    }
  }
}
