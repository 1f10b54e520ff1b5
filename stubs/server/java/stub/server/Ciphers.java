/*
 * Server stand-in (see stubs/server/README.md): reads the enciphered passwords the app sends.
 * passGuard() undoes the PassGuardEdit stand-in (AES with the SHA-256 of the request's key);
 * rsa() undoes RsaEncryptor with the private key stubs/server/rsa_private.der.
 */
package stub.server;

import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class Ciphers {

	private Ciphers() {
	}

	/** The plain password of a PassGuardEdit output; refused when it does not decipher. */
	public static String passGuard(String output, String key) throws Refusal {
		if (output == null || output.length() == 0) {
			throw new Refusal("请输入密码！");
		}
		try {
			byte[] bytes = new byte[output.length() / 2];
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = (byte) Integer.parseInt(output.substring(2 * i, 2 * i + 2), 16);
			}
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			byte[] aesKey = MessageDigest.getInstance("SHA-256").digest((key == null ? "" : key).getBytes("UTF-8"));
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
			return new String(cipher.doFinal(bytes), "UTF-8");
		} catch (Exception e) {
			throw new Refusal("密码解析失败！");
		}
	}

	/** The plain text of an RsaEncryptor output (Base64). */
	public static String rsa(String base64) throws Refusal {
		try {
			byte[] der = Files.readAllBytes(PayServer.file("rsa_private.der").toPath());
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), "UTF-8");
		} catch (Exception e) {
			throw new Refusal("密码解析失败！");
		}
	}
}
