/*
 * Receives PayApi replies for PaymentActivity, reading the response field inherited from
 * BaseHandler after super.handleMessage. Only ORDER_APPLY is handled. On success it stores the new
 * payment order id as the application token and moves to payment type selection. On failure it
 * shows the server text in a dialog whose confirm ends the activity.
 */
package cn.velrivik.smpay.activity.payment;

import android.app.Activity;
import android.os.Message;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.vo.PaymentOrderVO;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;

class PaymentHandler extends BaseHandler {

    public PaymentHandler(Activity context) {
        super(context);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // The activity is held weakly and may be gone by the time the reply arrives; then the
        // result is dropped.
        final PaymentActivity activity = (PaymentActivity) this.activityRef.get();
        if (activity == null) {
            return;
        }

        if (msg.what == MessageCodes.ORDER_APPLY) {
            if (response.success) {
                PaymentOrderVO vo = (PaymentOrderVO) response.data;
                //保存订单号
                SumpayApplication application = (SumpayApplication) activity.getApplication();
                // The token is stored before moving on, so a recreated activity finds it and skips
                // requesting a new order.
                application.setToken(vo.getPaymentOrderID());
                //进入支付方式选择界面
                activity.showPaymentTypeFragment();
            } else {
                // Built on the handler's context with no callback. Its only labelled button gets
                // PaymentDialogListener, which closes the dialog and finishes with 1002.
                ThreeButtonDialog dialog = new ThreeButtonDialog(context, null);
                dialog.show();
                dialog.getTitleView().setText("提示");
                dialog.getContentView().setText(response.data.toString());
                dialog.revealPreviousButton().setText("确定");
                dialog.revealPreviousButton().setOnClickListener(new PaymentDialogListener(this, dialog, activity));
            }
        }

    }
}
