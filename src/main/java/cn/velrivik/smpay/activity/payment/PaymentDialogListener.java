/*
 * Handles the 确定 button of the dialog PaymentHandler shows when an order request fails. It
 * dismisses that dialog if it is still showing, then finishes PaymentActivity with result code
 * 1002.
 */
package cn.velrivik.smpay.activity.payment;

import android.view.View;

import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;

/**
 * <p/>
 * 该类为按钮对话框确定 后的监听响应的类
 */

class PaymentDialogListener implements View.OnClickListener {

    private final ThreeButtonDialog dialog;

    final PaymentHandler handler;

    private final PaymentActivity activity;

    PaymentDialogListener(PaymentHandler handler, ThreeButtonDialog dialog, PaymentActivity activity) {
        this.handler = handler;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The null and isShowing checks let a dialog that is already closed skip straight to
        // finishing the activity.
        if (null != dialog) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        //退出当前activity
        activity.setResult(1002);
        activity.finish();
    }
}
