/*
 * Stand-in for the PassGuard password widget SDK (not served by any registry).
 * A plain EditText: the typed text is enciphered with the key given by setCipherKey
 * (AES/ECB/PKCS5Padding, key = SHA-256 of the cipher key, output in lower-case hex),
 * so the same text and key always give the same output and the server stand-in can
 * decipher it with the key the request carries. No secure keyboard, no native code;
 * setLicense only records the text.
 */
package cn.passguard;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class PassGuardEdit extends EditText {

	private static String license;

	private String cipherKey = "";
	private String inputRegex;
	private int maxLength = Integer.MAX_VALUE;
	private boolean encrypt = true;

	public PassGuardEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}

	public static void setLicense(String text) {
		license = text;
	}

	public void setCipherKey(String key) {
		cipherKey = key == null ? "" : key;
	}

	public void setMaxLength(int length) {
		maxLength = length;
		applyFilters();
	}

	public void setInputRegex(String regex) {
		inputRegex = regex;
		applyFilters();
	}

	public void setEncrypt(boolean encrypt) {
		this.encrypt = encrypt;
	}

	public void useNumberPad(boolean numberPad) {
		setInputType(numberPad ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
				: InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}

	/** The SDK shows its own keyboard here; the stand-in keeps the system input. */
	public void initPassGuardKeyBoard() {
	}

	public void clear() {
		setText("");
	}

	/** The typed text enciphered with the cipher key (hex); "" when empty. */
	public String getOutput1() {
		String text = getText().toString();
		if (text.length() == 0) {
			return "";
		}
		if (!encrypt) {
			return text;
		}
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sha256(cipherKey.getBytes("UTF-8")), "AES"));
			return hex(cipher.doFinal(text.getBytes("UTF-8")));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A digest of the typed text (SHA-256, hex). */
	public String getOutput2() {
		try {
			return hex(sha256(getText().toString().getBytes("UTF-8")));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The typed length. */
	public int getOutput3() {
		return getText().length();
	}

	/**
	 * [0]: how many of digits, lower-case and upper-case letters, other characters occur;
	 * [1]: 1 when the text is weak (one repeated character or a run of consecutive characters).
	 */
	public int[] getPassLevel() {
		String text = getText().toString();
		boolean digit = false, lower = false, upper = false, other = false;
		for (char c : text.toCharArray()) {
			if (Character.isDigit(c)) {
				digit = true;
			} else if (c >= 'a' && c <= 'z') {
				lower = true;
			} else if (c >= 'A' && c <= 'Z') {
				upper = true;
			} else {
				other = true;
			}
		}
		int classes = (digit ? 1 : 0) + (lower ? 1 : 0) + (upper ? 1 : 0) + (other ? 1 : 0);
		boolean same = true, ascending = true, descending = true;
		for (int i = 1; i < text.length(); i++) {
			int step = text.charAt(i) - text.charAt(i - 1);
			same &= step == 0;
			ascending &= step == 1;
			descending &= step == -1;
		}
		boolean weak = text.length() > 1 && (same || ascending || descending);
		return new int[] { classes, weak ? 1 : 0 };
	}

	private void applyFilters() {
		setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength), new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				if (inputRegex == null || start == end || source.subSequence(start, end).toString().matches(inputRegex)) {
					return null;
				}
				return "";
			}
		} });
	}

	private static byte[] sha256(byte[] data) throws Exception {
		return MessageDigest.getInstance("SHA-256").digest(data);
	}

	private static String hex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
