/*
 * Supplies one fixed SQL statement per index for clearing or reassigning per-user rows in the
 * bookmark, download, history, payment, statistics, shelf, subscribe, user, ad and search-history
 * tables. Room's SharedSQLiteStatement compiles the returned text, and callers bind the ?
 * placeholders in order.
 */
package app.util6;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UserDataCleanupSqlQuery extends SharedSQLiteStatement {
  public final int queryIndex;
  
  public UserDataCleanupSqlQuery(RoomDatabase database, int queryIndex)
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
      return "delete from bookmark where userId=?";
    case 1: 
      // Moves rows with userId at or below 0 onto the given user. Cases 6 and 11 do the same for
      // the uid column.
      return "update bookmark set userId=? where userId<=0";
    case 2: 
      return "delete from download where bookId=? and userId=?";
    case 3: 
      return "update download set downloadState=?, downloadedChapterNum=?, updateTime=?, downloadingChapterNum=? where bookId=? and userId=?";
    case 4: 
      return "delete from `history_op` where id <= ? and uid=?";
    case 5: 
      return "delete from `history_op` where uid=?";
    case 6: 
      return "update history_op set uid=? where uid<=0";
    case 7: 
      return "delete from payment_order where skuId=? and channel=?";
    case 8: 
      return "update payment_order set purchaseToken=? where skuId=? and channel=?";
    case 9: 
      return "update `reading_statistic` set pendingTimeSeconds=0 where date=? and userId=?";
    case 10: 
      return "delete from `shelf_op` where id <= ? and uid=?";
    case 11: 
      return "update shelf_op set uid=? where uid<=0";
    case 12: 
      return "delete from subscribe where bookId=? and userId=?";
    case 13: 
      return "update user set token=NULL";
    case 14: 
      return "delete from user";
    case 15: 
      return "delete from admob_paid_table where userId=?";
    case 16: 
      return "delete from admob_paid_table where userId=? and createTime < ?";
    case 17: 
      return "delete from ads_config where userId=?";
    case 18: 
      // showNum counts down to 0, then becomes -1 and stays there: 2 becomes 1, 1 becomes 0, 0
      // becomes -1, and -1 stays -1.
      return "update ads_config set showNum = case when showNum > 0 then showNum - 1 else -1 end, lastShowTime=?  where page=? and userId=?";
    case 19: 
      return "update ads_config set lastShowTime=?  where page=? and userId=?";
    case 20: 
      return "delete from `search_keyword_history` where keyword=?";
    }
    // Any index outside 0 to 20 clears the whole search history.
    return "delete from `search_keyword_history`";
  }
}
