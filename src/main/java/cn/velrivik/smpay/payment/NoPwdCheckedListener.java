/*
 * Reacts to the no-password checkbox on PaymentTypeFragment by opening a confirmation dialog that
 * states the daily no-password limit and holds a newly built password field. The field and its
 * cipher key are stored on the fragment. The fragment's onPreviousClick reads both to send the
 * request, and its onNextClick handles cancel.
 */
package cn.velrivik.smpay.payment;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import cn.passguard.PassGuardEdit;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.util.Logger;
import cn.velrivik.pay.util.RandomStrings;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;

class NoPwdCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final PaymentTypeFragment fragment;

	NoPwdCheckedListener(PaymentTypeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Logger.logInfo("is checked ? " + isChecked);
		if (isChecked) {
			// The box is cleared at once, so it stays unchecked; a successful request hides it
			// instead, through PaymentTypeResultHandler. This nested change re-enters the listener
			// with false, which the if skips.
			fragment.noPwdCheckBox.setChecked(false);
			SumpayApplication application = (SumpayApplication) fragment
					.getActivity().getApplication();
			ThreeButtonDialog dialog = new ThreeButtonDialog(
					fragment.getActivity(), fragment);
			dialog.show();
			dialog.getTitleView().setText("提示");
			dialog.getContentView().setGravity(Gravity.LEFT);
			dialog.getContentView()
					.setText(
							"开通免输密码支付后，每天限额 ≤ "
									+ application.getUserVo()
											.getNoPasswordAmount()
									+ "元的小额支付可以免输支付密码；请输入支付密码确认。");

			// A new field replaces fragment.passwordEdit on each check, so onPreviousClick reads
			// the one from the most recent dialog.
			fragment.passwordEdit = new PassGuardEdit(fragment.getActivity(),
					null);
			fragment.passwordEdit.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			fragment.passwordEdit.setMaxLength(20);
			fragment.passwordEdit.initPassGuardKeyBoard();
			// The new 32-character key goes both to the field and to fragment.cipherKey, and
			// PayPasswordRequest sends it with the field's output.
			fragment.cipherKey = RandomStrings
					.randomString(32);
			fragment.passwordEdit.setCipherKey(fragment.cipherKey);
			dialog.getContentLayout().addView(fragment.passwordEdit);
			dialog.revealPreviousButton().setText("确认");
			dialog.revealNextButton().setText("取消");
		}
	}
}
