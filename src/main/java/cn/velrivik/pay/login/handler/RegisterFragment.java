/*
 * Runs the user registration screen. onActivityCreated binds every view and gives both password
 * fields the same random 32-character cipher key. It also starts with the SMS button disabled and
 * requests an image captcha. It must run before any click, because every field is assigned there.
 * RegisterClickListener routes clicks to requestImageCode, verifyImageCode and submitRegister.
 * SignButtonWatcher enables the SMS button through the static signButton once four captcha
 * characters are typed. Replies go to a CaptchaHandler or SmsCodeHandler built around this
 * fragment.
 */
package cn.velrivik.pay.login.handler;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.passguard.PassGuardEdit;
import cn.velrivik.pay.R;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.data.request.CodeValueRequest;
import cn.velrivik.pay.data.request.MobileNoRequest;
import cn.velrivik.pay.data.request.RegisterRequest;
import cn.velrivik.pay.data.vo.QrCodeVO;
import cn.velrivik.pay.fragment.BaseFragment;
import cn.velrivik.pay.util.RandomStrings;
import cn.velrivik.pay.util.SmsCountDownTimer;
import cn.velrivik.pay.widget.dialog.DialogCallback;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;

/**
 * 用户注册
 */
public class RegisterFragment extends BaseFragment implements DialogCallback {

	/**
	 * Package-private because RegisterClickListener reads this field's window token, and those of
	 * the three other plain edits, to hide the keyboard.
	 */
	EditText mobileEdit;

	EditText signCodeEdit;

	/**
	 * Static, like signButton and countDownTimer: it is shared by all instances, and each
	 * onActivityCreated overwrites it with the newest view.
	 */
	static TextView signTimeView;


	/**
	 * SignButtonWatcher reaches this through the class rather than through a fragment instance.
	 */
	static Button signButton;

	/**
	 * Built with 60000 ms in 1000 ms steps, that is sixty one-second ticks. It is rebuilt on every
	 * onActivityCreated.
	 */
	static SmsCountDownTimer countDownTimer;

	EditText nameEdit;

	EditText idCardEdit;

	private PassGuardEdit loginPwdEdit;
	
	private PassGuardEdit paymentPwdEdit;

	private CheckBox agreeCheckBox;

	private TextView agreementLink;

	/**图片验证码**/
	ImageView loginSignButton;
	
	private EditText loginSignEdit;
	
	/**
	 * One key serves both password fields and is sent in the RegisterRequest with their outputs.
	 */
	private String cipherKey;
	
	/**
	 * While this is null, verifyImageCode does nothing and submitRegister reports a missing
	 * captcha. Its code ID is sent with the typed captcha.
	 */
	QrCodeVO codeInfo;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_regist, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The navigation bar may be absent. Its operation button is labelled but hidden, and its
		// back button goes to RegisterClickListener's goBackBtn case.
		if (navigationView != null) {
			navigationView.getOperationBtn().setText("  登    录  ");
			navigationView.getOperationBtn().setOnClickListener(clickListener);
			navigationView.getOperationBtn().setVisibility(View.GONE);
			
			navigationView.getGoBackBtn().setOnClickListener(clickListener);
		}

		countDownTimer = new SmsCountDownTimer(60000L, 1000L);

		mobileEdit = (EditText) getView().findViewById(R.id.mobileEd);

		nameEdit = (EditText) getView().findViewById(R.id.registName);

		idCardEdit = (EditText) getView().findViewById(R.id.registIdcard);

		signCodeEdit = (EditText) getView().findViewById(R.id.signEd);
		
		loginPwdEdit = (PassGuardEdit) getView().findViewById(R.id.loginPwdEd);
  		// Login and payment passwords each take at most 20 characters, letters and digits only.
  		loginPwdEdit.setMaxLength(20);
  		loginPwdEdit.setInputRegex("^[A-Za-z0-9]+$");
  		loginPwdEdit.initPassGuardKeyBoard();
  		// Generated on each onActivityCreated, so a recreated view gets a fresh key.
  		cipherKey = RandomStrings.randomString(32);
  		loginPwdEdit.setCipherKey(cipherKey);

		paymentPwdEdit = (PassGuardEdit) getView().findViewById(R.id.paymentPwdEd);
		paymentPwdEdit.setMaxLength(20);
		paymentPwdEdit.setInputRegex("^[A-Za-z0-9]+$");
  		paymentPwdEdit.initPassGuardKeyBoard();
		paymentPwdEdit.setCipherKey(cipherKey);

		signTimeView = (TextView) getView().findViewById(R.id.signTime);

		signButton = (Button) getView().findViewById(R.id.signBtn);
		
		signButton.setOnClickListener(clickListener);

		agreeCheckBox = (CheckBox) getView().findViewById(R.id.agreeCheckbox);

		agreementLink = (TextView) getView().findViewById(R.id.viewAgreement);
		
		agreementLink.setOnClickListener(clickListener);

		Button registBtn = ((Button) getView().findViewById(R.id.registBtn));

		registBtn.setOnClickListener(clickListener);
		
		
		
		loginSignButton = (ImageView) getView().findViewById(R.id.loginSignBtn);
		loginSignButton.setOnClickListener(clickListener);
		loginSignEdit = (EditText) getView().findViewById(R.id.loginSignEd);
		// 输入框监听
		loginSignEdit.addTextChangedListener(codeTextWatcher);
		
		// The SMS button stays disabled until SignButtonWatcher sees four captcha characters.
		signButton.setClickable(false);
		signButton.setBackgroundResource(R.drawable.mobile_sign_btn_enable);
		// Fetches the first captcha image as soon as the form is wired.
		requestImageCode();
	}
	
	/**
	 * 获取验证码
	 */
	final void requestImageCode(){
        PayApi payApi = new PayApi();
        payApi.requestValidateCode(new CaptchaHandler(this), getActivity());
	}
	
	/**
	 * 校验验证码
	 */
	final void verifyImageCode(){
		// With no captcha loaded yet, the click does nothing.
		if (codeInfo!=null) {
			String codeValue = loginSignEdit.getText().toString();
			if (codeValue.length()==0) {
				loginSignEdit.setError("请输入图片验证码！");
				loginSignEdit.requestFocus();
			}else{
				// Sends the captcha ID with the typed text; the result goes to a new
				// CaptchaHandler.
				CodeValueRequest imageCodeRequest = new CodeValueRequest(codeInfo.getCodeID(), codeValue);
		        PayApi payApi = new PayApi();
		        payApi.validateSmpayCode(new CaptchaHandler(this), getActivity(), imageCodeRequest);
			}
		}
	}
	
	/**
	 * 发送短信验证码
	 */
	public void requestSmsCode() {
		// 对输入框有效性进行检查
		String mobileNO = mobileEdit.getText().toString();
		// Only exactly 11 characters pass. Example: a 10-digit number shows the error, and no
		// request is sent.
		if (mobileNO.length() == 0 || 11 != mobileNO.length()) {
			mobileEdit.setError("请输入手机号码(手机号码必须为11位)！");
			mobileEdit.requestFocus();
		} else {
			// 请求发送验证码
			MobileNoRequest request = new MobileNoRequest(mobileNO);
			PayApi payApi = new PayApi();
			payApi.sendSmsValidateCodeBound(new SmsCodeHandler(this), getActivity(), request);
		}
	}

	/**
	 * 提交注册信息
	 * 
	 */
	final void submitRegister() {
		
		// 获取用户填写的手机号
		String mobileNo = mobileEdit.getText().toString();
		// 获取短信验证码
		String smsCode = signCodeEdit.getText().toString();
		// 获取登录密码
		String loginPwd = loginPwdEdit.getOutput1();
		// 获取支付密码
		String paymentPwd = paymentPwdEdit.getOutput1();
		// 获取身份证号码
		String idCardNo = idCardEdit.getText().toString();
		// 获取用户昵称（姓名）
		String customerName = nameEdit.getText().toString();
		
		String loginSign = loginSignEdit.getText().toString();

		// Checks stop at the first failure, which gets the error and focus. The order is mobile,
		// name, ID card, login password, payment password, password equality, captcha, SMS code,
		// then the agreement box. Example: a valid mobile with an empty name flags only the name.
		if (mobileNo.length() == 0 || 11 != mobileNo.length()) {
			mobileEdit.setError("请输入手机号码(手机号码必须为11位)！");
			mobileEdit.requestFocus();
		} else if (customerName.length() == 0) {
			nameEdit.setError("请输入姓名！");
			nameEdit.requestFocus();
		} else if (idCardNo.length() == 0) {
			idCardEdit.setError("请输入身份证号码！");
			idCardEdit.requestFocus();
		} else {
			// A password passes only when getOutput3 is at least 6, the first getPassLevel entry
			// is at least 2 and the second entry is not 1. Any failure shows the same message.
			int loginPwdLength = loginPwdEdit.getOutput3();
			int[] loginPwdLevel = loginPwdEdit.getPassLevel();
			int paymentPwdLength = paymentPwdEdit.getOutput3();
			int[] paymentPwdLevel = paymentPwdEdit.getPassLevel();
			if (!(loginPwdLength >= 6 && loginPwdLevel[0] >= 2 && loginPwdLevel[1] != 1)) {
				loginPwdEdit.setError("请输入登录密码(6-20位字符，必须包含数字和字母)！");
				loginPwdEdit.requestFocus();
			} else {
				// 清除错误提示
				loginPwdEdit.setError(null, null);
				if (!(paymentPwdLength >= 6 && paymentPwdLevel[0] >= 2 && paymentPwdLevel[1] != 1)) {
					paymentPwdEdit.setError("请输入支付密码(6-20位字符，必须包含数字和字母)！");
					paymentPwdEdit.requestFocus();
				} else if( loginPwdEdit.getOutput1().equals(paymentPwdEdit.getOutput1()) ){
					paymentPwdEdit.setError("登录密码不能同支付密码一致！");
					paymentPwdEdit.requestFocus();
				} else {
					// 清除错误提示
					paymentPwdEdit.setError(null, null);
					// The captcha must be exactly four characters, the same length
					// SignButtonWatcher waits for, and its image must have arrived.
					if (codeInfo == null || loginSign.length() == 0 || 4 != loginSign.length()) {
						loginSignEdit.setError("缺少必填字段，图片验证码！");
						loginSignEdit.requestFocus();
					} else if (smsCode.length() == 0 || 6 != smsCode.length()) {
						signCodeEdit.setError("请输入短信验证码（6位数字字符）！");
						signCodeEdit.requestFocus();
					} else {
						
						// If every field is valid but the box is unticked, only a toast appears
						// and focus does not move.
						if (!agreeCheckBox.isChecked()) {
							Toast.makeText(getActivity(), "请阅读统统付注册协议，并同意协议内容！", Toast.LENGTH_LONG).show();
						}else{
							// Reads the edit fields again rather than the locals above. The
							// captcha ID comes from codeInfo.
							RegisterRequest registerRequest = new RegisterRequest(mobileNo, smsCode,
									loginPwdEdit.getOutput1(),
									paymentPwdEdit.getOutput1(),
									cipherKey,
									nameEdit.getText().toString(),
									idCardEdit.getText().toString(),
									codeInfo.getCodeID(),
									loginSignEdit.getText().toString());

							PayApi payApi = new PayApi();
							// The register reply also goes to a CaptchaHandler.
							payApi.regist(new CaptchaHandler(this), registerRequest, getActivity());

						}
					}
				}
			}
		}
	}

	/**
	 * 监听文本框输入
	 */
	private TextWatcher codeTextWatcher = new SignButtonWatcher(this);
	
	/**
	 * Like codeTextWatcher, this is built at construction, so it exists before onActivityCreated
	 * attaches it to the views.
	 */
	private View.OnClickListener clickListener = new RegisterClickListener(this);

	@Override
	public void onPreviousClick(ThreeButtonDialog dialog) {
		// Dialog callback: the previous button closes the dialog and pops the activity's back
		// stack; the other two buttons do nothing.
		dialog.dismiss();
		getActivity().getSupportFragmentManager().popBackStack();
	}

	@Override
	public void onMiddleClick(ThreeButtonDialog dialog) {
	}

	@Override
	public void onNextClick(ThreeButtonDialog dialog) {
	}

}
