package app.book;

import boolhash.BooleanHashCombiner;
import com.mbridge.msdk.advanced.signal.c_2;
import inthash.IntHashCombiner;

/**
 * Class to store ids of subscribed chapters
 */
public final class SubscribeIdsEntity {
    public final int bookId;
    public final int chapterId;
    public final boolean entire;
    public final int userId;

    /**
     * Argument order is bookId, chapterId, userId, entire, which differs from the field order.
     * Swapping the int arguments still compiles.
     */
    public SubscribeIdsEntity(int bookId, int chapterId, int userId, boolean entire) {
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.entire = entire;
        this.userId = userId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SubscribeIdsEntity) {
                SubscribeIdsEntity other = (SubscribeIdsEntity) o;
                if (bookId == other.bookId && chapterId == other.chapterId && entire == other.entire && userId == other.userId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(bookId) * 31;
        // Folds bookId, chapterId, entire and userId in that order, the same fields that equals
        // compares.
        int withEntire = BooleanHashCombiner.combine(IntHashCombiner.combine(chapterId, result, 31), 31, entire);
        return Integer.hashCode(userId) + withEntire;
    }

    @Override
    public final String toString() {
        return c_2.p(bookId, chapterId, "SubscribeIdsEntity(bookId=", ", chapterId=", ", entire=")
                .append(entire).append(", userId=").append(userId).append(")").toString();
    }
}
