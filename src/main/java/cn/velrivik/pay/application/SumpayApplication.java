/*
 * Holds the session state (token, login flag, user, location) and owns the map engine for the
 * whole app life. At startup it loads the PassGuard native library, stores the app context in a
 * static field, starts the map engine and sets the password-field license.
 */
package cn.velrivik.pay.application;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import cn.passguard.PassGuardEdit;
import cn.velrivik.pay.data.UserLocation;
import cn.velrivik.pay.data.vo.CustomerVO;
import cn.velrivik.pay.util.Logger;

import com.baidu.mapapi.BMapManager;

public class SumpayApplication extends Application {

	static {// 加载密码控件so库
		// Runs once when the class loads, before onCreate, so the library is in place before any
		// PassGuardEdit use.
		System.loadLibrary("PassGuard");
	}

	private String signature;
	private UserLocation userLocation;
	private String token;
	private boolean loggedIn = false;
	private CustomerVO userVo;
	public BMapManager mapManager;
	 /**
	  * Starts true and is cleared by MapErrorListener on a permission error.
	  */
	 public static boolean permissionValid = true;
    public static Context appContext;
	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public UserLocation getUserLocation() {
		return userLocation;
	}

	public void setUserLocation(UserLocation userLocation) {
		this.userLocation = userLocation;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public CustomerVO getUserVo() {
		return userVo;
	}

	public void setUserVo(CustomerVO userVo) {
		this.userVo = userVo;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.logDebug("application on create");
		// Set before initMapManager, because MapErrorListener's toasts use this static context.
		appContext=getApplicationContext();
		// 初始化地图
		initMapManager(getApplicationContext());

		// 密码控件授权
		PassGuardEdit.setLicense("YOUR_PASSGUARD_LICENSE");
	}

	@Override
	public void onTerminate() {
		Logger.logDebug("application on Terminate");
		// The manager is destroyed and set to null, so a later initMapManager call builds a new
		// one.
		if (mapManager != null) {
			mapManager.destroy();
			mapManager = null;
		}

		super.onTerminate();
	}

	/**
	 * 当后台程序已经终止资源还匮乏的时候会调用这个方法。
	 */
	@Override
	public void onLowMemory() {
		Logger.logDebug("application on Low Memory");
		super.onLowMemory();
	}

	/**
	 * 初始化地图引擎
	 */
	public void initMapManager(Context ctx) {
		// An existing manager is reused, but init is called again on every call.
		if (mapManager == null) {
			mapManager = new BMapManager(ctx);
		}

		// If init fails, the app only shows a toast. The manager object is kept.
		if (!mapManager.init("YOUR_BAIDU_MAP_KEY", new MapErrorListener())) {
			Toast.makeText(getApplicationContext(), "BMapManager  初始化错误!",
					Toast.LENGTH_LONG).show();
		}
	}
}
