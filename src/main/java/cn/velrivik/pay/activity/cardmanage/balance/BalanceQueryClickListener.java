/*
 * Passes each click straight to BalanceQueryFragmentActivity.clicked(), which checks the input and
 * sends the balance query.
 */
package cn.velrivik.pay.activity.cardmanage.balance;

import android.view.View;

class BalanceQueryClickListener implements View.OnClickListener {
	final BalanceQueryFragmentActivity activity;

	BalanceQueryClickListener(BalanceQueryFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.clicked();
	}
}
