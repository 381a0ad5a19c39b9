/*
 * Supplies one fixed SQL update or delete for the library, book_shelf or bookmark tables, chosen
 * by an index given at construction. Room's SharedSQLiteStatement calls createQuery when it
 * compiles the statement. Callers then bind the ? placeholders in order and execute it. The index
 * is final, so one instance always yields the same SQL.
 */
package app.util6;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class LibraryShelfSqlQuery extends SharedSQLiteStatement {
  /**
   * Values 0 to 28 each select one statement. Any other value falls through to the bookmark delete
   * at the end.
   */
  public final int queryIndex;
  
  public LibraryShelfSqlQuery(RoomDatabase database, int queryIndex)
  {
    super(database);
    this.queryIndex = queryIndex;
  }
  
  @Override
  public final String createQuery()
  {
    switch(queryIndex)
    {
    case 0: 
      return "update library set chapterPosition=?, readTime=? where bookId = ? and uid=? and chapterId=?";
    case 1: 
      // Resets one user's reading position for a book to the start. Favorite and subscribe columns
      // are left as they are.
      return "update library set chapterId=0, chapterTitle='',chapterPosition=0,indexPosition=0 where bookId = ? and uid=?";
    case 2: 
      return "update library set favorite = 1, favTime=? where bookId = ? and uid=?";
    case 3: 
      return "update library set favorite=0, favTime=0 where bookId=? and uid=?";
    case 4: 
      return "update library set autoSubscribe=? where bookId=? and uid=?";
    case 5: 
      // Moves rows with uid at or below 0 onto the given uid. With or ignore, rows whose new uid
      // would break a constraint are skipped, and case 6 deletes the rows left with uid at or
      // below 0.
      return "update or ignore library set uid=? where uid<=0";
    case 6: 
      return "delete from library where uid<=0";
    case 7: 
      return "update library set firstChapterId=? where bookId=?";
    case 8: 
      // The top < 2 filter, here and in the shelf deletes, leaves rows with top of 2 or more
      // untouched. Case 24 reads folderName from the user-0 row whose top equals 2.
      return "update or ignore book_shelf set userId=? where userId<=0 and top < 2 and bookId <=0";
    case 9: 
      return "delete from book_shelf where userId<=0 and top < 2";
    case 10: 
      // order is an SQL keyword, so the column name is backquoted wherever it appears.
      return "update book_shelf set userId=?, `order`=?,orderFile=? where bookId =? ";
    case 11: 
      return "update book_shelf set orderFile=? where tId =? and bookId > 0 and userId=?";
    case 12: 
      return "update book_shelf set `order`=? where tId =? and folderName = ? and bookId <= 0 and userId=?";
    case 13: 
      return "update book_shelf set `order`=?  where tId =? and bookId > 0 and userId=?";
    case 14: 
      return "update book_shelf set folderName=?,`order`=? where tId=? and bookId > 0 and userId=?";
    case 15: 
      return "update book_shelf set folderName=?,`tId`=? where tId=? and userId=?";
    case 16: 
      return "update book_shelf set folderName=? where folderName=? and userId=?";
    case 17: 
      return "update `book_shelf` set bookUpdateState=0 where userId=? and bookId >0";
    case 18: 
      return "update book_shelf set top =1, orderFile = ?  where tId = ? and bookId > 0 and userId=?";
    case 19: 
      return "update book_shelf set top =1, `order` = ?  where tId = ? and folderName = ? and bookId <=0 and userId=?";
    case 20: 
      return "update book_shelf set top =0, orderFile = ?  where tId = ? and bookId > 0 and userId=?";
    case 21: 
      return "update book_shelf set top =0, `order` = ?  where tId = ? and folderName = ? and bookId <=0 and userId=?";
    case 22: 
      return "delete from book_shelf where bookId=? and userId=? and top < 2";
    case 23: 
      return "delete from book_shelf where folderName = ? and userId=? and bookId <=0 and top < 2";
    case 24: 
      // If the subquery matches no row it yields NULL. If it matches several, SQLite uses the
      // first one it finds.
      return "update or ignore book_shelf set folderName = (select folderName from book_shelf where userId=0 and top == 2) where userId<=0 and bookId > 0";
    case 25: 
      return "update `book_shelf` set bookUpdateState=0 where bookId=? and userId=?";
    case 26: 
      return "delete from bookmark where id=?";
    case 27: 
      return "delete from bookmark where bookId=? and userId=?";
    case 28: 
      return "delete from bookmark";
    }
    // Reached for any index outside 0 to 28. It binds bookId, userId, chapterPosition and
    // chapterId in that order.
    return "delete from bookmark where bookId=? and userId=? and chapterPosition=? and chapterId=?";
  }
}
