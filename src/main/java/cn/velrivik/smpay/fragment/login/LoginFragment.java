/*
 * Runs the cashier login screen. It wires the account, PassGuard password and captcha fields,
 * fetches a captcha as soon as the views exist, validates the input before sending a login
 * request, and after a successful login either applies for a payment order or moves straight on.
 * Every network call gets a new LoginHandler bound to this fragment, and that handler writes
 * codeInfo and the captcha button and calls applyOrder and getListener. The random cipherKey made
 * in onActivityCreated is set on the password control and sent with the login request.
 */
package cn.velrivik.smpay.fragment.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import cn.passguard.PassGuardEdit;
import cn.velrivik.pay.R;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.request.LoginRequest;
import cn.velrivik.pay.data.request.LoginSignRequest;
import cn.velrivik.pay.data.vo.QrCodeVO;
import cn.velrivik.pay.util.Logger;
import cn.velrivik.pay.util.RandomStrings;
import cn.velrivik.smpay.activity.payment.PaymentActivity;

/**
 * 收银台登录界面：登录成功后申请订单号，再由监听者进入支付方式选择
 */
public class LoginFragment extends Fragment {

	private LoginListener listener;

	EditText accountNameEdit;
	private PassGuardEdit passwordEdit;
	private EditText signCodeEdit;
	ImageButton loginSignButton;
	/**
	 * 最近一次取得的验证码，登录时带上其codeID
	 */
	QrCodeVO codeInfo;
	private String cipherKey;
	/**
	 * One listener instance, created with this fragment, is shared by the captcha, login and
	 * forgot buttons.
	 */
	private View.OnClickListener clickListener = new LoginClickListener(this);

	public void setListener(LoginListener listener) {
		this.listener = listener;
	}

	/**
	 * 界面重建后监听者丢失，此时由所在的Activity充当
	 */
	LoginListener getListener() {
		if (null == listener) {
			// The cast throws ClassCastException if the hosting activity does not implement
			// LoginListener.
			listener = (LoginListener) getActivity();
		}
		return listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_smpay_login, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.logDebug("smpay LoginFragment onActivityCreated");

		accountNameEdit = (EditText) getView().findViewById(R.id.accountNameEd);

		passwordEdit = (PassGuardEdit) getView().findViewById(R.id.loginPwdEd);
		passwordEdit.setMaxLength(20);
		cipherKey = RandomStrings.randomString(32);// 随机生成32位密钥
		passwordEdit.setCipherKey(cipherKey);// 在密码控件中设置密钥
		passwordEdit.initPassGuardKeyBoard();

		signCodeEdit = (EditText) getView().findViewById(R.id.signCodeEd);
		loginSignButton = (ImageButton) getView().findViewById(R.id.loginSignBtn);
		loginSignButton.setOnClickListener(clickListener);

		getView().findViewById(R.id.loginBtn).setOnClickListener(clickListener);
		getView().findViewById(R.id.forgetBtn).setOnClickListener(clickListener);

		// If the user submits before this reply arrives, codeInfo is still null and submitLogin
		// sends an empty code id.
		loadValidateCode();
	}

	/**
	 * 获取验证码图片
	 */
	final void loadValidateCode() {
		new PayApi().requestCashierLoginValidateCode(new LoginHandler(this), getActivity());
	}

	/**
	 * 提交登录
	 */
	final void submitLogin() {
		String accountName = accountNameEdit.getText().toString();
		// The value from getOutput3 is checked as the password length, so anything outside 6 to 20
		// stops the submit with the password error.
		int length = passwordEdit.getOutput3();
		String signCode = signCodeEdit.getText().toString();

		// The checks run in field order and stop at the first failure, which gets the error and
		// focus; with both the account and the code empty, only the account error shows.
		if (accountName.length() == 0) {
			accountNameEdit.setError("请输入账户名！");
			accountNameEdit.requestFocus();
		} else if (6 > length || 20 < length) {
			passwordEdit.setError("请输入登录密码(6-20位字符，必须包含数字和字母)！");
			passwordEdit.requestFocus();
		} else if (signCode.length() == 0) {
			signCodeEdit.setError("请输入验证码！");
			signCodeEdit.requestFocus();
		} else {
			passwordEdit.setError(null);
			LoginSignRequest request = new LoginSignRequest(accountName, passwordEdit.getOutput1(), signCode,
					cipherKey, null != codeInfo ? codeInfo.getCodeID() : "");
			new PayApi().loginRequest(new LoginHandler(this), request, getActivity());
		}
	}

	/**
	 * 登录成功后申请订单号；已有订单号（未支付订单）时直接进入支付方式选择
	 */
	final void applyOrder() {
		SumpayApplication application = (SumpayApplication) getActivity().getApplication();
		// A null or empty application token means no order id is stored yet. getActivity() must
		// then be a PaymentActivity, or the cast fails. The ORDER_APPLY reply stores the new id
		// and moves on to payment types.
		if (application.getToken() == null || application.getToken().length() <= 0) {
			PaymentActivity activity = (PaymentActivity) getActivity();
			LoginRequest request = new LoginRequest(application.getUserVo().getLoginToken(), activity.getSign(), activity.getOrder());
			new PayApi().applyOrder(new LoginHandler(this), getActivity(), request);
		} else {
			getListener().showPaymentTypeFragment();
		}
	}
}
