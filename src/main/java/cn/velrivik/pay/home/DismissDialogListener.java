package cn.velrivik.pay.home;

import android.view.View;

import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;

/**
 * 关闭对话框监听器
 */
class DismissDialogListener implements View.OnClickListener {
	/**
	 * Held only for context; onClick uses just the dialog.
	 */
	final AccountStatusHandler2 owner;

	private final ThreeButtonDialog dialog;

	DismissDialogListener(AccountStatusHandler2 accountStatusHandler2,
			final ThreeButtonDialog dialog) {
		owner = accountStatusHandler2;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Closes the dialog and does nothing else.
		dialog.dismiss();
	}
}
