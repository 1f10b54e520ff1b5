/*
 * Forwards a click on Next to LoginPasswordChangeFragment.submitChange, which validates the three
 * password fields and sends the request.
 */
package cn.velrivik.pay.password.manage;

import android.view.View;
import android.view.View.OnClickListener;

class LoginPasswordChangeClickListener implements OnClickListener {

	final LoginPasswordChangeFragment fragment;

	LoginPasswordChangeClickListener(LoginPasswordChangeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.submitChange();
	}
}
