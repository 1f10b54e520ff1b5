package cn.velrivik.pay.activity.q_prepaid;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.request.ChargeOrderRequest;
import cn.velrivik.pay.data.vo.PrepaidOrder;
import cn.velrivik.pay.util.AppUtil;

/**
 * On success, opens QPrepaidInfoActivity with the reply and a summary of the form; on failure,
 * shows the server's message.
 */
class PrepaidOrderHandler extends BaseHandler {

	public PrepaidOrderHandler(Activity activity) {
		super(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		QPrepaidActivity activity = (QPrepaidActivity) activityRef.get();
		// The activity is held weakly and may be gone by the time the reply arrives; then the
		// result is dropped.
		if (activity == null) {
			return;
		}
		if (msg.what == MessageCodes.QB_CHARGE_SUBMIT) {
			if (response.success) {
				PrepaidOrder prepaidVo = (PrepaidOrder) response.data;
				Intent intent = new Intent(activity, QPrepaidInfoActivity.class);
				// The empty first argument stands in for the login token, which this summary
				// request does not carry; the product name is taken from the productEdit field.
				ChargeOrderRequest param = new ChargeOrderRequest("", activity.productId, activity.accountEdit
						.getText().toString(), activity.chargeCount, activity.totalPrice, activity.productEdit.getText()
						.toString());
				intent.putExtra("QPrepairdParam", param);
				intent.putExtra("RefuelingCardPrepaidVo", prepaidVo);
				activity.startActivity(intent);
			} else {
				AppUtil.showMessageDialog(activity, response.data.toString());
			}
			return;
		}
	}
}
