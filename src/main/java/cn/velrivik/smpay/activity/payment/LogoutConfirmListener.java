/*
 * Handles the 确定 button of the logout dialog. It closes the activity's stored dialog if that
 * dialog is still showing and clears the field, then logs out, which finishes PaymentActivity.
 */
package cn.velrivik.smpay.activity.payment;

import android.view.View;

/**
 * 退出登录/确认事件监听器
 * <p/>
 */
class LogoutConfirmListener implements View.OnClickListener {

    final PaymentActivity activity;

    LogoutConfirmListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (null != activity.dialog) {
            if (activity.dialog.isShowing()) {
                activity.dialog.dismiss();
                activity.dialog = null;
            }
        }
        //退出登录
        activity.logout();
    }
}
