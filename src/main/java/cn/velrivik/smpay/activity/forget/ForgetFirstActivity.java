/*
 * First step of payment-password recovery. initNavigation wires the fields, creates a random
 * cipher key for the password field and requests a captcha image. A "sign" click validates the
 * typed captcha; on success ForgetHandler calls requestSmsCode, and a sent SMS starts a
 * CountDownThread whose ticks come back through the handler to tickCountdown. A "nextStep" click
 * submits everything through findPwd; on success the handler opens SetNewPwdActivity with request
 * code 4951, and a 4696 result finishes this screen. Several fields are package-visible so
 * ForgetHandler, ForgetTextWatcher and ForgetClickListener can read and change them.
 */
package cn.velrivik.smpay.activity.forget;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;
import cn.velrivik.pay.R;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.data.request.CodeValueRequest;
import cn.velrivik.pay.data.request.PayPasswordSmsRequest;
import cn.velrivik.pay.data.request.SmsValidateRequest;
import cn.velrivik.pay.data.vo.QrCodeVO;
import cn.velrivik.pay.util.Logger;
import cn.velrivik.pay.util.RandomStrings;
import cn.velrivik.smpay.activity.BaseActivity;

/**
 * Forget passwords action, step 1.
 */

public class ForgetFirstActivity extends BaseActivity {

	private EditText accountEdit;
	private EditText mobileEdit;
	PassGuardEdit pwdEdit;
	ImageButton getSignButton;
	TextView countDownText;
	EditText signEdit;
	ImageView loginSignImage;
	private EditText loginSignEdit;
	/**
	 * Random key given to pwdEdit and also sent with the find-password request next to the field's
	 * output.
	 */
	private String cipherKey;
	/**
	 * Seconds left before another SMS code can be requested; decremented once per tick and reset
	 * to 60 whenever the countdown ends or is stopped.
	 */
	int countdownSeconds = 60;
	/**
	 * Ticker for the running countdown, or null when none runs; ForgetHandler replaces it on each
	 * successful SMS send.
	 */
	CountDownThread countDownThread;

	/**
	 * Last captcha received; its code id goes out with the typed captcha text. It stays null until
	 * the first successful VALIDATE_CODE reply, and while null both verification and submit are
	 * blocked.
	 */
	QrCodeVO captchaInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_smpay_forget_first);
		initNavigation();
	}

	@Override
	protected void initNavigation() {
		super.initNavigation();
		accountEdit = (EditText) this.findViewById(R.id.accountEd);
		mobileEdit = (EditText) this.findViewById(R.id.mobileNoEd);
		// Created before it is handed to pwdEdit; each run of initNavigation makes a new one.
		cipherKey = RandomStrings.randomString(32);
		pwdEdit = (PassGuardEdit) this.findViewById(R.id.paymentPwdEd);
		pwdEdit.setMaxLength(20);
		pwdEdit.setCipherKey(cipherKey);
		pwdEdit.initPassGuardKeyBoard();
		getSignButton = (ImageButton) this.findViewById(R.id.getSignBtn);
		countDownText = (TextView) this.findViewById(R.id.countDownTxt);
		signEdit = (EditText) this.findViewById(R.id.signEd);
		loginSignImage = (ImageView)this.findViewById(R.id.loginSignBtn);
		loginSignImage.setOnClickListener(captchaClickListener);
		loginSignEdit = (EditText)this.findViewById(R.id.loginSignEd);
		loginSignEdit.addTextChangedListener(textWatcher);
		// The SMS button starts unclickable; ForgetTextWatcher makes it clickable once the captcha
		// field holds four characters.
		getSignButton.setClickable(false);
		getSignButton.setBackgroundResource(R.drawable.mobile_sign_btn_enable);
		loadCaptcha();
	}
	
	/**
	 * Field initializers run during construction, before onCreate, so the listener and the watcher
	 * already exist when initNavigation attaches them.
	 */
	private View.OnClickListener captchaClickListener = new ForgetClickListener(this);
	
	private TextWatcher textWatcher = new ForgetTextWatcher(this);

	/**
	 * Handles clicks on the next-step and sign views.
	 */
	public void clickListener(View view) {
		// Views are told apart by their tag; any other tag does nothing.
		if ("nextStep".equals(view.getTag())) {
			submitStep();
		} else if ("sign".equals(view.getTag())) {
			// This only validates the captcha; the SMS code is requested later, from
			// ForgetHandler, when that validation succeeds.
			verifyCaptcha();
		}
	}

	/**
	 * Requests a new captcha image.
	 */
	final void loadCaptcha() {
		// The reply arrives as VALIDATE_CODE in ForgetHandler, which stores captchaInfo and shows
		// the decoded image.
		new PayApi().requestValidateCode(new ForgetHandler(this), this);
	}

	private void verifyCaptcha() {
		// Until a captcha has arrived, the click does nothing.
		if (captchaInfo != null) {
			String loginSign = this.loginSignEdit.getText().toString();
			if (loginSign.length() == 0) {
				loginSignEdit.setError("请输入图片验证码！");
				loginSignEdit.requestFocus();
			} else {
				CodeValueRequest codeRequest = new CodeValueRequest(captchaInfo.getCodeID(), loginSign);
				new PayApi().validateSmpayCode(new ForgetHandler(this), this, codeRequest);
			}
		}
	}

	/**
	 * Sending requests to request sms code.
	 */
	final void requestSmsCode() {
		String account = accountEdit.getText().toString();
		String mobile = mobileEdit.getText().toString();
		// validateInput also requires a non-empty password, even though only the mobile number is
		// sent here.
		if (validateInput(account, mobile)) {
			SmsValidateRequest smsRequest = new SmsValidateRequest(mobile);
			new PayApi().sendCashierSmsValidateCode(new ForgetHandler(this), this, smsRequest);
		}
	}

	/**
	 * Submits the password recovery values to the server.
	 */
	private void submitStep() {
		String account = accountEdit.getText().toString();
		String mobile = mobileEdit.getText().toString();
		String sign = signEdit.getText().toString();
		String loginSign = loginSignEdit.getText().toString();
		if (validateInput(account, mobile)) {
			// The captcha must be exactly four characters, and its image must have arrived; the
			// zero check is covered by the length test as well.
			if (captchaInfo == null || loginSign.length() == 0 || 4 != loginSign.length()) {
				loginSignEdit.setError("缺少必填字段，图片验证码！");
				loginSignEdit.requestFocus();
			} else {
				// The SMS code must be exactly six characters; for example, five characters are
				// flagged on signEdit.
				if (6 != sign.length()) {
					signEdit.setError("请输入短信验证码(6位数字字符)！");
					signEdit.requestFocus();
				} else {
					// Sends the account, mobile, SMS code, the password field's output, the cipher
					// key, the captcha id and the captcha text; ForgetHandler handles the FIND_PWD
					// reply.
					PayPasswordSmsRequest passwordRequest = new PayPasswordSmsRequest(account, mobile, sign, pwdEdit.getOutput1(),
							cipherKey, captchaInfo.getCodeID(), loginSignEdit.getText().toString());
					new PayApi().findPwd(new ForgetHandler(this), passwordRequest, this);
				}
			}
		}
	}

	/**
	 * Checks account, then mobile, then password, and stops at the first failure by flagging and
	 * focusing that field, clearing errors on the fields that passed. For example, a non-empty
	 * account with a 7-character mobile flags mobileEdit and returns false. It returns true only
	 * when all three checks pass.
	 */
	private boolean validateInput(String account, String mobile) {
		boolean ok = false;
		if (account.length() == 0) {
			accountEdit.setError("请输入账户名(手机号码或邮箱)！");
			accountEdit.requestFocus();
		} else {
			accountEdit.setError(null);
			if (11 != mobile.length()) {
				mobileEdit.setError("请输入手机号码(11位数字字符)！");
				mobileEdit.requestFocus();
			} else {
				mobileEdit.setError(null);
				// The value from getOutput3 is used as the password length; only zero is rejected.
				int pwdLength = pwdEdit.getOutput3();
				if (0 == pwdLength) {
					pwdEdit.setError("请输入支付密码！");
					pwdEdit.requestFocus();
				} else {
					pwdEdit.setError(null);
					ok = true;
				}
			}
		}
		return ok;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.logInfo("request code is : " + requestCode + " resultCode is : " + resultCode);
		// 4951 starts SetNewPwdActivity, which returns 4696 on success
		if (4951 == requestCode && 4696 == resultCode) {
			// Finishing here also drops step one from the back stack once the new password is set.
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// Stops a running countdown before leaving, so the thread ends its loop and the seconds
		// are back at 60.
		if (this.countDownThread != null && !countDownThread.stopFlag) {
			countDownThread.stopFlag = true;
			countDownThread = null;
			countdownSeconds = 60;
		}
		super.onBackPressed();
	}

	/**
	 * Method triggered when countdown thread notifies.
	 */
	final void tickCountdown() {
		// Ticks that arrive after the countdown was stopped or cleared are ignored.
		if (countDownThread != null && !countDownThread.stopFlag) {
			// Pre-decrement: the first tick after 60 shows 59, and the 60th tick reaches 0.
			final int count = --countdownSeconds;
			Logger.logError("count is : " + count);
			// At zero the thread is stopped, the label goes back to 60秒 and the SMS button is
			// enabled again.
			if (count <= 0) {
				if (countDownThread != null && !countDownThread.isInterrupted()) {
					countDownThread.stopFlag = true;
					countDownThread = null;
				}
				countdownSeconds = 60;
				this.countDownText.setText(countdownSeconds + "秒");
				getSignButton.setEnabled(true);
				getSignButton.setBackgroundResource(R.drawable.mobile_sign_btn);
			} else {
				// While counting, the button stays disabled and the label shows the seconds left.
				getSignButton.setEnabled(false);
				getSignButton.setBackgroundResource(R.drawable.mobile_sign_btn_enable);
				this.countDownText.setText(count+"秒");
			}
		}
	}
}
