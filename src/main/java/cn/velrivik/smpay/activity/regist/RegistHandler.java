/*
 * Handles server replies and countdown ticks for RegistActivity. A successful SMS send shows a
 * notice and starts a fresh CountDownThread, which posts COUNTDOWN_TICK back to this same handler;
 * each tick is then forwarded to tickCountdown. A successful registration shows a dialog with the
 * activity as its callback. Any failure shows the reply text from response.data in a message
 * dialog.
 */
package cn.velrivik.smpay.activity.regist;

import android.app.Activity;
import android.os.Message;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.config.Constants;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.util.AppUtil;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;

/**
 * <p/>
 * 此类为处理信息和回调信息的handler类
 * <p>
 */

class RegistHandler extends BaseHandler {

    public RegistHandler(Activity context) {
        super(context);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // The activity is held weakly and may be gone by the time the reply arrives; then the
        // result is dropped.
        RegistActivity activity = (RegistActivity) this.activityRef.get();
        if (activity == null) {
            return;
        }

        if (msg.what == MessageCodes.CASHIER_SMS_VALIDATE_CODE) {
            if (this.response.success) {
                AppUtil.showMessageDialog(activity, "短信已发送，请注意查收，并输入短信中的6位数字验证码");

                //启动倒计时间（先停下前一次发送的倒计时线程）
                if (null != activity.countDownThread) {
                    // The previous thread is told to finish before the field is replaced, so its
                    // loop ends after its current sleep instead of ticking alongside the new one.
                    activity.countDownThread.finished = true;
                }
                // Because this handler is passed in, the thread's ticks come back here as
                // COUNTDOWN_TICK.
                activity.countDownThread = new CountDownThread(this);
                activity.countDownThread.start();  //开始倒计时
            } else {
                AppUtil.showMessageDialog(activity, this.response.data.toString());
            }
        } else if (msg.what == MessageCodes.REGIST) {  //注册账户
            if (this.response.success) {
                ThreeButtonDialog dialog = new ThreeButtonDialog(activity, activity);
                dialog.show();
                dialog.getTitleView().setText("提示");
                dialog.getContentView().setText("注册成功！");
                dialog.revealPreviousButton().setText("确定");
            } else {
                //结果有问题...
                AppUtil.showMessageDialog(activity, this.response.data.toString());
            }
        } else if (msg.what == Constants.COUNTDOWN_TICK) {
            // Ticks carry no server response; tickCountdown itself checks whether the countdown is
            // still live.
            activity.tickCountdown();
        }
    }

}
