package cn.velrivik.smpay.payment;

import android.view.View;

import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;

/**
 * Checks the password length before asking the user to confirm payment.
 */
class ConfirmClickListener implements View.OnClickListener {

	final PaymentConfirmFragment fragment;

	ConfirmClickListener(PaymentConfirmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// getOutput3 is compared against 6, so fewer than 6 characters blocks the dialog; pay type
		// "0" (no password) sends none, so it needs none.
		if (!"0".equals(fragment.orderInfo.getPayType()) && fragment.passwordEdit.getOutput3() < 6) {
			fragment.passwordEdit.setError("请输入支付密码！");
			fragment.passwordEdit.requestFocus();
		} else {
			fragment.passwordEdit.setError(null);
			ThreeButtonDialog dialog = new ThreeButtonDialog(
					fragment.getActivity(), fragment);
			// "38945" routes the confirm button to the pay branch of onPreviousClick.
			dialog.setFirstData("38945");
			dialog.show();
			dialog.getTitleView().setText("提示");
			dialog.getContentView().setText("您确定要支付该笔订单吗？");
			dialog.revealPreviousButton().setText("确定");
			dialog.revealNextButton().setText("取消");
		}

	}
}
