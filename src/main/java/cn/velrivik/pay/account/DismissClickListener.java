/*
 * Click listener that dismisses the ThreeButtonDialog it was constructed with; it serves the
 * account-status hint dialog.
 */
package cn.velrivik.pay.account;

import android.view.View;

import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;

class DismissClickListener implements View.OnClickListener{
	
	private final ThreeButtonDialog dialog;
	final AccountStateHandler handler ;

	DismissClickListener(AccountStateHandler handler, ThreeButtonDialog dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}
    @Override
	public void onClick(View v) {
		this.dialog.dismiss();

	}
}
