package okio;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * A source that reads through a buffer.
 */
public interface BufferedSource extends Source, ReadableByteChannel {
    /** Returns this stream's internal buffer. */
    Buffer getBuffer();

    /**
     * Removes all bytes from this, appends them to {@code sink}, and returns the
     * total number of bytes written to {@code sink}.
     */
    long readAll(Sink sink);

    /**
     * Returns an {@link InputStream} that reads from this source.
     */
    InputStream inputStream();

    /**
     * Removes a byte from this stream and returns it.
     */
    byte readByte() throws EOFException;

    /** Reads two bytes and returns a short value. */
    short readShort() throws EOFException;

    /** Reads four bytes and returns an int value. */
    int readInt() throws EOFException;

    /** Removes all bytes from this, decodes them with {@code charset}, and returns the string. */
    String readString(Charset charset);

    /**
     * Reads a line of UTF-8 text.
     */
    String readUtf8Line() throws EOFException;

    /**
     * Reads a line of UTF-8 text.
     *
     * @throws EOFException if the stream is exhausted before the next line terminator.
     */
    String readUtf8LineStrict() throws EOFException;

    /**
     * Reads a line of UTF-8 text of at most {@code limit} bytes.
     *
     * @throws EOFException if no line terminator is found in time.
     */
    String readUtf8LineStrict(long limit) throws EOFException;

    /**
     * Removes a {@code long} from this stream, interpreting its contents as a signed little-endian
     * long. Returns the {@code long}.
     */
    long readLongLe() throws EOFException;

    /**
     * Removes a {@code int} from this stream, interpreting its contents as a signed little-endian
     * {@code int}. Returns the {@code int}.
     */
    int readIntLe() throws EOFException;

    /**
     * Reads and discards {@code byteCount} bytes.
     */
    void skip(long byteCount);

    /** Removes and returns all bytes from this source stream. */
    byte[] readByteArray();

    /**
     * Returns the index of {@code bytes} in the buffer, or -1 if this buffer does not contain
     * {@code bytes}.
     */
    long indexOf(ByteString bytes);

    /**
     * Returns the index of the first match for {@code targetBytes} in the buffer, or -1 if
     * this buffer does not contain {@code targetBytes}.
     */
    long indexOfElement(ByteString targetBytes);

    /**
     * Returns true if the bytes at {@code offset} in this source stream equal {@code bytes}.
     */
    boolean rangeEquals(long offset, ByteString bytes);

    /**
     * Uses {@code options} to match a set of prepared byte strings in this stream and returns the
     * index of the match.
     */
    int select(Options options);

    /**
     * Returns when the buffer contains at least {@code byteCount} bytes.
     */
    void require(long byteCount) throws EOFException;

    /**
     * Returns true when the buffer contains at least {@code byteCount} bytes.
     */
    boolean request(long byteCount);

    /**
     * Reads a hexadecimal number from this stream.
     */
    long readHexadecimalUnsignedLong() throws EOFException;

    /**
     * Removes exactly byteCount bytes and returns them as a ByteString. Throws EOFException if the
     * source runs out before that many bytes are available.
     */
    ByteString readByteString(long byteCount) throws EOFException;

    /**
     * Returns a source that reads ahead from this stream without consuming its bytes. The bytes
     * stay available to this stream's own reads.
     */
    RealBufferedSource peek();

    /**
     * Removes all remaining bytes and returns them as one ByteString. Unlike the counted overload,
     * it declares no EOFException: reaching the end is the normal way it stops.
     */
    ByteString readByteString();
}
