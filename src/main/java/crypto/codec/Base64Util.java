package crypto.codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.bouncycastle.util.encoders.Base64Encoder;
import org.bouncycastle.util.encoders.Encoder;

/**
 * Base64-encodes a whole byte array with BouncyCastle's Base64Encoder and returns the encoded
 * bytes.
 */
public final class Base64Util
{
    private static final Encoder encoder = new Base64Encoder();

    public static byte[] encode(byte[] data) {

        // Pre-sizes the stream to the padded length: 5 bytes give (5 + 2) / 3 * 4 = 8.
        int encodedLength = (data.length + 2) / 3 * 4;
        ByteArrayOutputStream baos = new ByteArrayOutputStream(encodedLength);
        try {
            encoder.encode(data, 0, data.length, baos);
        } catch (IOException e) {
            // Wraps the checked IOException so callers need no throws clause.
            throw new RuntimeException("exception encoding base64 string: " + e);
        }
        return baos.toByteArray();
    }
}
