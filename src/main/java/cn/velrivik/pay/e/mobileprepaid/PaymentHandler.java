/*
 * Handles the reply to a mobile prepaid recharge request. On success it forwards the returned
 * order and signature to the payment activity, and on failure it shows the returned message in a
 * dialog. super.handleMessage runs before the inherited response and context are read.
 */
package cn.velrivik.pay.e.mobileprepaid;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.vo.MobilePrepaidOrder;
import cn.velrivik.pay.util.AppUtil;
import cn.velrivik.smpay.activity.payment.PaymentActivity;

/** 统一支付接口回调 */
class PaymentHandler extends BaseHandler {

	public PaymentHandler(Fragment fragment) {
		super(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The handler must be built with a MobilePrepaidNextFragment, or this cast throws
		// ClassCastException.
		MobilePrepaidNextFragment fragment = (MobilePrepaidNextFragment)fragmentRef.get();
		// If the fragment is gone or detached from its activity, the message is dropped, so
		// nothing is started or shown on a screen that no longer exists.
		if (fragment == null || fragment.getActivity() == null) {
			return;
		}
		if (msg.what == MessageCodes.PHONE_RECHARGE) {
			if (response.success) {// 成功时
				MobilePrepaidOrder order = (MobilePrepaidOrder) response.data;
				Intent intent = new Intent(context, PaymentActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("order", order.getOrder());
				bundle.putString("sign", order.getSign());
				intent.putExtras(bundle);
				// The order string and signature go to the payment activity as extras. Its result
				// comes back to this fragment under request code 38199.
				fragment.startActivityForResult(intent, 38199);
			} else {//失败时
				// On failure, response.data is shown through its toString as the dialog text.
				AppUtil.showMessageDialog(fragment.getActivity(), response.data.toString());
			}
		}
		
	}

}
