/*
 * Click listener that finishes the activity it holds; BaseFragmentActivity creates one as
 * finishListener.
 */
package cn.velrivik.pay.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final BaseFragmentActivity activity;
	
	FinishClickListener(BaseFragmentActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View target) {
		activity.finish();
	}

}
