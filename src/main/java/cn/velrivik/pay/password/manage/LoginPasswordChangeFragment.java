/*
 * Runs the change-login-password screen. onActivityCreated gives three PassGuardEdit fields a
 * 20-character limit, a letters-and-digits pattern, their keyboards and one shared random key,
 * then wires the Next button. submitChange checks the old, new and confirmation fields in that
 * order and stops at the first one that fails. When all pass, it sends their getOutput1 values
 * with the key in a ChangePasswordRequest, and LoginPasswordChangeHandler shows the outcome.
 */
package cn.velrivik.pay.password.manage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.passguard.PassGuardEdit;
import cn.velrivik.pay.R;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.request.ChangePasswordRequest;
import cn.velrivik.pay.fragment.BaseFragment;
import cn.velrivik.pay.util.RandomStrings;

/**
 * 修改登录密码。本界面用于修改登录密码，用到的字段包括：
 * 当前密码、新密码、新密码确认
 *
 */
public class LoginPasswordChangeFragment extends BaseFragment {

	private PassGuardEdit oldPassword;
	private PassGuardEdit newPassword;
	private PassGuardEdit confirmPassword;
	private Button nextButton;

	private SumpayApplication application;
	private String cipherKey; // 随机生成的密钥。用于控件加密
	


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(
				R.layout.fragment_password_manager_loginpassw_change, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		application = (SumpayApplication) getActivity().getApplication();

		oldPassword = (PassGuardEdit) this.getView().findViewById(
				R.id.currentPassW);
		newPassword = (PassGuardEdit) this.getView().findViewById(
				R.id.newPaswd);

		confirmPassword = (PassGuardEdit) this.getView().findViewById(
				R.id.confirmPaswd);

		nextButton = (Button) this.getView().findViewById(R.id.nextBtn);

		// 输入控件的属性
		oldPassword.setMaxLength(20);
		// The pattern matches only non-empty strings of ASCII letters and digits; the same pattern
		// is applied to all three fields.
		oldPassword.setInputRegex("^[A-Za-z0-9]+$");

		newPassword.setMaxLength(20);
		newPassword.setInputRegex("^[A-Za-z0-9]+$");

		confirmPassword.setMaxLength(20);
		confirmPassword.setInputRegex("^[A-Za-z0-9]+$");

		// 初始化键盘
		oldPassword.initPassGuardKeyBoard();
		newPassword.initPassGuardKeyBoard();
		confirmPassword.initPassGuardKeyBoard();

		// 设置密钥
		cipherKey = RandomStrings.randomString(32);
		oldPassword.setCipherKey(cipherKey);
		newPassword.setCipherKey(cipherKey);
		confirmPassword.setCipherKey(cipherKey);

		nextButton.setOnClickListener(new LoginPasswordChangeClickListener(this));
	}

	final void submitChange() {
		// 校验三个登录密码
		final int oldLength = oldPassword.getOutput3();
		final int[] oldLevel = oldPassword.getPassLevel();
		// The value from getOutput3 must be at least 6, getPassLevel()[0] at least 2 and
		// getPassLevel()[1] not 1; for example, a result of 5 fails the first test, focuses the
		// field and returns.
		if (oldLength < 6 || oldLevel[0] < 2 || 1 == oldLevel[1]) {
			oldPassword.setError("请输入旧密码！");
			oldPassword.requestFocus();
			return;
		} else {
			// Clears any error left from an earlier failed attempt once the field passes.
			oldPassword.setError(null, null);
		}

		final int newLength = newPassword.getOutput3();
		final int[] newLevel = newPassword.getPassLevel();
		if (newLength < 6 || newLevel[0] < 2 || 1 == newLevel[1]) {
			newPassword.setError("请输入新密码(6-20位字符，必须包含数字和字母)！");
			newPassword.requestFocus();
			return;
		} else {
			newPassword.setError(null, null);
		}

		final int confirmLength = confirmPassword.getOutput3();
		final int[] confirmLevel = confirmPassword.getPassLevel();
		if (confirmLength < 6 || confirmLevel[0] < 2 || 1 == confirmLevel[1]) {
			confirmPassword.setError("请输入确认密码(6-20位字符，必须包含数字和字母)！");
			confirmPassword.requestFocus();
			return;
		} else {
			confirmPassword.setError(null, null);
		}

		// 把输入的登录密码传递过去
		ChangePasswordRequest request = new ChangePasswordRequest(application
				.getUserVo().getLoginToken(), oldPassword.getOutput1(),
				newPassword.getOutput1(), confirmPassword.getOutput1(),
				cipherKey);

		PayApi api = new PayApi();
		// The handler receives this fragment and shows the result in a dialog once the reply
		// arrives.
		api.changePwd(new LoginPasswordChangeHandler(LoginPasswordChangeFragment.this),
				request, getActivity());
	}
}
