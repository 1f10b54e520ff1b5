/*
 * Base for the app's screens. It removes the window title, keeps the fragment manager, wires the
 * navigation bar's back button, and ends the screen with result -999 on back. It also saves the
 * user's location and login data held on the application object into the instance-state bundle.
 * When the activity is recreated from such a bundle, it writes that data back to the application
 * before subclass code runs.
 */
package cn.velrivik.smpay.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;

import cn.velrivik.pay.R;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.UserLocation;
import cn.velrivik.pay.data.vo.CustomerVO;
import cn.velrivik.pay.navigation.NavigationView;
import cn.velrivik.pay.util.Logger;

public class BaseActivity extends FragmentActivity {
	protected FragmentManager fragmentManager;
	protected FragmentTransaction fragmentTransaction;
	protected NavigationView navigationView;
	private View.OnClickListener backClickListener = new BackClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title feature is requested right after super.onCreate and before any content exists.
		// Subclasses set their layout only after this returns, which keeps the order Android
		// requires for window features.
		super.onCreate(savedInstanceState);
		/**
		 * 设置为无标题页面
		 */
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		fragmentManager = getSupportFragmentManager();

		if (savedInstanceState != null) {
			/**
			 * 恢复定位信息;
			 */
			if (savedInstanceState.containsKey("appUserLocation")) {
				Logger.logInfo("恢复用户定位信息");
				((SumpayApplication) getApplication())
						.setUserLocation((UserLocation) savedInstanceState
								.getSerializable("appUserLocation"));
			}

			/**
			 * 恢复登陆信息;
			 */
			if (savedInstanceState.containsKey("appLoginVO")
					&& savedInstanceState.containsKey("isLogin")) {
				// Login data is restored only when both keys exist. onSaveInstanceState writes the
				// pair together, and only when a user VO was present.
				Logger.logInfo("恢复用户登录信息");
				((SumpayApplication) getApplication())
						.setUserVo((CustomerVO) savedInstanceState
								.getSerializable("appLoginVO"));
				((SumpayApplication) getApplication())
						.setLoggedIn(savedInstanceState
								.getBoolean("isLogin"));
			}

		}
	}

	/**
	 * Call after setContentView, because it looks the bar up in the current layout. Layouts
	 * without a navigationView are skipped without error.
	 */
	protected void initNavigation() {
		navigationView = (NavigationView) findViewById(R.id.navigationView);
		if (null != navigationView) {
			navigationView.getGoBackBtn().setOnClickListener(
					backClickListener);
		}
	}

	@Override
	public void onBackPressed() {
		// Does not call super, so the default back handling is replaced and the caller receives
		// result -999 with no data.
		setResult(-999);
		finish();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		SumpayApplication app = (SumpayApplication) getApplication();

		// Each value is written only when present, so a restored bundle lacks the key rather than
		// holding null.
		if (app.getUserLocation() != null) {
			Logger.logInfo("保存用户定位！");
			outState.putSerializable(
					"appUserLocation",
					app.getUserLocation());
		}

		if (app.getUserVo() != null) {
			Logger.logInfo("保存用户登录信息！");
			outState.putSerializable(
					"appLoginVO",
					app.getUserVo());
			outState.putBoolean("isLogin",
					app.isLoggedIn());
		}
	}
}
