package cn.velrivik.pay.widget.scan;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import cn.velrivik.pay.util.Logger;

/**
 * 扫一扫：交给手机上的二维码扫描程序扫描，读到内容后以结果码7833753返回"scanResult"；
 * 没有扫描程序或没有读到内容时以RESULT_CANCELED结束。
 */
public class CaptureActivity extends Activity {

	/** 扫描成功的结果码 */
	public static final int RESULT_SCAN_OK = 7833753;

	private static final int REQUEST_SCAN = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// 扫描程序已经启动，等待它的结果
			return;
		}
		Intent scanIntent = new Intent("com.google.zxing.client.android.SCAN");
		scanIntent.putExtra("SCAN_MODE", "QR_CODE_MODE");
		try {
			startActivityForResult(scanIntent, REQUEST_SCAN);
		} catch (ActivityNotFoundException e) {
			Logger.logError("没有可用的扫描程序");
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String text = null;
		if (REQUEST_SCAN == requestCode && RESULT_OK == resultCode && data != null) {
			text = data.getStringExtra("SCAN_RESULT");
		}
		if (text != null && text.length() != 0) {
			setResult(RESULT_SCAN_OK, new Intent().putExtra("scanResult", text));
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
