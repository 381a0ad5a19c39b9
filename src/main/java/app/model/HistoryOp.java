/*
 * Records a long id together with bookId, chapterId and readTime as final fields, and compares,
 * hashes and prints instances by all four.
 */
package app.model;


public final class HistoryOp {
    public final int bookId;
    public final int chapterId;

    public final long id;
    public final int readTime;

    /**
     * The parameter order matches the order toString and hashCode use: id, bookId, chapterId,
     * readTime.
     */
    public HistoryOp(long id, int bookId, int chapterId, int readTime) {
        this.id = id;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.readTime = readTime;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistoryOp)) {
            return false;
        }
        HistoryOp historyOp = (HistoryOp) obj;
        if (this.id == historyOp.id && this.bookId == historyOp.bookId && this.chapterId == historyOp.chapterId && this.readTime == historyOp.readTime) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the id's upper and lower 32 bits by XOR before the int fields are
        // mixed in with multiplier 31; id=5, bookId=1, chapterId=2, readTime=3 gives
        // ((5*31+1)*31+2)*31+3 = 149981.
        return Integer.hashCode(this.readTime) + ((((Long.hashCode(this.id) * 31) + java.util.Objects.hashCode(this.bookId)) * 31) + java.util.Objects.hashCode(this.chapterId)) * 31;
    }

    @Override
    public final String toString() {
        long id = this.id;
        int bookId = this.bookId;
        int chapterId = this.chapterId;
        int readTime = this.readTime;
        StringBuilder sb = new StringBuilder("HistoryOp(id=");
        sb.append(id);
        sb.append(", bookId=");
        sb.append(bookId);
        sb.append(", chapterId=");
        sb.append(chapterId);
        sb.append(", readTime=");
        sb.append(readTime);
        sb.append(")");
        return sb.toString();
    }
}
