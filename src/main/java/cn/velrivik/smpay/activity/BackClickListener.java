/*
 * Forwards a click on the navigation back button to the activity's onBackPressed, so both behave
 * alike.
 */
package cn.velrivik.smpay.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final BaseActivity activity;

	BackClickListener(final BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
