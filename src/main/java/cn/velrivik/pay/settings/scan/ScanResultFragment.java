/*
 * Shows a scanned string, labelled as either a web address or plain text. The first value comes
 * from the "scanResult" argument. The navigation operation button starts another scan under
 * request code 4660, and onActivityResult updates the same views in place. scanResult and isUrl
 * are package-visible so ScanResultClickListener can open the address.
 */
package cn.velrivik.pay.settings.scan;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.fragment.BaseFragment;
import cn.velrivik.pay.util.Logger;
import cn.velrivik.pay.widget.scan.CaptureActivity;

/**
 * 扫描结果
 */
public class ScanResultFragment extends BaseFragment {

	private TextView typeText;
	private TextView resultText;
	/**
	 * Recomputed from checkIsUrl each time scanResult changes.
	 */
	boolean isUrl = false;
	String scanResult = "";
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan_result, container, false);
    }
	
	/**
     * 点击事件
     */
	private OnClickListener clickListener = new ScanResultClickListener(this);
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The fragment must be created with arguments, or getArguments() is null here. A missing
		// key gives null, which checkIsUrl treats as text.
		scanResult =getArguments().getString("scanResult");
		isUrl = checkIsUrl(scanResult);
		// The rescan button only exists when there is a navigation view.
		if (navigationView != null) {
			navigationView.getOperationBtn().setText("扫一扫");
			navigationView.getOperationBtn().setOnClickListener(this.clickListener);
		}
		typeText = (TextView) getView().findViewById(R.id.scanTypeTxt);
		resultText = (TextView) getView().findViewById(R.id.scanResultTxt);
		
		resultText.setOnClickListener(clickListener);
		if(isUrl) {
			typeText.setText("网址");
			resultText.setText(scanResult);
			resultText.setTextColor(getResources().getColor(R.color.specialBluColor));
		}else {
			typeText.setText("文本");
			resultText.setText(scanResult);
			resultText.setTextColor(getResources().getColor(R.color.generalTextColor));
		}
	}	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reached when the rescan button started the scan from this fragment. The views are
		// updated directly instead of pushing a new fragment.
		if(4660 == requestCode && CaptureActivity.RESULT_SCAN_OK == resultCode) {
			scanResult = data.getStringExtra("scanResult");
			Logger.logInfo("scan result is : "+scanResult);
			isUrl = checkIsUrl(scanResult);
			if(isUrl) {
				typeText.setText("网址");
				resultText.setText(scanResult);
				resultText.setTextColor(getResources().getColor(R.color.specialBluColor));
			}else {
				typeText.setText("文本");
				resultText.setText(scanResult);
				resultText.setTextColor(getResources().getColor(R.color.generalTextColor));
			}
		}
	}
	
	/**
	 * 判断所输入的字符串是否为网址
	 */
	private boolean checkIsUrl(String inputText) {
		// Null or empty input is never a URL.
		if(null == inputText || 0 == inputText.length() ) {
			return false;
		}
		
		if(inputText.startsWith("http://") ||inputText.startsWith("https://")||inputText.startsWith("www.")) {
			return true;
		}
		return false;
	}
}
