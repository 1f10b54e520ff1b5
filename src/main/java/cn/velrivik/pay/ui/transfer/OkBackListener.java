/*
 * Pops the activity's back stack on click, so the success page's button returns to the page
 * beneath it.
 */
package cn.velrivik.pay.ui.transfer;

import android.view.View;

class OkBackListener implements View.OnClickListener{
	final TransferSuccessFragment fragment;
	
	OkBackListener(TransferSuccessFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().getSupportFragmentManager().popBackStack();
		
	}

}
