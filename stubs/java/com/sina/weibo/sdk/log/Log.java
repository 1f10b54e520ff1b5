/*
 * Stand-in for the Weibo SDK's logger (the SDK is not served by any registry).
 */
package com.sina.weibo.sdk.log;

public final class Log {

	private Log() {
	}

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, msg);
	}
}
