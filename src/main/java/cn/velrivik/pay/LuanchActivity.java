/*
 * Runs the launch screen. It checks connectivity, fills the common-app table on the very first
 * launch, records the launched version, and then starts the chain of server checks. The reply to
 * the MD5 check goes to InitHandler, which calls requestVersionCheck on success. reloadInitData
 * and the retry dialog send location requests, and InitHandler handles those replies too. The
 * activity is the callback for the tagged dialogs that InitHandler shows, and it sends their
 * buttons to retry or to finish.
 */
package cn.velrivik.pay;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.api.UpdateCallback;
import cn.velrivik.pay.data.database.PayDataStore;
import cn.velrivik.pay.data.request.ClientVersionInfo;
import cn.velrivik.pay.data.request.UpdateInfo;
import cn.velrivik.pay.data.vo.AppItem;
import cn.velrivik.pay.util.AppUtil;
import cn.velrivik.pay.util.Logger;
import cn.velrivik.pay.util.NetworkUtil;
import cn.velrivik.pay.widget.dialog.DialogCallback;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;

import java.util.ArrayList;
import java.util.List;

public class LuanchActivity extends Activity implements DialogCallback {

	SharedPreferences prefs;
	private PayDataStore dbHelper;
	private List<AppItem> appList;
	private String[] appNames;
	private String versionName = "";
	/**
	 * Static so that InitHandler can clear the hint text. It is set only on the connected path in
	 * onCreate.
	 */
	public static TextView hintView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_luanch);
		prefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);

		// Without a network nothing is requested, and the exit button is the only way on.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ThreeButtonDialog tipsDialog = new ThreeButtonDialog(this, this);
			tipsDialog.show();
			tipsDialog.getTitleView().setText("提示");
			tipsDialog.getContentView().setText(getResources().getString(R.string.cannot_connect_server));
			tipsDialog.revealPreviousButton().setText("退出");
			tipsDialog.revealPreviousButton().setOnClickListener(new ExitClickListener(this));
		} else {
			hintView = (TextView) findViewById(R.id.hint);
			// Called for its side effect: it fills the versionName field that the next line
			// compares.
			getAppVersion(this);
			// A stored version that differs from the current one marks the first launch of this
			// version. When the version name is non-empty, having no stored version also counts.
			if (!versionName.equals(prefs.getString("isFirstLuanchForVersion", ""))) {
				// 当前版本首次启动
				dbHelper = new PayDataStore(LuanchActivity.this);
				if (!prefs.getBoolean("firstAllUsedApp", false)) {
					// 软件首次启动
					Logger.logError("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!\u8f6f\u4ef6\u9996\u6b21\u542f\u52a8\uff01\uff01\uff01\u4fdd\u5b58\u5168\u90e8\u5e94\u7528\u5230\u6570\u636e\u5e93");
					appNames = getResources().getStringArray(R.array.all_app_name);
					appList = new ArrayList<AppItem>();
					AppItem appItem;
					for (int i = 0; i < appNames.length; i++) {
						appItem = new AppItem();
						appItem.setName(appNames[i]);
						// The first eight names start checked. With ten names, indices 0 to 7 get
						// "true" and 8 to 9 get "false".
						if (i < 8) {
							appItem.setIsChecked("true");
						} else {
							appItem.setIsChecked("false");
						}
						appList.add(appItem);
					}
					dbHelper.insertCommonlyUsedApplication(appList);
					prefs.edit().putBoolean("firstAllUsedApp", true).commit();
				} else {
					Logger.logError("!!!!!!!!!!!!!!!!!!!!!\u5982\u679c\u662f\u66f4\u65b0userInfo.getBoolean(Constants.IS_HAVED_APP, true) = "
							+ prefs.getBoolean("firstAllUsedApp", true));
				}
				// Saved after the seeding, so later launches of this version skip the whole block.
				prefs.edit().putString("isFirstLuanchForVersion", versionName).commit();
			}
			requestMd5Check();
		}
	}

	private void requestMd5Check() {
		// 1.先校验MD5
		final UpdateInfo updateInfo = new UpdateInfo(AppUtil.getVersionName(this), "U", AppUtil.getApkMd5(this));
		new PayApi().checkMd5(new InitHandler(this), updateInfo, this);
	}

	final void requestVersionCheck() {
		ClientVersionInfo versionInfo = new ClientVersionInfo(AppUtil.getVersionName(this), "A", Build.VERSION.RELEASE);
		// 2.版本检查
		new PayApi().checkPhoneVersion(new UpdateCallback(LuanchActivity.this), LuanchActivity.this, versionInfo, false);
	}

	/**
	 * Requests location data, which InitHandler handles as LOCATION_LISTS.
	 */
	public void reloadInitData() {
		new PayApi().getLocationLists(new InitHandler(this), this);
	}

	/**
	 * Back is ignored, so the back key can't leave start-up.
	 */
	@Override
	public void onBackPressed() {

	}

	/**
	 * Tags come from InitHandler's dialogs. Any other tag, including MD5_CHECK_FAIL, closes the
	 * activity.
	 */
	@Override
	public void onPreviousClick(ThreeButtonDialog dialog) {
		// 初始化数据失败
		if ("INITIALIZATION_FAIL".equals(dialog.getFirstData())) {
			dialog.dismiss();
			new PayApi().getLocationLists(new InitHandler(this), this);
		} else if ("MD5_CHECK_NET_FAIL_DIALOG_TAG".equals(dialog.getFirstData())) {// MD5校验时，连接不上网络，弹的提示框点击前者按钮重试
			dialog.dismiss();
			requestMd5Check();
		} else {
			finish();
		}
	}

	@Override
	public void onMiddleClick(ThreeButtonDialog dialog) {

	}

	@Override
	public void onNextClick(ThreeButtonDialog dialog) {

		if ("INITIALIZATION_FAIL".equals(dialog.getFirstData())) {
			dialog.dismiss();
			finish();
		} else if ("MD5_CHECK_NET_FAIL_DIALOG_TAG".equals(dialog.getFirstData())) {
			dialog.dismiss();
			finish();
		}
	}

	/**
	 * Stores the package version name in versionName and returns it. On an exception it logs and
	 * returns the field's earlier value, which is empty at first.
	 */
	public String getAppVersion(Context ctx) {
		try {
			versionName = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			Logger.logDebug("" + e);
		}
		return versionName;
	}

}
