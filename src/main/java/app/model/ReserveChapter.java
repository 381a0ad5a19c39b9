/*
 * Holds eight final values for a chapter: the long fields appyTime, endCountdown, endTime,
 * startCountdown and startTime, and the int fields chapterId, isUserFree and userFreeStatus.
 * Equality, hashing and printing all work field by field.
 */
package app.model;


public final class ReserveChapter {
    public final long appyTime;
    public final int chapterId;
    public final long endCountdown;
    public final long endTime;
    public final int isUserFree;
    public final long startCountdown;
    public final long startTime;
    public final int userFreeStatus;

    /**
     * Parameters follow the field declaration order; since five are long and three are int,
     * swapping two arguments of the same type compiles without error and stores the values in the
     * wrong fields.
     */
    public ReserveChapter(long appyTime, int chapterId, long endCountdown, long endTime, int isUserFree, long startCountdown, long startTime, int userFreeStatus) {
        this.appyTime = appyTime;
        this.chapterId = chapterId;
        this.endCountdown = endCountdown;
        this.endTime = endTime;
        this.isUserFree = isUserFree;
        this.startCountdown = startCountdown;
        this.startTime = startTime;
        this.userFreeStatus = userFreeStatus;
    }

    /**
     * Checks the fields in declaration order and returns false at the first mismatch, so only an
     * object that matches on every other field reaches the final userFreeStatus test.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReserveChapter)) {
            return false;
        }
        ReserveChapter reserveChapter = (ReserveChapter) obj;
        if (this.appyTime != reserveChapter.appyTime) {
            return false;
        }
        if (this.chapterId != reserveChapter.chapterId) {
            return false;
        }
        if (this.endCountdown != reserveChapter.endCountdown) {
            return false;
        }
        if (this.endTime != reserveChapter.endTime) {
            return false;
        }
        if (this.isUserFree != reserveChapter.isUserFree) {
            return false;
        }
        if (this.startCountdown != reserveChapter.startCountdown) {
            return false;
        }
        if (this.startTime != reserveChapter.startTime) {
            return false;
        }
        if (this.userFreeStatus == reserveChapter.userFreeStatus) {
            return true;
        }
        return false;
    }

    /**
     * Long.hashCode XORs a value's upper and lower 32 bits, so a long field of 4294967296 (1L <<
     * 32) contributes 1, the same as 1L does; equal hash codes therefore do not prove equality.
     */
    @Override
    public final int hashCode() {
        // Each field's hash is added in turn and the sum multiplied by 31. The order is appyTime,
        // chapterId, endCountdown, endTime, isUserFree,
        // startCountdown, startTime, userFreeStatus. This set must stay the same as the one equals
        // compares.
        return Integer.hashCode(this.userFreeStatus) + ((((((((((((Long.hashCode(this.appyTime) * 31) + java.util.Objects.hashCode(this.chapterId)) * 31) + Long.hashCode(this.endCountdown)) * 31) + Long.hashCode(this.endTime)) * 31) + java.util.Objects.hashCode(this.isUserFree)) * 31) + Long.hashCode(this.startCountdown)) * 31) + Long.hashCode(this.startTime)) * 31;
    }

    /**
     * Prints all eight fields in declaration order, the same order the constructor and equals use.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ReserveChapter(appyTime=");
        sb.append(this.appyTime);
        sb.append(", chapterId=");
        sb.append(this.chapterId);
        sb.append(", endCountdown=");
        sb.append(this.endCountdown);
        sb.append(", endTime=");
        sb.append(this.endTime);
        sb.append(", isUserFree=");
        sb.append(this.isUserFree);
        sb.append(", startCountdown=");
        sb.append(this.startCountdown);
        sb.append(", startTime=");
        sb.append(this.startTime);
        sb.append(", userFreeStatus=");
        sb.append(this.userFreeStatus);
        sb.append(")");
        return sb.toString();
    }
}
