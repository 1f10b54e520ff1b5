package crypto.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils
{
    private static int bufferSize = 512;

    /**
     * Loops because a single read may return fewer bytes than asked for. Returns the number of
     * bytes read, which is below the array length only if end of stream came first.
     */
    public static int readFully(InputStream paramInputStream, byte[] paramArrayOfByte) throws IOException {
        int i = paramArrayOfByte.length;
        int j = 0;
        while (j < i) {
            int k = paramInputStream.read(paramArrayOfByte, j + 0, i - j);
            if (k < 0) {
                break;
            }
            j += k;
        }
        return j;
    }

    /**
     * Copies until read returns -1, 512 bytes at a time. Neither stream is closed here.
     */
    private static void copy(InputStream paramInputStream, OutputStream paramOutputStream) throws IOException {
        byte[] arrayOfByte = new byte[bufferSize];
        while (true) {
            int i = paramInputStream.read(arrayOfByte, 0, arrayOfByte.length);
            if (i < 0) {
                break;
            }
            paramOutputStream.write(arrayOfByte, 0, i);
        }
    }

    /**
     * Buffers the whole remaining stream in memory, with no size limit.
     */
    public static byte[] readAll(InputStream paramInputStream) throws IOException {
        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        copy(paramInputStream, localByteArrayOutputStream);
        return localByteArrayOutputStream.toByteArray();
    }
}
