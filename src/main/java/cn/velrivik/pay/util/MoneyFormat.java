/*
 * Converts amounts between yuan and cents with BigDecimal, rounding half up; the two conversions
 * throw on text that is not a number, while formatDecimal returns an empty string instead.
 */
package cn.velrivik.pay.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额换算：元与分
 */
public final class MoneyFormat {

	private MoneyFormat() {
	}

	/** "100.5" → "10050" */
	public static String yuanToCents(String yuan) {
		// e.g. "100.555" moves to 10055.5 and rounds to "10056".
		return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
	}

	/** "10050" → "100.50" */
	public static String centsToYuan(String cents) {
		return new BigDecimal(cents.trim()).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** 保留 scale 位小数 */
	public static String formatDecimal(String number, int scale) {
		try {
			return new BigDecimal(number.trim()).setScale(scale, RoundingMode.HALF_UP).toPlainString();
		} catch (NumberFormatException e) {
			return "";
		}
	}
}
