/*
 * Builds random strings of the requested length from 62 letters and digits using one shared
 * SecureRandom; a length of 0 gives an empty string, and a negative length throws.
 */
package cn.velrivik.pay.util;

import java.security.SecureRandom;

/**
 * 随机字符串（密码控件的密钥）
 */
public final class RandomStrings {

	private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
	private static final SecureRandom RANDOM = new SecureRandom();

	private RandomStrings() {
	}

	public static String randomString(int length) {
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
		}
		return sb.toString();
	}
}
