/*
 * Acts as the confirm action of the recharge success dialog. It closes the dialog, then pops the
 * activity's fragment back stack to return from the card info screen.
 */
package cn.velrivik.pay.prepaidcard;

import android.view.View;

import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;

/** 充值成功监听器。 */
class RechargeSuccessListener implements View.OnClickListener {

	final RechargeHandler handler;

	private final ThreeButtonDialog dialog;

	private final ShangmengCardInfoFragment fragment;

	RechargeSuccessListener(RechargeHandler handler, ThreeButtonDialog dialog, ShangmengCardInfoFragment fragment) {
		this.handler = handler;
		this.dialog = dialog;
		this.fragment = fragment;
	}

	@Override public void onClick(View v) {
		dialog.dismiss();
		fragment.getActivity().getSupportFragmentManager().popBackStack();
	}
}
