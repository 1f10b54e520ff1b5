/*
 * Cancel listener for the pay confirmation dialog that only writes an error log line when that
 * dialog is cancelled.
 */
package cn.velrivik.pay.activity.transactionrecord;

import android.content.DialogInterface;

import cn.velrivik.pay.util.Logger;

class CancelLogListener implements DialogInterface.OnCancelListener {

	final TransactionInfoClickListener clickListener;
	
	CancelLogListener(TransactionInfoClickListener clickListener) {
		this.clickListener=clickListener;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		Logger.logError("dialog cancel");
	}

}
