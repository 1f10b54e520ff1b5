/*
 * Writes debug, info and error messages to logcat under one tag; String.valueOf turns a null
 * message into the text "null".
 */
package cn.velrivik.pay.util;

import android.util.Log;

/**
 * 日志输出
 */
public final class Logger {

	private static final String TAG = "VelrivikPay";

	private Logger() {
	}

	public static void logDebug(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void logInfo(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void logError(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
