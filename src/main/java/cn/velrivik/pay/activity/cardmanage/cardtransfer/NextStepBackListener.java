/*
 * Click handler for the transfer's second step that finishes the activity when its own back button
 * is the view clicked.
 */
package cn.velrivik.pay.activity.cardmanage.cardtransfer;

import android.view.View;

class NextStepBackListener implements View.OnClickListener {
	final CardTransferNextStepActivity activity;

	NextStepBackListener(CardTransferNextStepActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Compares by reference, so only this activity's backBtn finishes it; clicks from any
		// other view are ignored.
		if(v==activity.backBtn){
			activity.finish();
		}
		
	}
}
