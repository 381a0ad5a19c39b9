/*
 * Carries three final values, number, shield and status, and defines equality, hashing and a
 * readable string over all three, so instances can serve as map keys or be compared by content.
 */
package app.model;


public final class ComplaintChapterData {
    public final int number;
    public final int shield;
    public final boolean status;

    public ComplaintChapterData(int number, int shield, boolean status) {
        this.number = number;
        this.shield = shield;
        this.status = status;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ComplaintChapterData)) {
            return false;
        }
        ComplaintChapterData complaintChapterData = (ComplaintChapterData) obj;
        if (this.number == complaintChapterData.number && this.shield == complaintChapterData.shield && this.status == complaintChapterData.status) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order number, shield, status, multiplying by 31 between steps;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so number=2, shield=3,
        // status=true yields (2*31+3)*31+1231 = 3246.
        return Boolean.hashCode(this.status) + ((Integer.hashCode(this.number) * 31) + java.util.Objects.hashCode(this.shield)) * 31;
    }

    @Override
    public final String toString() {
        int number = this.number;
        int shield = this.shield;
        boolean status = this.status;
        StringBuilder builder = new StringBuilder("ComplaintChapterData(number=").append(number).append(", shield=").append(shield).append(", status=");
        builder.append(status);
        builder.append(")");
        return builder.toString();
    }
}
