/*
 * Starts payment through QPrepaidInfoActivity.launchPayment when its ok button is clicked; other
 * views are ignored.
 */
package cn.velrivik.pay.activity.q_prepaid;

import android.view.View;
import android.view.View.OnClickListener;

class InfoNextClickListener implements OnClickListener {

	final QPrepaidInfoActivity activity;

	InfoNextClickListener(QPrepaidInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.okBtn) {
			activity.launchPayment();
		} 
	}

}
