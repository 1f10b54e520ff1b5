/*
 * Handles the reply to the order-payment request sent from PaymentConfirmFragment. On success it
 * stores the returned balance on the application's user record. It then opens a success dialog
 * tagged "38946", whose confirm button makes PaymentConfirmFragment.onPreviousClick close the
 * activity. On failure it shows the response data as a message, and it ignores other message
 * codes.
 */
package cn.velrivik.smpay.payment;

import android.os.Message;
import android.support.v4.app.Fragment;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.vo.SumpayPaymentVO;
import cn.velrivik.pay.util.AppUtil;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;

class ConfirmResultHandler extends BaseHandler {

	public ConfirmResultHandler(Fragment fragment) {
		super(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// fragmentRef may no longer hold the fragment, so this can be null; response and context
		// are read only after super.handleMessage has run.
		PaymentConfirmFragment fragment = (PaymentConfirmFragment) fragmentRef.get();

		if (msg.what == MessageCodes.PAY_ORDER) {
			if (response.success) {
				SumpayPaymentVO paymentVo = (SumpayPaymentVO) response.data;
				((SumpayApplication) context.getApplicationContext())
						.getUserVo().setBalance(paymentVo.getBalance());
				// The balance is written before this check, so the application keeps the new
				// balance even when the screen is gone.
				if (fragment == null || fragment.getActivity() == null) {
					return;
				}

				// 把标识存到dialog中，点击按钮时据此找到对应的事件
				ThreeButtonDialog dialog = new ThreeButtonDialog(
						fragment.getActivity(), fragment);
				// This tag is how PaymentConfirmFragment.onPreviousClick tells this dialog from
				// the one opened by ConfirmClickListener.
				dialog.setFirstData("38946");
				dialog.show();
				dialog.getTitleView().setText("提示");
				dialog.getContentView().setText("订单支付成功！");
				dialog.revealPreviousButton().setText("确定");
			} else if (fragment != null && fragment.getActivity() != null) {
				AppUtil.showMessageDialog(fragment.getActivity(),
						response.data.toString());
			}
		}
	}
}
