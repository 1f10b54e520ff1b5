/*
 * Forwards an OK click to the fragment's submitRecharge, which validates the amount and password
 * before sending the recharge.
 */
package cn.velrivik.pay.prepaidcard;

import android.view.View;

class ShangmengCardOkListener implements View.OnClickListener {

	final ShangmengCardInfoFragment fragment;

	ShangmengCardOkListener(ShangmengCardInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onClick(View v) {
		fragment.submitRecharge();
	}
}
