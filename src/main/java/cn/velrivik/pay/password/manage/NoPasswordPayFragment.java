package cn.velrivik.pay.password.manage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import cn.passguard.PassGuardEdit;
import cn.velrivik.pay.R;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.request.PayPasswordRequest;
import cn.velrivik.pay.fragment.BaseFragment;
import cn.velrivik.pay.util.RandomStrings;
import cn.velrivik.pay.widget.dialog.DialogCallback;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;

/** 免密支付管理。 */
public class NoPasswordPayFragment extends BaseFragment implements DialogCallback {

	/**
	 * The request sends "1" when this box is checked and "2" otherwise. It shows the user's
	 * switch; the handler puts it back when the change is refused.
	 */
	CheckBox powerSwitch;

	private PassGuardEdit payPassword;

	private String cipherKey;

	private View payView;

	private SumpayApplication application;

	/**
	 * This dialog is package-visible so the handler can dismiss it when the reply arrives.
	 */
	ThreeButtonDialog dialog;

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_password_manager_relieved_passw_prepaird, null);
	}

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		application = (SumpayApplication) getActivity().getApplication();

		powerSwitch = (CheckBox) getView().findViewById(R.id.powerSwitch);
		powerSwitch.setChecked("1".equals(application.getUserVo().getNoPassword()));

		powerSwitch.setOnClickListener(new NoPasswordSwitchListener(this));
	}

	/**
	 * Each open builds a new dialog, a new password field and a new cipher key, replacing the
	 * previous ones.
	 */
	final void showDialog() {
		dialog = new ThreeButtonDialog(getActivity(), this);
		payView = LayoutInflater.from(getActivity()).inflate(R.layout.open_no_password_pay, null);
		payView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		payPassword = (PassGuardEdit) payView.findViewById(R.id.payPwdEd);

		payPassword.initPassGuardKeyBoard();

		// The key must be the one that encrypted payPassword, because it is sent with the output.
		cipherKey = RandomStrings.randomString(32);
		payPassword.setCipherKey(cipherKey);

		// The dialog is shown before its views are filled in and payView is added.
		dialog.show();
		dialog.getContentView().setText("请输入支付密码确认");
		dialog.getTitleView().setText("提示");
		dialog.revealPreviousButton().setText("确认");
		// Only the previous button submits. The next button cancels (see onNextClick).
		dialog.revealPreviousButton().setOnClickListener(new NoPasswordConfirmListener(this));
		dialog.revealNextButton().setText("取消");
		dialog.getContentLayout().addView(payView);
	}

	/**
	 * This only checks that something was entered. Length and strength are not checked here.
	 */
	final void submitPayment() {
		if (payPassword.getOutput3() == 0) {
			payPassword.setError("请输入支付密码！");
			payPassword.requestFocus();
		} else {
			payPassword.setError(null, null);

			PayPasswordRequest payPasswordRequest = new PayPasswordRequest(
					application.getUserVo().getCstNo(), application.getUserVo().getLoginToken(),
					payPassword.getOutput1(), cipherKey, (powerSwitch.isChecked() ? "1" : "2")
			);

			// The checkbox state is read at submit time, after its click has toggled it.
			new PayApi().noPwdPay(new NoPasswordHandler(this), getActivity(), payPasswordRequest);
		}
	}

	@Override public void onPreviousClick(ThreeButtonDialog dialog) {
		// Nothing to do.
	}

	@Override public void onMiddleClick(ThreeButtonDialog dialog) {
		// Nothing to do.
	}

	@Override public void onNextClick(ThreeButtonDialog dialog) {
		// Cancelling undoes the click's toggle of the box.
		powerSwitch.setChecked(!powerSwitch.isChecked());
	}
}
