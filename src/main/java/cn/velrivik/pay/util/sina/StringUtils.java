/*
 * Tests whether a string is null or empty after trim().
 */
package cn.velrivik.pay.util.sina;

/**
 * 字符串工具
 */
public class StringUtils {

	/**
	 * @return 为null、空串或只含空白字符时返回true
	 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}
}
