package com.dw.sdk.http.okio;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * A sink that keeps a buffer internally so that callers can do small writes
 * without a performance penalty.
 */
public interface BufferedSink extends Sink {
    /**
     * Returns this sink's internal buffer.
     */
    Buffer buffer();

    /**
     * Writes every byte of byteString and returns this sink so calls can be chained.
     */
    BufferedSink write(ByteString byteString) throws IOException;

    BufferedSink write(byte[] source) throws IOException;

    /**
     * Writes byteCount bytes of source starting at offset; offset plus byteCount must not exceed
     * source.length.
     */
    BufferedSink write(byte[] source, int offset, int byteCount) throws IOException;

    /**
     * Removes all bytes from {@code source} and appends them to this sink.
     */
    long writeAll(Source source) throws IOException;

    /**
     * Removes {@code byteCount} bytes from {@code source} and appends them to this
     * sink.
     */
    BufferedSink write(Source source, long byteCount) throws IOException;

    /**
     * Encodes the characters at {@code beginIndex} up to {@code endIndex} from
     * {@code string} in UTF-8 and writes it to this sink.
     */
    BufferedSink writeUtf8(String string, int beginIndex, int endIndex) throws IOException;

    /**
     * Encodes {@code codePoint} in UTF-8 and writes it to this sink.
     */
    BufferedSink writeUtf8CodePoint(int codePoint) throws IOException;

    /**
     * Writes a byte to this sink.
     */
    BufferedSink writeByte(int b) throws IOException;

    /**
     * Writes a big-endian short to this sink using two bytes.
     */
    BufferedSink writeShort(int s) throws IOException;

    /**
     * Writes a little-endian short to this sink using two bytes.
     */
    BufferedSink writeShortLe(int s) throws IOException;

    /**
     * Writes a big-endian int to this sink using four bytes.
     */
    BufferedSink writeInt(int i) throws IOException;

    /**
     * Writes a little-endian int to this sink using four bytes.
     */
    BufferedSink writeIntLe(int i) throws IOException;

    /**
     * Writes a big-endian long to this sink using eight bytes.
     */
    BufferedSink writeLong(long v) throws IOException;

    /**
     * Writes a little-endian long to this sink using eight bytes.
     */
    BufferedSink writeLongLe(long v) throws IOException;

    /**
     * Writes a long to this sink as a radix-10 decimal string.
     */
    BufferedSink writeDecimalLong(long v) throws IOException;

    /**
     * Writes a long to this sink as a radix-16 hex string.
     */
    BufferedSink writeHexadecimalUnsignedLong(long v) throws IOException;

    /**
     * Writes all buffered bytes and then flushes the underlying sink, so data reaches its final
     * destination.
     */
    @Override
    void flush() throws IOException;

    /**
     * Returns a stream view of this sink; bytes written to it land in this sink's buffer.
     */
    OutputStream outputStream();

    /**
     * Writes only complete segments downstream and keeps the partial tail buffered, so many small
     * writes stay cheap.
     */
    BufferedSink emitCompleteSegments() throws IOException;

    /**
     * Writes all buffered bytes downstream but does not flush, so later sinks in the chain may
     * still hold them.
     */
    BufferedSink emit() throws IOException;

    /**
     * Encodes the whole string in UTF-8, the same as writeUtf8(str, 0, str.length()).
     */
    BufferedSink writeUtf8(String str) throws IOException;

    BufferedSink writeString(String str, Charset charset) throws IOException;

    /**
     * beginIndex is inclusive and endIndex exclusive, as in the UTF-8 overload.
     */
    BufferedSink writeString(String str, int beginIndex, int endIndex, Charset charset) throws IOException;
}
