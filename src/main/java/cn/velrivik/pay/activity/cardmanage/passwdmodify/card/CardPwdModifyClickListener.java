package cn.velrivik.pay.activity.cardmanage.passwdmodify.card;

import android.view.View;

/**
 * Forwards every click to activity.clicked(); it is attached only to the modify button.
 */
class CardPwdModifyClickListener implements View.OnClickListener {
	/**
	 * Every click is passed on unchanged; which view was clicked is never checked.
	 */
	final CardPwdModifyFragmentActivity activity;

	CardPwdModifyClickListener(CardPwdModifyFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.clicked();
	}
}
