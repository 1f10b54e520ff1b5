/*
 * A click on the no-password switch opens the fragment's confirmation dialog, which asks for the
 * pay password.
 */
package cn.velrivik.pay.password.manage;

import android.view.View;

/** 免密支付开关控制。 */
class NoPasswordSwitchListener implements View.OnClickListener {

	final NoPasswordPayFragment fragment;

	NoPasswordSwitchListener(NoPasswordPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onClick(View v) {
		fragment.showDialog();
	}
}
