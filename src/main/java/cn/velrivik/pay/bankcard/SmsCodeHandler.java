/*
 * Handles the reply to the SMS code request from BindCardFragment.sendSmsCode, and also an
 * add-account reply when dispatched with ADD_BANK_ACC. On a successful send it gives the static
 * timer the fragment's time label and send button, starts it and moves focus to the code field.
 * Any failure shows the server's text.
 */
package cn.velrivik.pay.bankcard;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.util.AppUtil;

class SmsCodeHandler extends BaseHandler {
    /**
     * 构造函数
     * 
     * @param frg
     */
    public SmsCodeHandler(Fragment frg) {
        super(frg);
    }

    /**
     * 处理消息
     * 
     * @param msg
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        BindCardFragment bindCardFragment = (BindCardFragment) fragmentRef.get();
        // The fragment is held weakly and may be gone or detached by now; then the reply is dropped.
        if (bindCardFragment == null || bindCardFragment.getActivity() == null) {
            return;
        }
        if (msg.what == MessageCodes.SMS_VALIDATE_CODE) {

            if (response.success) {
                // The views are attached right before start because onActivityCreated creates the
                // static timer without them.
                BindCardFragment.smsTimer.setTextView(BindCardFragment.signTimeText);
                BindCardFragment.smsTimer.setButton(BindCardFragment.signButton);
                BindCardFragment.smsTimer.start();
                bindCardFragment.verifyCodeEdit.requestFocus();
                AppUtil.showMessageDialog(bindCardFragment.getActivity(), "短信已发送，请注意查收，并输入短信中的6位数字验证码");
            } else {
                AppUtil.showMessageDialog(bindCardFragment.getActivity(), response.data.toString());
            }

        } else if (msg.what == MessageCodes.ADD_BANK_ACC) {

            // Same success path as the add-account branch in BankListHandler: a dialog, then the
            // binding screen is popped.
            if (response.success) {
                AppUtil.showMessageDialog(bindCardFragment.getActivity(), "绑定银行卡成功！");
                FragmentManager fragmentManager = bindCardFragment.getActivity().getSupportFragmentManager();
                fragmentManager.popBackStack();
            } else {
                AppUtil.showMessageDialog(bindCardFragment.getActivity(), response.data.toString());
            }
        }
    }
}
