/*
 * Settings menu screen. onActivityCreated hooks seven menu rows to one shared
 * SettingsClickListener, which tells them apart by view id. A scan started from the menu comes
 * back through onActivityResult and is shown in a new ScanResultFragment on the back stack.
 * shareApp sends the app's share text through a system chooser. navigationView, fragmentManager
 * and fragmentTransaction are inherited fields.
 */
package cn.velrivik.pay.fragment.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.velrivik.pay.R;
import cn.velrivik.pay.fragment.BaseFragment;
import cn.velrivik.pay.settings.scan.ScanResultFragment;
import cn.velrivik.pay.util.Logger;
import cn.velrivik.pay.widget.scan.CaptureActivity;

/**
 * 更多
 */
public class SettingsFragment extends BaseFragment {

	/**
	 * Built during field initialisation with this fragment as owner. One instance serves every
	 * row.
	 */
	public OnClickListener menuListener = new SettingsClickListener(this);

	/**
	 * Reloaded from R.string.extratext on each shareApp call.
	 */
	private String shareText;
	private String shareSubject = "示例支付客户端";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is not attached here (attachToRoot is false); the container adds it.
		return inflater.inflate(R.layout.fragment_more, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The navigation view's back button is hidden on this screen. The step is skipped when
		// there is no navigation view.
		if (navigationView != null) {
			navigationView.getGoBackBtn().setVisibility(View.GONE);
		}
		// getView() is non-null here because onCreateView has already returned. Each id must exist
		// in fragment_more, or setOnClickListener throws NullPointerException.
		RelativeLayout scanningRelativeLayout = (RelativeLayout) getView().findViewById(R.id.scanningMenu);
		scanningRelativeLayout.setOnClickListener(menuListener);
		
		RelativeLayout aboutRelativeLayout = (RelativeLayout) getView().findViewById(R.id.aboutMenu);
		aboutRelativeLayout.setOnClickListener(menuListener);
		
		RelativeLayout checkVersionRelativeLayout = (RelativeLayout) getView().findViewById(R.id.checkVersionMenu);
		checkVersionRelativeLayout.setOnClickListener(menuListener);
		
		RelativeLayout picSetRelativeLayout = (RelativeLayout) getView().findViewById(R.id.picSetMenu);
		picSetRelativeLayout.setOnClickListener(menuListener);
		
		RelativeLayout feedbackRelativeLayout = (RelativeLayout) getView().findViewById(R.id.feedbackMenu);
		feedbackRelativeLayout.setOnClickListener(menuListener);
		
		RelativeLayout saleNetworkRelativeLayout = (RelativeLayout) getView().findViewById(R.id.saleNetworkMenu);
		saleNetworkRelativeLayout.setOnClickListener(menuListener);
		
		RelativeLayout shareRelativeLayout = (RelativeLayout) getView().findViewById(R.id.shareRelativeLayout);
		shareRelativeLayout.setOnClickListener(menuListener);
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful scan for request 4660 is handled. Cancelled scans and other request
		// codes are ignored.
		if(4660 == requestCode && CaptureActivity.RESULT_SCAN_OK == resultCode) {
			String scanResult = data.getStringExtra("scanResult");
			Logger.logInfo("scan result is : "+scanResult);
			ScanResultFragment fragment = new ScanResultFragment();
			Bundle args = new Bundle();
			// ScanResultFragment reads this "scanResult" argument in its onActivityCreated.
			args.putString("scanResult", scanResult);
			fragment.setArguments(args);
			// A new transaction is begun here: the one SettingsClickListener began is gone after the
			// fragment is recreated, and the result can arrive before the activity's state is
			// restored, hence commitAllowingStateLoss.
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.contentFrameLayout, fragment, "scan");
			fragmentTransaction.addToBackStack("scan");
			fragmentTransaction.commitAllowingStateLoss();
		}
	}
	
	/**
	 * Builds an ACTION_SEND intent of type text/plain with the subject and the resource text. It
	 * is wrapped in a chooser titled "分享", and setFlags replaces any flags with
	 * FLAG_ACTIVITY_NEW_TASK.
	 */
	final void shareApp() {
		shareText = getActivity().getResources().getString(R.string.extratext);
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
		shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(Intent.createChooser(shareIntent, "分享"));
	}

	
}
