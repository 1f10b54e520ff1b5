/*
 * Hex-encodes a byte array with BouncyCastle's HexEncoder, giving two output characters per input
 * byte, collected in a byte stream.
 */
package crypto.codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.bouncycastle.util.encoders.Encoder;
import org.bouncycastle.util.encoders.HexEncoder;

public final class Hex
{
    private static final Encoder encoder = new HexEncoder();

    public static byte[] encode(byte[] data) {
        return encodeBytes(data, 0, data.length);
    }

    private static byte[] encodeBytes(byte[] data, int offset, int length) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            encoder.encode(data, 0, length, out);
        } catch (IOException e) {
            // The checked IOException is rethrown unchecked, so encode declares no exception.
            throw new RuntimeException("exception encoding Hex string: " + e);
        }

        return out.toByteArray();
    }

}
