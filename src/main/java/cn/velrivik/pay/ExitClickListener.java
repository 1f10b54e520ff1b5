/*
 * Closes the launch activity when the view it is set on is clicked.
 */
package cn.velrivik.pay;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
	final LuanchActivity activity;
	
	ExitClickListener(LuanchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
