/*
 * Receives the reply to the recharge-way query that MobilePrepaidFragment.queryMobilePrepaid
 * sends. On success it packs the typed number and the returned AmountPlans into arguments and
 * replaces the content frame with MobilePrepaidNextFragment, adding it to the back stack. On
 * failure it shows the response data in a message dialog.
 */
package cn.velrivik.pay.e.mobileprepaid;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;

import cn.velrivik.pay.R;
import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.vo.AmountPlans;
import cn.velrivik.pay.util.AppUtil;

/**
 * 手机号码查询回调
 */
class MobilePrepaidQueryHandler extends BaseHandler {
	
	public MobilePrepaidQueryHandler(Fragment fragment) {
		super(fragment);
	}
	@Override
	public void handleMessage(Message msg){
		super.handleMessage(msg);

		// The cast assumes the handler was built with a MobilePrepaidFragment; the early return
		// skips any transaction once the fragment is gone or has no activity.
		MobilePrepaidFragment fragment = (MobilePrepaidFragment) fragmentRef.get();
		if (fragment == null || fragment.getActivity() == null) {
			return;
		}

		if (msg.what == MessageCodes.PHONE_RECHARGE_WAY) {
			if (response.success) {
				AmountPlans vo = (AmountPlans) response.data; 
				fragment.fragmentTransaction = fragment.fragmentManager.beginTransaction();

				fragment.nextArgs = new Bundle();
				// The number is read from the input text at reply time.
				fragment.nextArgs.putString("mobile", fragment.mobileInput.getText().toString());
				fragment.nextArgs.putSerializable("MobilePrepaidQueryVo", vo);

				Fragment nextFragment = new MobilePrepaidNextFragment();
				nextFragment.setArguments(fragment.nextArgs);


				fragment.fragmentTransaction.replace(R.id.contentFrameLayout, nextFragment, "moblieprepaidnext");
				// The back-stack name matches the tag, so pressing back returns to the number
				// entry screen.
				fragment.fragmentTransaction.addToBackStack( "moblieprepaidnext" );
				fragment.fragmentTransaction.commit();
			} else {
				AppUtil.showMessageDialog(fragment.getActivity(), response.data.toString());
			}
		}
	}
}
