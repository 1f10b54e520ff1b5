/*
 * Classifies the device's connection as none, Wi-Fi or mobile from ConnectivityManager's active
 * NetworkInfo.
 */
package cn.velrivik.pay.util.sina;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtils {
	public static final int NETWORK_NONE = 0;
	public static final int NETWORK_WIFI = 1;
	public static final int NETWORK_MOBILE = 2;

	/**
	 * @return 0 无网络，1 WIFI，2 移动网络
	 */
	public static int getNetworkState(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager counts as no active network, so callers get NETWORK_NONE
		// instead of a NullPointerException.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return NETWORK_NONE;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return NETWORK_WIFI;
		}
		// Every connected type other than Wi-Fi falls through to NETWORK_MOBILE.
		return NETWORK_MOBILE;
	}
}
