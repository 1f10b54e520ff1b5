/*
 * Handles the reply to the SMS code request sent by the application page. On success it starts the
 * shared countdown on the page's code button and label, then moves focus to the code field; on
 * failure it shows the returned message.
 */
package cn.velrivik.pay.activity.refueling_card_prepaid;

import android.app.Activity;
import android.os.Message;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.util.AppUtil;

/**
 * 加油卡充值申请获取验证码回调处理器
 *
 */
class SmsSendHandler extends BaseHandler {

	public SmsSendHandler(Activity activity) {
		super(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		RefuelingCardPrepaidActivity activity = (RefuelingCardPrepaidActivity) activityRef.get();
		// The activity is held weakly and may be gone by the time the reply arrives; then the
		// result is dropped.
		if (activity == null) {
			return;
		}
		if(MessageCodes.SMS_VALIDATE_CODE_BOUND == msg.what){
			if(response.success){
				// 开始倒计时
				RefuelingCardPrepaidActivity.countdownTimer.setTextView(activity.signTimeView);
				RefuelingCardPrepaidActivity.countdownTimer.setButton(activity.signButton);
				RefuelingCardPrepaidActivity.countdownTimer.start();
				activity.signEdit.requestFocus();
				AppUtil.showMessageDialog(activity, "短信已发送，请注意查收，并输入短信中的6位数字验证码");
			}else{
				AppUtil.showMessageDialog(activity, response.data.toString());
			}

		}
	}
}
