/*
 * Dispatches clicks from the settings menu rows by view id. Scanning starts the capture activity
 * under request code 4660, which SettingsFragment.onActivityResult answers. The about, picture and
 * feedback rows replace the content frame with a new fragment and push a back-stack entry. The
 * other rows check the version, open the networks list or share the app. All of this runs through
 * the owner's fragmentManager and fragmentTransaction fields.
 */
package cn.velrivik.pay.fragment.more;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.networks.NetworksListFragmentActivity;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.api.UpdateCallback;
import cn.velrivik.pay.data.request.ClientVersionInfo;
import cn.velrivik.pay.settings.about.AboutFragment;
import cn.velrivik.pay.settings.feedback.FeedbackFragment;
import cn.velrivik.pay.setting.PictureSettingFragment;
import cn.velrivik.pay.util.AppUtil;
import cn.velrivik.pay.widget.scan.CaptureActivity;

/**
 * 设置菜单
 */
class SettingsClickListener implements OnClickListener {
	
	final SettingsFragment owner;

	SettingsClickListener(SettingsFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		// A transaction is begun and stored on the owner for every click. Only the three
		// fragment-replacing cases commit it.
		owner.fragmentTransaction = owner.fragmentManager.beginTransaction();
		switch (v.getId()) {
		case R.id.scanningMenu:
			Intent scanningIntent = new Intent(owner.getActivity(), CaptureActivity.class);
			// Request code 4660 is the one SettingsFragment.onActivityResult checks for.
			owner.startActivityForResult(scanningIntent, 4660);
			break;
		case R.id.aboutMenu:
			AboutFragment aboutFragment = new AboutFragment();
			// The same string serves as the fragment tag and the back-stack name, so pressing back
			// returns to the settings menu.
			owner.fragmentTransaction.replace(R.id.contentFrameLayout, aboutFragment, "about");
			owner.fragmentTransaction.addToBackStack("about");
			owner.fragmentTransaction.commit();
			break;
		case R.id.checkVersionMenu:
			// 发送升级请求
			ClientVersionInfo clientVersionInfo = new ClientVersionInfo(AppUtil.getVersionName(owner.getActivity()), "A",
					android.os.Build.VERSION.RELEASE);
			// The request carries the app's version name, the fixed code "A" and the Android
			// release string. UpdateCallback is given the owner fragment.
			new PayApi().checkPhoneVersion(new UpdateCallback(owner), owner.getActivity(), clientVersionInfo, true);
			break;
		case R.id.picSetMenu:
			PictureSettingFragment pictureSettingFragment = new PictureSettingFragment();
			owner.fragmentTransaction.replace(R.id.contentFrameLayout, pictureSettingFragment, "pictureSetting");
			owner.fragmentTransaction.addToBackStack("pictureSetting");
			owner.fragmentTransaction.commit();
			break;
		case R.id.feedbackMenu:
			FeedbackFragment feedbackFragment = new FeedbackFragment();
			owner.fragmentTransaction.replace(R.id.contentFrameLayout, feedbackFragment, "feedback");
			owner.fragmentTransaction.addToBackStack("feedback");
			owner.fragmentTransaction.commit();
			break;
		case R.id.saleNetworkMenu:
			Intent networksIntent = new Intent(owner.getActivity(), NetworksListFragmentActivity.class);
			owner.startActivity(networksIntent);
			break;
		case R.id.shareRelativeLayout:
			// shareApp is package-visible and final on SettingsFragment for this call.
			owner.shareApp();
			// There is no default case, so a click from any other id does nothing beyond beginning
			// the unused transaction.
			break;
		}
	}
}
