/*
 * Forwards a click to the fragment's submitChange, which checks the three password fields before
 * sending anything.
 */
package cn.velrivik.pay.password.manage;

import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener {

	final ChangePasswordFragment fragment;

	ChangePasswordClickListener(ChangePasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onClick(View v) {
		fragment.submitChange();
	}
}
