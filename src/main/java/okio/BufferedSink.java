package okio;

import java.nio.channels.WritableByteChannel;

/** A sink that holds buffered writes. */
public interface BufferedSink extends Sink, WritableByteChannel {
    /** Returns this sink's internal buffer. */
    Buffer getBuffer();

    /**
     * Removes all bytes from {@code source} and appends them to this. Returns the number of bytes
     * read.
     */
    long writeAll(Source source);

    /**
     * Appends {@code byteCount} bytes of {@code source}, starting at {@code offset}, to this.
     */
    BufferedSink write(int offset, int byteCount, byte[] source);

    /**
     * Appends {@code byteString} to this.
     */
    BufferedSink write(ByteString byteString);

    /**
     * Appends {@code byteArray} to this.
     */
    BufferedSink write(byte[] byteArray);

    /**
     * Encodes {@code string} in UTF-8 and appends the result to this.
     */
    BufferedSink writeUtf8(String string);

    /**
     * Appends a byte to this.
     */
    BufferedSink writeByte(int b);

    /**
     * Appends a short to this.
     */
    BufferedSink writeShort(int s);

    /**
     * Appends an int to this.
     */
    BufferedSink writeInt(int i);

    /**
     * Appends {@code v} as decimal digits to this.
     */
    BufferedSink writeDecimalLong(long v);

    /**
     * Appends {@code v} as hexadecimal digits to this.
     */
    BufferedSink writeHexadecimalUnsignedLong(long v);

    /**
     * Writes all buffered data to the underlying sink.
     */
    @Override
    void flush();
}
