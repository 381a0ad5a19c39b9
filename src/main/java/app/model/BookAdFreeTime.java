/*
 * Holds a single int countdown in a final field, with value-based equality: two instances are
 * equal exactly when their countdowns match.
 */
package app.model;


public final class BookAdFreeTime {
    public final int countdown;

    public BookAdFreeTime(int countdown) {
        this.countdown = countdown;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BookAdFreeTime)) {
            return false;
        }
        if (this.countdown == ((BookAdFreeTime) obj).countdown) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so a countdown of 30 hashes to 30, which keeps
        // hashCode consistent with equals.
        return Integer.hashCode(this.countdown);
    }

    @Override
    public final String toString() {
        return "BookAdFreeTime(countdown=" + this.countdown + ")";
    }
}
