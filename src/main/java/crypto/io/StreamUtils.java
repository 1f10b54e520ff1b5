/*
 * Reads input streams into byte arrays. readFully fills a given buffer, and readAll copies a whole
 * stream through a 512-byte buffer.
 */
package crypto.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils
{
    private static int bufferSize = 512;

    public static int readFully(InputStream in, byte[] buffer) throws IOException {
        int length = buffer.length;
        int total = 0;
        // One read may return fewer bytes than asked, so the loop repeats until the buffer is full
        // or the stream ends. A 10-byte buffer on a 4-byte stream returns 4.
        while (total < length) {
            int count = in.read(buffer, total, length - total);
            if (count < 0) {
                break;
            }
            total += count;
        }
        return total;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[bufferSize];
        while (true) {
            int count = in.read(buffer, 0, buffer.length);
            if (count < 0) {
                break;
            }
            out.write(buffer, 0, count);
        }
    }

    /**
     * Reads until the end of the stream and leaves the stream open for the caller to close.
     */
    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }
}
