/*
 * Cancel listener set on the cancel-order confirmation dialog; cancelling that dialog does
 * nothing, because onCancel is empty.
 */
package cn.velrivik.pay.activity.transactionrecord;

import android.content.DialogInterface;

class DismissCancelListener implements DialogInterface.OnCancelListener {

	final TransactionInfoClickListener listener;
	
	DismissCancelListener(TransactionInfoClickListener listener) {
		this.listener=listener;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {

	}

}
