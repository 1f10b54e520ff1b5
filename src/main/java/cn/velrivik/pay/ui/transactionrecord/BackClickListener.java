/*
 * Closes the transaction-record screen by popping the activity's fragment back stack when the back
 * button is clicked.
 */
package cn.velrivik.pay.ui.transactionrecord;

import android.support.v4.app.FragmentManager;
import android.view.View;

class BackClickListener implements View.OnClickListener{
	final TransactionRecordFragment owner;
	
	BackClickListener(TransactionRecordFragment fragment) {
		this.owner = fragment;
	}

	@Override
    public void onClick(View v) {
        // Needs the fragment to be attached to an activity.
        FragmentManager manager = owner.getActivity().getSupportFragmentManager();
        manager.popBackStack();
    }
}
