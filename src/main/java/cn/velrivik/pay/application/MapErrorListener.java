/*
 * Shows map engine network and permission errors as long toasts through SumpayApplication's static
 * context. On permission error 300 it also clears SumpayApplication.permissionValid.
 */
package cn.velrivik.pay.application;

import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;

class MapErrorListener implements MKGeneralListener {

	@Override
	public void onGetNetworkState(int iError) {
		// Network codes other than 2 and 3 are ignored.
		if (iError == 2) {
			Toast.makeText(SumpayApplication.appContext, "您的网络出错啦！",
					Toast.LENGTH_LONG).show();
		} else if (iError == 3) {
			Toast.makeText(SumpayApplication.appContext, "输入正确的检索条件！",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onGetPermissionState(int iError) {
		if (iError == 300) {
			// 授权Key错误：
			Toast.makeText(SumpayApplication.appContext,
					"请在 DemoApplication.java文件输入正确的授权Key！",
					Toast.LENGTH_LONG).show();
			// Only this code path clears the flag; nothing shown sets it back to true.
			SumpayApplication.permissionValid = false;
		}
	}
}
