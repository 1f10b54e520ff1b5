package cn.velrivik.pay.activity.refueling_card_prepaid;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.vo.PrepaidOrder;
import cn.velrivik.pay.util.AppUtil;

/**
 * 加油卡充值申请首页申请订单成功的回调处理器
 *
 */
class OrderResultHandler extends BaseHandler {

	public OrderResultHandler(Activity activity) {
		super(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		// The cast assumes this handler is only created by RefuelingCardPrepaidActivity.
		RefuelingCardPrepaidActivity activity = (RefuelingCardPrepaidActivity) activityRef.get();
		// The activity is held weakly and may be gone by the time the reply arrives; then the
		// result is dropped.
		if (activity == null) {
			return;
		}
		if(MessageCodes.OIL_CARD_CHARGE == msg.what){
			if(response.success){
				PrepaidOrder prepaidOrder = (PrepaidOrder) response.data;
				//주문 정보를 받아 확인 화면으로 이동
				Intent intent = new Intent(activity, RefuelingCardPrepaidInfoActivity.class);
				intent.putExtra("RefuelingCardPrepairdNextVO", prepaidOrder);
				// The request travels with the server's order so the confirmation page can show
				// the province, card and amount the user entered.
				intent.putExtra("RefuelingCardPrepairdNextParam", activity.orderRequest);
				
				// Uses the same request code 38199 that
				// RefuelingCardPrepaidActivity.onActivityResult checks.
				activity.startActivityForResult(intent,38199);
			} else {
				// On failure, response.data holds the message text that is shown to the user.
				AppUtil.showMessageDialog(activity, response.data.toString());
			}
		}
	}

}
