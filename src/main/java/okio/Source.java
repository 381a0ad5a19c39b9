package okio;

import java.io.Closeable;

/**
 * Supplies a stream of bytes.
 */
public interface Source extends Closeable {
    /**
     * Reads up to {@code byteCount} bytes from this and appends them to {@code buffer}. Returns the
     * number of bytes read.
     */
    long read(Buffer buffer, long byteCount);

    /**
     * Returns the timeout for this source.
     */
    Timeout timeout();


}
