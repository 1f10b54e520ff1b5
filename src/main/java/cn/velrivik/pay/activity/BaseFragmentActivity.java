/*
 * Base activity that hides the window title and sets up the support fragment manager and a private
 * "userInfo" preferences file. It also carries the application's user location and login data
 * across activity recreation. onSaveInstanceState copies those values from SumpayApplication into
 * the Bundle under fixed keys, and onCreate reads the same keys back into the application when a
 * Bundle is given. Subclasses rely on fragmentManager and prefs, which are only set once this
 * onCreate has run.
 */
package cn.velrivik.pay.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;

import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.UserLocation;
import cn.velrivik.pay.data.vo.CustomerVO;
import cn.velrivik.pay.navigation.NavigationView;
import cn.velrivik.pay.util.Logger;

public class BaseFragmentActivity extends FragmentActivity {
	public FragmentManager fragmentManager;
	public FragmentTransaction fragmentTransaction;
	protected View.OnClickListener finishListener;
	protected SharedPreferences prefs;
	protected NavigationView navigationView;
	
	public BaseFragmentActivity() {
		super();
		// Built in the constructor, so any view can be given it to close this activity, even
		// before onCreate.
		finishListener = new FinishClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		// Window features must be requested before content is set, so subclasses call
		// setContentView only after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		fragmentManager = getSupportFragmentManager();
		prefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		if(savedInstanceState != null) {
			//恢复用户定位信息
			if(savedInstanceState.containsKey("appUserLocation")) {
				Logger.logInfo("恢复用户定位信息");
				((SumpayApplication)getApplication()).setUserLocation((UserLocation)savedInstanceState.getSerializable("appUserLocation"));
			}
			//恢复用户登录信息
			if(savedInstanceState.containsKey("appLoginVO") && savedInstanceState.containsKey("isLogin")) {
				Logger.logInfo("恢复用户登录信息");
				// Both keys must be present. onSaveInstanceState writes them together only when
				// the user VO is non-null, so otherwise the application's login state is left as
				// it is.
				SumpayApplication application = (SumpayApplication) getApplication();
				application.setUserVo((CustomerVO)savedInstanceState.getSerializable("appLoginVO"));
				application.setLoggedIn(savedInstanceState.getBoolean("isLogin"));
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// Finishes the activity directly instead of popping fragments; HomepageActivity overrides
		// this with its own back-stack handling.
		finish();
	}
	
	@Override  
	protected void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		SumpayApplication application = (SumpayApplication) getApplication();
		//保存用户定位信息
		if(application.getUserLocation() != null) {
			Logger.logInfo("保存用户定位！");
			outState.putSerializable("appUserLocation", application.getUserLocation());
		}
		//保存用户登录信息
		if(application.getUserVo() != null) {
			Logger.logInfo("保存用户登录信息！");
			outState.putSerializable("appLoginVO", application.getUserVo());
			// isLogin is written only next to appLoginVO, which matches the restore check that
			// needs both keys.
			outState.putBoolean("isLogin", application.isLoggedIn());
		}
	}

}
