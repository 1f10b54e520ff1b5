/*
 * Sends a click on the logout button to PaymentActivity.confirmLogout with confirmed false, so the
 * user is asked before being logged out.
 */
package cn.velrivik.smpay.activity.payment;

import android.view.View;

/**
 * 退出登录按钮点击监听器
 * <p/>
 */
class LogoutClickListener implements View.OnClickListener {

    final PaymentActivity activity;

    LogoutClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmLogout(view, false);
    }
}
