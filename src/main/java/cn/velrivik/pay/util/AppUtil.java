/*
 * Static helpers for screens: a one-button alert, dp to pixel conversion, the installed version
 * name, whether the active network is Wi-Fi, and the MD5 of the installed package. The lookups
 * that can fail return an empty string instead of throwing.
 */
package cn.velrivik.pay.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 应用工具方法
 */
public final class AppUtil {

	private AppUtil() {
	}

	/** 只有一个"确定"按钮的提示框 */
	public static void showMessageDialog(Context context, String message) {
		new AlertDialog.Builder(context).setTitle("提示").setMessage(message).setPositiveButton("确定", null).show();
	}

	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel; e.g. 3 dp at density 1.5 gives
		// 4.5 + 0.5, which truncates to 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static boolean isWifi(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Having no active network counts as not Wi-Fi.
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** 安装包的MD5（十六进制） */
	public static String getApkMd5(Context context) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// getPackageCodePath points to the installed APK file, which is read in 8 KB chunks so
			// the whole file is never held in memory.
			InputStream in = new FileInputStream(context.getPackageCodePath());
			try {
				byte[] buffer = new byte[8192];
				int count;
				while ((count = in.read(buffer)) != -1) {
					digest.update(buffer, 0, count);
				}
			} finally {
				in.close();
			}
			StringBuilder hex = new StringBuilder();
			for (byte b : digest.digest()) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			Logger.logError("getApkMd5: " + e);
			return "";
		}
	}
}
