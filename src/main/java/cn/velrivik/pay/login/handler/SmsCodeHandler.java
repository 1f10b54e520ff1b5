/*
 * Reacts to the SMS code send reply for RegisterFragment. On success it starts the shared
 * countdown timer bound to the resend text and button, moves focus to the code field and tells the
 * user a six-digit code was sent; on failure it shows response.data as a message.
 */
package cn.velrivik.pay.login.handler;

import android.os.Message;
import android.support.v4.app.Fragment;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.util.AppUtil;

class SmsCodeHandler extends BaseHandler {

	public SmsCodeHandler(Fragment fragment) {
		super(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		RegisterFragment fragment = (RegisterFragment) fragmentRef.get();
		// The fragment is held weakly and may be gone or detached by now; then the reply is dropped.
		if (fragment == null || fragment.getActivity() == null) {
			return;
		}

		if (msg.what == MessageCodes.SMS_VALIDATE_CODE_BOUND) {
			if (response.success) {

				// The timer, text view and button are static on RegisterFragment, so the current
				// view and button are attached before each start.
				RegisterFragment.countDownTimer
						.setTextView(RegisterFragment.signTimeView);
				RegisterFragment.countDownTimer.setButton(RegisterFragment.signButton);
				RegisterFragment.countDownTimer.start();
				fragment.signCodeEdit.requestFocus();
				AppUtil.showMessageDialog(fragment.getActivity(), "短信已发送，请注意查收，并输入短信中的6位数字验证码");
			} else {
				AppUtil.showMessageDialog(fragment.getActivity(),
						response.data.toString());
			}
		}
	}

}
