/*
 * Handles the reply to the SMS code request from PayPasswordResetFragment. On success it binds the
 * static countdown timer to the static countdown view and SMS button, then starts it. It also
 * moves focus to the code input and tells the user that a six-digit code was sent. On failure it
 * shows response.data as text.
 */
package cn.velrivik.pay.password.manage;

import android.os.Message;
import android.support.v4.app.Fragment;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.util.AppUtil;

/**
 * 处理申请短信验证码的请求结果。
 *
 */
class SmsCodeHandler extends BaseHandler {

    public SmsCodeHandler(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        PayPasswordResetFragment fragment = (PayPasswordResetFragment) fragmentRef.get();
        // The fragment is held weakly and may be gone or detached by now; then the reply is dropped.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }

        if (msg.what == MessageCodes.SMS_VALIDATE_CODE_BOUND) {
            if (response.success) {
            	//成功,开始验证码倒计时
            	PayPasswordResetFragment.countDown.setTextView(PayPasswordResetFragment.countdownView);
            	PayPasswordResetFragment.countDown.setButton(PayPasswordResetFragment.smsButton);
            	PayPasswordResetFragment.countDown.start();
            	//自动获取焦点
            	fragment.smsCodeInput.requestFocus(); 
                AppUtil.showMessageDialog(fragment.getActivity(), "短信已发送，请注意查收，并输入短信中的6位数字验证码");
            } else {
                AppUtil.showMessageDialog(fragment.getActivity(), response.data.toString());
            }
        }
    }
}
