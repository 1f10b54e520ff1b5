/*
 * About page. It reads the installed version name from the package manager into a field, shows it
 * in a label, and hooks the phone and website rows to an AboutClickListener.
 */
package cn.velrivik.pay.settings.about;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.fragment.BaseFragment;
import cn.velrivik.pay.util.Logger;

/**
 * 关于页面
 */
public class AboutFragment extends BaseFragment {

	 private TextView versionText;
	 /**
	  * Starts empty, so the label shows no version if the lookup fails.
	  */
	 private String versionName = "";
	 
	 private OnClickListener clickListener = new AboutClickListener(this);
	
	 @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         return inflater.inflate(R.layout.fragment_about, container, false);
     }
	 
	 /**
	 * 加载当前版本名
	 */
	public String loadVersionName(Context context) {
		 // The result is stored in the versionName field as a side effect and also returned. Any
		 // exception, such as the package not being found, is only logged at debug level, and the
		 // field keeps its previous value.
		 try {
			 PackageManager packageManager = context.getPackageManager();
			 PackageInfo packageInfo;
			 // Flags 0 ask for basic package info only.
			 packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			 versionName = packageInfo.versionName;
			 if (versionName == null || versionName.length() <= 0) {
				 return "";
			 }
		 } catch (Exception e) {
			 Logger.logDebug(""+e);
		 }
		 return versionName;
	 }

	 @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The return value is ignored. The label below reads the field that this call set.
		loadVersionName(getActivity());
		
		versionText = (TextView)getView().findViewById(R.id.aboutTxt);
		// Example: a version name of 2.1 shows as "版本号：2.1".
		versionText.setText("版本号："+versionName);
		
		RelativeLayout telNumberRelativeLayout = (RelativeLayout) getView().findViewById(R.id.telNumberMenu);
		telNumberRelativeLayout.setOnClickListener(clickListener);
		
		RelativeLayout networkRelativeLayout = (RelativeLayout) getView().findViewById(R.id.networkMenu);
		networkRelativeLayout.setOnClickListener(clickListener);
	 }
	 
}
