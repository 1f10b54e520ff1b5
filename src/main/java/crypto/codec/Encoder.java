/*
 * Declares one method that encodes length bytes of data, starting at offset, onto an output
 * stream.
 */
package crypto.codec;

import java.io.IOException;
import java.io.OutputStream;

public interface Encoder
{
    public abstract int encode(byte[] data, int offset, int length, OutputStream out)
            throws IOException;
}
