/*
 * Lets the user change the pay password through three PassGuardEdit fields. onActivityCreated
 * limits each field to 20 letters or digits, sets up its keyboard and gives all three one random
 * 32-character cipher key. The Next button then calls submitChange through
 * ChangePasswordClickListener. submitChange validates the fields in order, stops at the first bad
 * one, and only then sends a ChangePasswordRequest whose reply goes to ChangePasswordHandler.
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

/** 修改支付密码。 */
public class ChangePasswordFragment extends BaseFragment {

	private PassGuardEdit currentPassword;

	private PassGuardEdit newPassword;

	private PassGuardEdit confirmPassword;

	private Button nextButton;

	private String cipherKey;

	private SumpayApplication application;

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_password_manager_paypassw_change, null);
	}

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		application = (SumpayApplication) getActivity().getApplication();

		currentPassword = (PassGuardEdit) getView().findViewById(R.id.currentPassW);
		newPassword = (PassGuardEdit) getView().findViewById(R.id.newPaswd);
		confirmPassword = (PassGuardEdit) getView().findViewById(R.id.confirmPaswd);
		nextButton = (Button) getView().findViewById(R.id.nextBtn);

		// 最长 20 位，只允许字母和数字
		currentPassword.setMaxLength(20);
		currentPassword.setInputRegex("^[A-Za-z0-9]+$");
		newPassword.setMaxLength(20);
		newPassword.setInputRegex("^[A-Za-z0-9]+$");
		confirmPassword.setMaxLength(20);
		confirmPassword.setInputRegex("^[A-Za-z0-9]+$");


		// 密码控件键盘初始化
		currentPassword.initPassGuardKeyBoard();
		newPassword.initPassGuardKeyBoard();
		confirmPassword.initPassGuardKeyBoard();

		// 密钥
		cipherKey = RandomStrings.randomString(32);

		currentPassword.setCipherKey(cipherKey);
		newPassword.setCipherKey(cipherKey);
		confirmPassword.setCipherKey(cipherKey);

		nextButton.setOnClickListener(new ChangePasswordClickListener(this));
	}

	/**
	 * The checks are nested, so only the first failing field shows an error and takes focus, and
	 * each field that passes has its error cleared. For example, a current value of length 4 stops
	 * at the first message, while three values of length 8 with good levels send the request.
	 */
	final void submitChange() {
		int oldLength = currentPassword.getOutput3();
		currentPassword.getPassLevel();
		int newLength = newPassword.getOutput3();
		int[] newLevel = newPassword.getPassLevel();
		int confirmLength = confirmPassword.getOutput3();
		int[] confirmLevel = confirmPassword.getPassLevel();

		if (oldLength < 6) {
			currentPassword.setError("请输入旧密码！");
			currentPassword.requestFocus();
		} else {
			currentPassword.setError(null, null);
			// A new or confirm value is rejected when it is shorter than 6, when its first level
			// element is under 2, or when its second level element equals 1.
			if (newLength < 6 || newLevel[0] < 2
					|| 1 == newLevel[1]) {
				newPassword.setError("请输入新密码(6-20位字符，必须包含数字和字母)！");
				newPassword.requestFocus();
			} else {
				newPassword.setError(null, null);
				if (confirmLength < 6 || confirmLevel[0] < 2
						|| 1 == confirmLevel[1]) {
					confirmPassword.setError("请输入确认密码(6-20位字符，必须包含数字和字母)！");
					confirmPassword.requestFocus();
				} else {
					confirmPassword.setError(null, null);

					// The login token comes from the application's user record, each field
					// contributes its getOutput1 value, and the cipher key goes along.
					ChangePasswordRequest changeRequest = new ChangePasswordRequest(
							application.getUserVo().getLoginToken(), currentPassword.getOutput1(),
							newPassword.getOutput1(), confirmPassword.getOutput1(), cipherKey
					);

					new PayApi().changePayPwd(new ChangePasswordHandler(this), changeRequest, getActivity());
				}
			}
		}
	}
}
