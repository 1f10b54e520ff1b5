/*
 * Reads a whole stream as UTF-8 text and closes it in a finally block; any IOException from
 * reading or closing is logged and yields an empty string.
 */
package cn.velrivik.pay.util;

import java.io.IOException;
import java.io.InputStream;

import crypto.io.StreamUtils;

/**
 * 读取文本资源
 */
public final class StreamUtil {

	private StreamUtil() {
	}

	/** 按UTF-8读出整个流并关闭它 */
	public static String readStream(InputStream in) {
		try {
			try {
				return new String(StreamUtils.readAll(in), "UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Logger.logError("readStream: " + e);
			return "";
		}
	}
}
