/*
 * Holds four final ints for a chapter download, chapterId, chapterNum, price and limit, with
 * equality, hashing and printing over all of them.
 */
package app.model;


public final class FreeChapterDownload {
    public final int chapterNum;
    public final int chapterId;
    public final int price;
    public final int limit;

    /**
     * The constructor takes chapterId before chapterNum, the reverse of the field declarations;
     * because all four parameters are int, a misordered call compiles unnoticed.
     */
    public FreeChapterDownload(int chapterId, int chapterNum, int price, int limit) {
        this.chapterId = chapterId;
        this.chapterNum = chapterNum;
        this.price = price;
        this.limit = limit;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FreeChapterDownload)) {
            return false;
        }
        FreeChapterDownload freeChapterDownload = (FreeChapterDownload) obj;
        if (this.chapterId == freeChapterDownload.chapterId && this.chapterNum == freeChapterDownload.chapterNum && this.price == freeChapterDownload.price && this.limit == freeChapterDownload.limit) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds chapterId, chapterNum, price and limit in that order with multiplier 31 in int
        // arithmetic, which wraps on overflow; values 1, 2, 3, 4 give ((1*31+2)*31+3)*31+4 =
        // 31810.
        return Integer.hashCode(this.limit) + ((((Integer.hashCode(this.chapterId) * 31) + java.util.Objects.hashCode(this.chapterNum)) * 31) + java.util.Objects.hashCode(this.price)) * 31;
    }

    @Override
    public final String toString() {
        int chapterId = this.chapterId;
        int chapterNum = this.chapterNum;
        int price = this.price;
        int limit = this.limit;
        StringBuilder builder = new StringBuilder("FreeChapterDownload(chapterId=").append(chapterId).append(", chapterNum=").append(chapterNum).append(", price=");
        builder.append(price);
        builder.append(", limit=");
        builder.append(limit);
        builder.append(")");
        return builder.toString();
    }
}
