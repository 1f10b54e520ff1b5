package cn.velrivik.pay.settings.scan;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import cn.velrivik.pay.R;
import cn.velrivik.pay.widget.scan.CaptureActivity;

/***
 * 扫描结果点击事件
 */
class ScanResultClickListener implements OnClickListener {
	final ScanResultFragment	owner;

	ScanResultClickListener(ScanResultFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		// The navigation button starts a new scan with request code 4660, which the owning
		// fragment checks in onActivityResult.
		case R.id.operationBtn:
			Intent scanningIntent = new Intent(owner.getActivity(), CaptureActivity.class);
			owner.startActivityForResult(scanningIntent, 4660);
			break;
		default:
			// Any other view, such as the result text, opens the browser only when the last scan
			// was judged to be a URL; a "www." address gets the "http://" scheme a browser needs.
			if (owner.isUrl) {
				String url = owner.scanResult.startsWith("www.") ? "http://" + owner.scanResult : owner.scanResult;
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)); // 从外部调用浏览器访问网页
				owner.startActivity(intent);
			}
		}
	}
}
