/*
 * Turns text into lowercase pinyin without tones one character at a time, keeping any character
 * without a reading, such as digits or Latin letters, unchanged.
 */
package cn.velrivik.pay.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（小写，无声调）
 */
public final class PinyinUtil {

	private PinyinUtil() {
	}

	public static String toPinyinString(String text) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			try {
				String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
				// A character with several readings contributes only its first, and the syllables
				// are joined with no separator, so two characters give two syllables run together.
				sb.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c));
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
