package app.util6;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import app.book.DownloadEntity;
import app.book.ImageEntity;
import app.tls.CursorColumnUtils;
import viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs the bound download query against the database held in owner.timeline. Kind 0 returns one
 * DownloadEntity or null, and any other kind returns an ArrayList of them, which is empty when no
 * rows match.
 */
public final class BookDownloadQueryCallable implements Callable {
  // 0 reads a single download row, any other value reads all matching rows
  public final int queryKind;
  public final MediaEventListenerAdapter owner;
  public final RoomSQLiteQuery statement;

  public BookDownloadQueryCallable(
      MediaEventListenerAdapter owner,
      RoomSQLiteQuery statement,
      int queryKind) {
    this.queryKind = queryKind;
    this.owner = owner;
    this.statement = statement;
  }

  public final Object call() {
    // Case 0 breaks to the single-row path after the switch, while the list path returns inside
    // the switch.
    switch (queryKind) {
      case 0:
        break;
      default:
        // The finally block closes the cursor on every path, including exceptions thrown while
        // reading rows.
        Cursor cursor = ViewBindings.query((RoomDatabase) this.owner.timeline, this.statement, false);
        try {
          // Column indices are looked up by name once, before any row is read.
          int userIdIndex = CursorColumnUtils.getColumnIndex(cursor, "userId");
          int bookIdIndex = CursorColumnUtils.getColumnIndex(cursor, "bookId");
          int bookNameIndex = CursorColumnUtils.getColumnIndex(cursor, "bookName");
          int subClassNameIndex = CursorColumnUtils.getColumnIndex(cursor, "subClassName");
          int downloadStateIndex = CursorColumnUtils.getColumnIndex(cursor, "downloadState");
          int downloadedChapterNumIndex = CursorColumnUtils.getColumnIndex(cursor, "downloadedChapterNum");
          int chapterIdIndex = CursorColumnUtils.getColumnIndex(cursor, "chapterId");
          int updateTimeIndex = CursorColumnUtils.getColumnIndex(cursor, "updateTime");
          int downloadingChapterNumIndex = CursorColumnUtils.getColumnIndex(cursor, "downloadingChapterNum");
          int vertIndex = CursorColumnUtils.getColumnIndex(cursor, "vert");
          int horzIndex = CursorColumnUtils.getColumnIndex(cursor, "horz");
          // Sized to the row count so the list does not grow while filling.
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
            // A cover is built only when vert or horz is non-null, and the missing side stays null
            // inside ImageEntity.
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
    Cursor cursor = ViewBindings.query((RoomDatabase) owner.timeline, this.statement, false);
    try {
      int userIdIndex = CursorColumnUtils.getColumnIndex(cursor, "userId");
      int bookIdIndex = CursorColumnUtils.getColumnIndex(cursor, "bookId");
      int bookNameIndex = CursorColumnUtils.getColumnIndex(cursor, "bookName");
      int subClassNameIndex = CursorColumnUtils.getColumnIndex(cursor, "subClassName");
      int downloadStateIndex = CursorColumnUtils.getColumnIndex(cursor, "downloadState");
      int downloadedChapterNumIndex = CursorColumnUtils.getColumnIndex(cursor, "downloadedChapterNum");
      int chapterIdIndex = CursorColumnUtils.getColumnIndex(cursor, "chapterId");
      int updateTimeIndex = CursorColumnUtils.getColumnIndex(cursor, "updateTime");
      int downloadingChapterNumIndex = CursorColumnUtils.getColumnIndex(cursor, "downloadingChapterNum");
      int vertIndex = CursorColumnUtils.getColumnIndex(cursor, "vert");
      int horzIndex = CursorColumnUtils.getColumnIndex(cursor, "horz");
      DownloadEntity download;
      // Only the first row is read and any further rows are ignored. An empty result gives null.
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
   * Every query kind calls h() on the statement at finalization; the case 1 branch matches the
   * default.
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
