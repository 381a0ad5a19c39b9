/*
 * Wraps a single final int, monthTicketNumber, with equality, hashing and a string form that all
 * depend on that one value.
 */
package app.model;


public final class MonTicket {
    public final int monthTicketNumber;

    public MonTicket(int monthTicketNumber) {
        this.monthTicketNumber = monthTicketNumber;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MonTicket)) {
            return false;
        }
        if (this.monthTicketNumber == ((MonTicket) obj).monthTicketNumber) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns its argument unchanged, so a monthTicketNumber of 12 hashes to
        // 12.
        return Integer.hashCode(this.monthTicketNumber);
    }

    @Override
    public final String toString() {
        return "MonTicket(monthTicketNumber=" + this.monthTicketNumber + ")";
    }
}
