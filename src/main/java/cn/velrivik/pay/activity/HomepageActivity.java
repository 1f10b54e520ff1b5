/*
 * Home activity with a bottom RadioGroup of four tabs; each tab swaps its own fragment into
 * contentFrameLayout. backStackId holds the commit id of the current tab's transaction. A tab
 * change pops back to that entry inclusive, then commits a new transaction that also joins the
 * back stack, so the stack holds one tab entry plus whatever that tab pushed. selectedRadioId and
 * backStackId are saved to and restored from the Bundle, and a fresh start selects the home tab.
 * onCreate starts location requests, back on the last entry may ask before exiting, and onDestroy
 * releases the map manager.
 */
package cn.velrivik.pay.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.velrivik.pay.R;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.UserLocation;
import cn.velrivik.pay.account.MyAccountFragment;
import cn.velrivik.pay.fragment.account.login.LoginFragment;
import cn.velrivik.pay.home.MerchantSearchFragment;
import cn.velrivik.pay.home.HomeFragment;
import cn.velrivik.pay.fragment.more.SettingsFragment;
import cn.velrivik.pay.util.LocationHelper;
import cn.velrivik.pay.util.Logger;
import cn.velrivik.pay.widget.dialog.DialogCallback;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;

public class HomepageActivity extends BaseFragmentActivity implements DialogCallback {
	
	private RadioGroup bottomRadioGroup;
	private Boolean merchantsLoaded = true;
	private Boolean accountLoaded = true;
	private Boolean moreLoaded = true;
	private Boolean myUsedLoaded = true;

	/**
	 * Static, so it is shared by instances and outlives recreation within the process; it is also
	 * saved under "flag".
	 */
	public static int backStackId = -1;
	public LocationHelper locationHelper;
	private ThreeButtonDialog exitDialog;
	
	public RadioGroup getBottomRadioGroup() {
		return bottomRadioGroup;
	}

	public void setBackStackId(int backStackId) {
		HomepageActivity.backStackId = backStackId;
	}

	public int getBackStackId() {
		return backStackId;
	}

	private UserLocation appUserLocation;
	
	public UserLocation getAppUserLocation() {
		return appUserLocation;
	}

	public void setAppUserLocation(UserLocation appUserLocation) {
		this.appUserLocation = appUserLocation;
	}
	
	public boolean initialized = true;
	/**
	 * -1 means no tab is selected yet; clickedListener compares it with the tapped view's id.
	 */
	public int selectedRadioId = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homepage);
		Logger.logInfo("home page activity on create!");
		if(savedInstanceState != null){
			
			if(savedInstanceState.containsKey("flag")){
				Logger.logInfo("save flag is : " + savedInstanceState.getInt("flag"));
				// Restores the commit id saved under "flag", so the next tab change still pops the
				// correct entry.
				backStackId = savedInstanceState.getInt("flag");
			}
			if(savedInstanceState.containsKey("selectedRadioId")){
				this.selectedRadioId = savedInstanceState.getInt("selectedRadioId");
			}
		}
	    //Initialize the bottom radio group
		initBottomRadioGroup();
		// Creates the helper lazily and stores it in the field, which the next line needs to be
		// non-null.
		getLocationHelper();
		locationHelper.requestLocation(false, this, true);
		
		if(savedInstanceState == null){
			Logger.logInfo("savedInstanceState is null");
			((RadioButton)findViewById(R.id.myUsedRb)).setChecked(true);
			bottomRadioGroup.setVisibility(View.VISIBLE);
			// On a fresh start, clears entries up to and including id 0 before the home fragment
			// is added.
			fragmentManager.popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			fragmentTransaction = fragmentManager.beginTransaction();
			HomeFragment homeFragment = new HomeFragment();
			fragmentTransaction.add(R.id.contentFrameLayout, homeFragment , "homepage");
			fragmentTransaction.addToBackStack("homepage");
			// Because of addToBackStack, commit returns a back-stack id, which is kept for the
			// next tab change's pop.
			backStackId = fragmentTransaction.commit();
			// Marks the home tab as current, so tapping it again is ignored.
			selectedRadioId = R.id.myUsedRb;
		}
	}
	
	public LocationHelper getLocationHelper() {
		if(this.locationHelper == null){
			// Created only once per activity; onPause stops it, and location is requested only
			// from onCreate.
			this.locationHelper = new LocationHelper(this, true, (SumpayApplication)this.getApplication());
		}
		return this.locationHelper;
	}
	
	@Override  
	protected void onSaveInstanceState(Bundle outState) {
		Logger.logInfo("home page activity on save instantance");
		super.onSaveInstanceState(outState);
		Logger.logInfo("flag is : " + backStackId);
		outState.putInt("flag", backStackId);
		// Saved next to "flag" so onCreate can restore the current tab and its back-stack entry
		// together.
		outState.putInt("selectedRadioId", selectedRadioId);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Logger.logDebug("onResume");
	}
	@Override
	protected void onPause() {
		super.onPause();
		Logger.logDebug("onPause");
		if(locationHelper != null){
			locationHelper.stop();
		}
	}

	private void initBottomRadioGroup(){
		bottomRadioGroup = (RadioGroup) findViewById(R.id.bottomRadioGroup);
	}
	
	public void clickedListener(View v) {
		Logger.logError("selectedRadioId====" + this.selectedRadioId + ";view.getId() === " + v.getId());
		// Tapping the tab already shown returns early, so no duplicate fragment is stacked.
		if(selectedRadioId == v.getId()){
			return;
		}
		selectedRadioId = v.getId();
		// Pops the current tab's entry and everything the tab pushed above it. For example, if
		// home committed id N and then opened two detail entries, all three are removed before the
		// new tab commits.
		fragmentManager.popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		switch (v.getId()) {
			case R.id.myUsedRb:
				if(myUsedLoaded) {
					fragmentTransaction = fragmentManager.beginTransaction();
					HomeFragment homeFragment = new HomeFragment();
					fragmentTransaction.replace(R.id.contentFrameLayout, homeFragment , "homepage");
					fragmentTransaction.addToBackStack("homepage");
					backStackId = fragmentTransaction.commit();
				}
				break;
			case R.id.merchantsRb:
				fragmentTransaction = fragmentManager.beginTransaction();
				MerchantSearchFragment merchantSearchFragment = new MerchantSearchFragment();
				// The new merchants fragment becomes the location callback; locationHelper is
				// non-null because onCreate creates it.
				locationHelper.callback = merchantSearchFragment;
				fragmentTransaction.replace(R.id.contentFrameLayout, merchantSearchFragment , "merchants");
				fragmentTransaction.addToBackStack("merchants");
				backStackId = fragmentTransaction.commit();
				break;
			case R.id.myAccountRb:
				//获取用户数据
				SumpayApplication application = (SumpayApplication)getApplication();
				//判断用户是否已登陆
				if(application.isLoggedIn() && application.getUserVo() != null){
					// The account page opens only when the user is logged in and has a user VO;
					// otherwise the login fragment opens under tag "login" with a loginCallback
					// argument.
					fragmentTransaction = fragmentManager.beginTransaction();
					fragmentTransaction.replace(R.id.contentFrameLayout,new MyAccountFragment(),"account");
					fragmentTransaction.addToBackStack("account");
					backStackId = fragmentTransaction.commit();
				} else {
					fragmentTransaction = fragmentManager.beginTransaction();
					LoginFragment loginFragment = new LoginFragment();
					Bundle loginBundle = new Bundle();
					loginBundle.putInt("loginCallback", 37160);
					loginFragment.setArguments(loginBundle);
					fragmentTransaction.replace(R.id.contentFrameLayout,loginFragment,"login");
					fragmentTransaction.addToBackStack("login");
					backStackId = fragmentTransaction.commit();
				}
				break;
			case R.id.moreRb:
				fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.replace(R.id.contentFrameLayout,new SettingsFragment(),"more");
				fragmentTransaction.addToBackStack("more");
				backStackId = fragmentTransaction.commit();
				break;
		}
	}

	@Override
	public void onBackPressed() {
		int count = fragmentManager.getBackStackEntryCount();
		Logger.logError("count is:" + count);
		// A count of 1 means only the tab entry is left: show the prompt or finish. Any deeper
		// count pops one entry.
		if(1 == count){
			// Defaults to true, so the prompt appears until the user ticks the checkbox.
			boolean showDialog = prefs.getBoolean("showExitDialog", true);
			if(showDialog){
				exitDialog = new ThreeButtonDialog(this, this);
				exitDialog.show();
				exitDialog.getTitleView().setText("提示");
				exitDialog.getContentView().setText("您确定要退出客户端吗？");
				CheckBox nextCheckBox = new CheckBox(this);
				nextCheckBox.setButtonDrawable(R.drawable.general_checkbox_style);
				nextCheckBox.setText("下次不再提醒");
				nextCheckBox.setTextColor(Color.BLACK);
				// Ticking the box writes showExitDialog false, so the next last-entry back press
				// finishes at once.
				nextCheckBox.setOnCheckedChangeListener(new ExitCheckChangeListener(this));
				exitDialog.getContentLayout().addView(nextCheckBox);
				// The previous button is labelled exit and leads to onPreviousClick; the next
				// button is labelled cancel, and onNextClick does nothing here.
				exitDialog.revealPreviousButton().setText("退出");
				exitDialog.revealNextButton().setText("取消");
			} else {
				finish();
			}
		}
		else{
			fragmentManager.popBackStack();	
		}
	}

	@Override
	public void onPreviousClick(ThreeButtonDialog target) {
		if(exitDialog != null && exitDialog.isShowing()) {
			// The dialog is dismissed and cleared before finishing, so it is not left showing on
			// the finishing activity.
			exitDialog.dismiss();
			exitDialog = null;
		}
		finish();
	}

	@Override
	public void onMiddleClick(ThreeButtonDialog target) {
	}

	@Override
	public void onNextClick(ThreeButtonDialog target) {
		// 无需实现
	}

	@Override
	protected void onDestroy() {
		Logger.logInfo("home page activity on destroy!");
		
		//析构定位
		SumpayApplication application = (SumpayApplication) getApplication();
		// Map manager is released and cleared on the application so nothing keeps the destroyed
		// instance; kept when the activity is only recreated for a configuration change.
		if(application.mapManager != null && !isChangingConfigurations()){
			application.mapManager.destroy();
			application.mapManager = null;
		}
		
		super.onDestroy();
		// Kills the whole process after this activity is destroyed, so static state such as
		// backStackId does not survive; not when it is recreated for a configuration change.
		if(!isChangingConfigurations()){
			System.exit(0);
		}
	}	
}
