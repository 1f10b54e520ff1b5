/*
 * Closes QPrepaidInfoActivity when its back button is clicked; a click on any other view does
 * nothing.
 */
package cn.velrivik.pay.activity.q_prepaid;

import android.view.View;
import android.view.View.OnClickListener;

class InfoBackClickListener implements OnClickListener {

	final QPrepaidInfoActivity activity;

	InfoBackClickListener(QPrepaidInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backBtn) {
			activity.finish();
		} 
	}
}
