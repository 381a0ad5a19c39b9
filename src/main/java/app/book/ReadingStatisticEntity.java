/*
 * Immutable record of reading time for one date and user, with a total and a pending number of
 * seconds. copy builds a new instance that keeps date and user while taking new time values.
 * equals, hashCode and toString all use the same four fields, so instances behave as values and
 * can serve as keys in hash collections.
 */
package app.book;


public final class ReadingStatisticEntity {
    public final int date;
    public final int userId;
    public final int totalTimeSeconds;
    public final int pendingTimeSeconds;

    public ReadingStatisticEntity(int date, int userId, int totalTimeSeconds, int pendingTimeSeconds) {
        this.date = date;
        this.userId = userId;
        this.totalTimeSeconds = totalTimeSeconds;
        this.pendingTimeSeconds = pendingTimeSeconds;
    }

    /**
     * Copies the entity with the given pending time; bit 4 of the mask keeps the entity's own total time.
     */
    public static ReadingStatisticEntity copy(ReadingStatisticEntity entity, int totalTimeSeconds, int pendingTimeSeconds, int mask) {
        int date = entity.date;
        int userId = entity.userId;
        // Only the bit of value 4 matters here. For example, mask 5 gives 5 & 4 = 4, so the
        // entity's own total is kept, while mask 3 gives 0, so the totalTimeSeconds argument is
        // used. The pending time always comes from the argument.
        int total = (mask & 4) != 0 ? entity.totalTimeSeconds : totalTimeSeconds;
        return new ReadingStatisticEntity(date, userId, total, pendingTimeSeconds);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReadingStatisticEntity)) {
            return false;
        }
        ReadingStatisticEntity other = (ReadingStatisticEntity) o;
        if (date != other.date) {
            return false;
        }
        if (userId != other.userId) {
            return false;
        }
        if (totalTimeSeconds != other.totalTimeSeconds) {
            return false;
        }
        return pendingTimeSeconds == other.pendingTimeSeconds;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, the same fields equals
        // compares, and int overflow simply wraps. For example, date 1, user 2, total 3 and
        // pending 4 give ((1*31+2)*31+3)*31+4 = 31810.
        int result = Integer.hashCode(this.date) * 31;
        int withUserId = (result + Integer.hashCode(userId)) * 31;
        int withTotal = (withUserId + Integer.hashCode(totalTimeSeconds)) * 31;
        return Integer.hashCode(pendingTimeSeconds) + withTotal;
    }

    @Override
    public final String toString() {
        return "ReadingStatisticEntity(date=" + date + ", userId=" + userId + ", totalTimeSeconds="
                + totalTimeSeconds + ", pendingTimeSeconds=" + pendingTimeSeconds + ")";
    }
}
