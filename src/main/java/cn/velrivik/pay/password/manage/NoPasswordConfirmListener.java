package cn.velrivik.pay.password.manage;

import android.view.View;

/** 免密支付确认监听器。 */
class NoPasswordConfirmListener implements View.OnClickListener {

	final NoPasswordPayFragment fragment;

	NoPasswordConfirmListener(NoPasswordPayFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The dialog stays open while the password is missing, so its error shows; NoPasswordHandler
	 * closes it when the reply arrives.
	 */
	@Override public void onClick(View v) {
		fragment.submitPayment();
	}
}
