/*
 * Encrypts bytes with a built-in RSA public key and returns Base64 text, or null if any step
 * throws. On each call the key is parsed from its DER form with BouncyCastle into modulus and
 * exponent and then rebuilt as an RSAPublicKeySpec.
 */
package cn.velrivik.pay.util;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.util.encoders.Base64;

import crypto.asn1.pair.IntegerPair;
import crypto.codec.Base64Util;

/**
 * 用服务端的RSA公钥加密（RSA/ECB/PKCS1Padding），结果为Base64文本
 */
public final class RsaEncryptor {

	/** 公钥：DER编码的 SEQUENCE { modulus, publicExponent } */
	private static final String PUBLIC_KEY = "MIGJAoGBALakI21XlNfux5BTD2mVAF+SeoIVjzdTxlBDqilg95NekldmymNlmB+8clxcwXmWjRnJGIg0mbK0LcUzaCaP8f6dlDDM2j1bch+feMmqIoF3OlXKVyYFbk8wKYNbY/OsdEpNvhi+SSDOYHFVG0Ml5izavr5YwqvE4A+3qDlkp9apAgMBAAE=";

	private RsaEncryptor() {
	}

	public static String encrypt(byte[] data) {
		try {
			IntegerPair pair = IntegerPair.fromObject(ASN1Primitive.fromByteArray(Base64.decode(PUBLIC_KEY)));
			BigInteger modulus = pair.getFirstValue();
			BigInteger exponent = pair.getSecondValue();
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(modulus, exponent));
			// PKCS#1 v1.5 padding adds random bytes, so the same input encrypts differently each
			// time; input longer than the key length minus 11 bytes makes doFinal throw, which
			// ends in null.
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return new String(Base64Util.encode(cipher.doFinal(data)), "US-ASCII");
		} catch (Exception e) {
			Logger.logError("RsaEncryptor: " + e);
			return null;
		}
	}
}
