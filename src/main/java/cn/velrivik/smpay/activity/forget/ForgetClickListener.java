/*
 * Click listener for the captcha image: a click on the view with id loginSignBtn asks the activity
 * for a fresh captcha; other ids are ignored.
 */
package cn.velrivik.smpay.activity.forget;

import android.view.View;

import cn.velrivik.pay.R;

class ForgetClickListener implements View.OnClickListener {
	
	final ForgetFirstActivity activity;
	
	ForgetClickListener(ForgetFirstActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.loginSignBtn:
			activity.loadCaptcha();
			break;
		}
	}

}
