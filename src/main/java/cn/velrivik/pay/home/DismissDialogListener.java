/*
 * Closes the ThreeButtonDialog it was built with whenever the view it listens to is clicked.
 */
package cn.velrivik.pay.home;

import android.view.View;

import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;

/**
 * 关闭对话框监听器
 */
class DismissDialogListener implements View.OnClickListener {
	final GasCardStatusHandler owner;

	private final ThreeButtonDialog dialog;

	DismissDialogListener(GasCardStatusHandler statusHandler,
			final ThreeButtonDialog dialog) {
		owner = statusHandler;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Only dismisses; no other action follows the click.
		dialog.dismiss();
	}
}
