/*
 * Delegates equality, hashing and printing to its public ArrayList of ExitReaderRecommendBook
 * entries.
 */
package app.model;

import java.util.ArrayList;

public final class ExitReaderRecommend {
    /**
     * Must be set before equals or hashCode is called, since both dereference it; changing its
     * contents changes the hash, so it should not change while the object sits in a hash-based
     * collection.
     */
    public ArrayList<ExitReaderRecommendBook> list;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ExitReaderRecommend) {
                return this.list.equals(((ExitReaderRecommend) obj).list);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.list.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ExitReaderRecommend(list=");
        sb.append(this.list);
        sb.append(")");
        return sb.toString();
    }
}
