/*
 * Immutable value naming a subscription by book, chapter and user, with entire as a flag. Equality
 * and hashing cover all four fields, so two entries that differ only in entire are distinct.
 */
package app.book;


/**
 * Class to store ids of subscribed chapters
 */
public final class SubscribeIdsEntity {
    public final int bookId;
    public final int chapterId;
    public final boolean entire;
    public final int userId;

    /**
     * Parameters come as bookId, chapterId, userId, entire, which differs from the field order.
     * The three int ids are positional, so swapping two of them at a call site still compiles.
     */
    public SubscribeIdsEntity(int bookId, int chapterId, int userId, boolean entire) {
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.entire = entire;
        this.userId = userId;
    }

    @Override
    public final boolean equals(Object o) {
        // Identity returns true at once; otherwise the other object must be a SubscribeIdsEntity
        // with all four fields equal.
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
        // Combines bookId, chapterId, entire, then userId with multiplier 31, covering exactly the
        // fields equals checks.
        int withEntire = ((result + Integer.hashCode(chapterId)) * 31 + Boolean.hashCode(entire)) * 31;
        return Integer.hashCode(userId) + withEntire;
    }

    @Override
    public final String toString() {
        return "SubscribeIdsEntity(bookId=" + bookId + ", chapterId=" + chapterId + ", entire=" + entire
                + ", userId=" + userId + ")";
    }
}
