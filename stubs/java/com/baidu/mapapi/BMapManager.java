/*
 * Stand-in for the Baidu map SDK's engine manager (the SDK is not served by any registry).
 * The map key is checked by Baidu's licence server, which cannot be had here: this stand-in
 * always refuses the key, reporting the permission error 300 to the listener.
 */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	/** Permission error: the key is refused. */
	public static final int PERMISSION_REFUSED = 300;

	public BMapManager(Context context) {
	}

	public boolean init(String key, MKGeneralListener listener) {
		if (listener != null) {
			listener.onGetPermissionState(PERMISSION_REFUSED);
		}
		return true;
	}

	public void destroy() {
	}
}
