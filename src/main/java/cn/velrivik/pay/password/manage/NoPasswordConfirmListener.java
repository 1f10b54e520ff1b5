package cn.velrivik.pay.password.manage;

import android.view.View;

/** 免密支付确认监听器。 */
class NoPasswordConfirmListener implements View.OnClickListener {

	final NoPasswordPayFragment fragment;

	NoPasswordConfirmListener(NoPasswordPayFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The dialog is dismissed right after submitPayment returns, whether or not a request was
	 * sent.
	 */
	@Override public void onClick(View v) {
		fragment.submitPayment();

		if (fragment.dialog != null) {
			fragment.dialog.dismiss();
		}
	}
}
