package cn.velrivik.pay.activity.cardmanage.balance;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.vo.BalanceInfo;
import cn.velrivik.pay.util.AppUtil;

class BalanceQueryHandler extends BaseHandler {
	
	public BalanceQueryHandler(Activity activity) {
		super(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		// The base handleMessage runs first because the result read below is taken from it.
		super.handleMessage(msg);
		BalanceQueryFragmentActivity activity = (BalanceQueryFragmentActivity) activityRef.get();
		// The activity is held weakly and may be gone by the time the reply arrives; then the
		// result is dropped.
		if (activity == null) {
			return;
		}
		// Only SMCARD_BALANCE messages are acted on; others are ignored here.
		if (msg.what == MessageCodes.SMCARD_BALANCE) {
			if (response.success) {
				BalanceInfo balanceInfo=(BalanceInfo) response.data;
				// The card number is read from the field at reply time, not taken from the
				// request.
				balanceInfo.setCardNo(activity.cardNoEdit.getText().toString());
				
				Intent intent = new Intent(activity,BalanceFragmentActivity.class);
				intent.putExtra("balanceInfo",balanceInfo);
				activity.startActivity(intent);
			} else {
				AppUtil.showMessageDialog(activity, response.data.toString());
			}
		}
	}
}
