/*
 * Holds one final int, readingIdleTimeout, and compares, hashes and prints instances by that value
 * alone.
 */
package app.model;


public final class ReaderConfig {
    public final int readingIdleTimeout;

    public ReaderConfig(int readingIdleTimeout) {
        this.readingIdleTimeout = readingIdleTimeout;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReaderConfig)) {
            return false;
        }
        if (this.readingIdleTimeout == ((ReaderConfig) obj).readingIdleTimeout) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash equals readingIdleTimeout itself, so 300 hashes to 300 and equal configs always
        // share a hash code.
        return Integer.hashCode(this.readingIdleTimeout);
    }

    @Override
    public final String toString() {
        return "ReaderConfig(readingIdleTimeout=" + this.readingIdleTimeout + ")";
    }
}
