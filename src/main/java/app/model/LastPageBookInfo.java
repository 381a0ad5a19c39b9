/*
 * Holds four final ints, userId, followStatus, bookId and isOriginalBook, and treats two instances
 * as equal only when all four match.
 */
package app.model;


public final class LastPageBookInfo {
    public final int bookId;
    public final int followStatus;
    /**
     * isOriginalBook is an int, not a boolean, so equality compares its exact numeric value.
     */
    public final int isOriginalBook;
    public final int userId;

    /**
     * Arguments follow the order userId, followStatus, bookId, isOriginalBook, not the field
     * declaration order; equals, hashCode and toString use this same order.
     */
    public LastPageBookInfo(int userId, int followStatus, int bookId, int isOriginalBook) {
        this.userId = userId;
        this.followStatus = followStatus;
        this.bookId = bookId;
        this.isOriginalBook = isOriginalBook;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LastPageBookInfo)) {
            return false;
        }
        LastPageBookInfo lastPageBookInfo = (LastPageBookInfo) obj;
        if (this.userId == lastPageBookInfo.userId && this.followStatus == lastPageBookInfo.followStatus && this.bookId == lastPageBookInfo.bookId && this.isOriginalBook == lastPageBookInfo.isOriginalBook) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in constructor order with multiplier 31, wrapping silently on int
        // overflow; userId=1, followStatus=0, bookId=2, isOriginalBook=1 gives
        // ((1*31+0)*31+2)*31+1 = 29854.
        return Integer.hashCode(this.isOriginalBook) + ((((Integer.hashCode(this.userId) * 31) + java.util.Objects.hashCode(this.followStatus)) * 31) + java.util.Objects.hashCode(this.bookId)) * 31;
    }

    @Override
    public final String toString() {
        int userId = this.userId;
        int followStatus = this.followStatus;
        int bookId = this.bookId;
        int isOriginalBook = this.isOriginalBook;
        StringBuilder builder = new StringBuilder("LastPageBookInfo(userId=").append(userId).append(", followStatus=").append(followStatus).append(", bookId=");
        builder.append(bookId);
        builder.append(", isOriginalBook=");
        builder.append(isOriginalBook);
        builder.append(")");
        return builder.toString();
    }
}
