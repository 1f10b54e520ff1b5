package crypto.codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.bouncycastle.util.encoders.Encoder;
import org.bouncycastle.util.encoders.HexEncoder;

public final class Hex
{
    private static final Encoder encoder = new HexEncoder();

    /**
     * Returns the hex text of the whole array as ASCII bytes.
     */
    public static byte[] encode(byte[] paramArrayOfByte) {
        return encodeBytes(paramArrayOfByte, 0, paramArrayOfByte.length);
    }

    private static byte[] encodeBytes(byte[] paramArrayOfByte, int paramInt1, int paramInt2) {
        // The buffer grows as needed, so no size is precomputed here.
        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        try {
            encoder.encode(paramArrayOfByte, 0, paramInt2, localByteArrayOutputStream);
        } catch (IOException e) {
            // An IOException is rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException("exception encoding Hex string: " + e);
        }

        return localByteArrayOutputStream.toByteArray();
    }

}
