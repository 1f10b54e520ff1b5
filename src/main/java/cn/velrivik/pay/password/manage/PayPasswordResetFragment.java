/*
 * Second step of recovering the payment password: the user enters a phone number, requests an SMS
 * code, then types the code and the new password twice. requestSmsCode requires an 11-character
 * phone number and calls sendSmsValidateCodeBound. On a successful reply, SmsCodeHandler starts
 * the countdown through this class's static fields. submitNewPassword checks both password fields,
 * then checks that the phone number and code are not empty, and sends a ResetPasswordRequest that
 * PayPasswordSetHandler answers. One random key, made in onActivityCreated, is set on both
 * password fields and sent with the request.
 */
package cn.velrivik.pay.password.manage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;
import cn.velrivik.pay.R;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.request.MobileNoRequest;
import cn.velrivik.pay.data.request.ResetPasswordRequest;
import cn.velrivik.pay.fragment.BaseFragment;
import cn.velrivik.pay.util.RandomStrings;
import cn.velrivik.pay.util.SmsCountDownTimer;

/**
 * 找回支付密码的第二步：设置新密码。用到的字段包括：
 *   手机号码、手机验证码(signEd)、新密码、确认密码
 *
 */
public class PayPasswordResetFragment extends BaseFragment implements OnClickListener {

    private PassGuardEdit newPassword;
    private PassGuardEdit confirmPassword;

    private EditText phoneInput;

	/**
	 * Static so SmsCodeHandler can reach it; each onActivityCreated replaces it, so it always
	 * belongs to the latest instance set up.
	 */
	static SmsCountDownTimer countDown;
    /**
     * Package-private so SmsCodeHandler can move focus here after the code is sent.
     */
    EditText smsCodeInput;

    /**
     * Static like countDown and reassigned in each onActivityCreated; the timer is bound to this
     * view and smsButton only after a code is sent.
     */
    static TextView countdownView;
    static Button smsButton;
    private Button nextButton;

    private SumpayApplication application;
    private String cipherKey; //随机生成的密钥。用于控件加密


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_password_manager_back_pay_passw, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // navigationView comes from BaseFragment and may be null here; in that case the back
        // button keeps whatever listener it had.
        if (navigationView != null) {
        	//返回事件
            navigationView.getGoBackBtn().setOnClickListener(this);
        }

        // Built with 60000 and 1000 but not started here; SmsCodeHandler starts it only after a
        // successful SMS request.
        countDown = new SmsCountDownTimer(60000, 1000);

        application = (SumpayApplication) getActivity().getApplication();

        newPassword = (PassGuardEdit) this.getView().findViewById(R.id.new_passw);
        confirmPassword = (PassGuardEdit) this.getView().findViewById(R.id.confirm_password);

        phoneInput = (EditText) this.getView().findViewById(R.id.please_input_number);

        smsCodeInput = (EditText) this.getView().findViewById(R.id.signEd);
        countdownView = (TextView) this.getView().findViewById(R.id.signTime);
        smsButton = (Button) this.getView().findViewById(R.id.signBtn);
        nextButton = (Button) this.getView().findViewById(R.id.nextBtn);

        // 初始化新密码输入框
        newPassword.setMaxLength(20);
        newPassword.setInputRegex("^[A-Za-z0-9]+$");

        confirmPassword.setMaxLength(20);
        confirmPassword.setInputRegex("^[A-Za-z0-9]+$");

        newPassword.initPassGuardKeyBoard();
        confirmPassword.initPassGuardKeyBoard();

        // Shared by both password fields and sent in the request; a new value is made each time
        // the view is set up.
        cipherKey = RandomStrings.randomString(32);
        newPassword.setCipherKey(cipherKey);
        confirmPassword.setCipherKey(cipherKey);

        smsButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.nextBtn:
            // 点击下一步，校验新支付密码
            submitNewPassword();
            break;
        case R.id.signBtn:
            // 点击获取认证码，向短信接口发送请求
            requestSmsCode();
            break;
        // Reached only through the navigation bar button registered in onActivityCreated.
        case R.id.goBackBtn:
        	//返回事件
            // 收起键盘，返回上一页面
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard for both plain-text inputs in turn; the password fields use the
            // keyboards initialised through initPassGuardKeyBoard.
            imm.hideSoftInputFromWindow(phoneInput.getWindowToken(),0);
            imm.hideSoftInputFromWindow(smsCodeInput.getWindowToken(),0);

            fragmentManager.popBackStack();
            break;
        default:
            break;
        }
    }

    // 校验新密码，如果通过校验，提交设置密码请求
    private void submitNewPassword() {
        // 校验新支付密码
        final int newLength = newPassword.getOutput3();
        final int[] newLevel = newPassword.getPassLevel();
        // The value from getOutput3 must be at least 6, getPassLevel()[0] at least 2 and
        // getPassLevel()[1] not 1; a failure shows the error, focuses the field and stops.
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

        // Only emptiness is checked here, whereas requestSmsCode requires exactly 11 characters.
        if (phoneInput.getText().length() == 0) {
            phoneInput.setError("请填写手机号码！");
            phoneInput.requestFocus();
            return;
        }
        if (smsCodeInput.getText().length() == 0) {
            smsCodeInput.setError("请填写验证码！");
            smsCodeInput.requestFocus();
            return;
        }

        ResetPasswordRequest request = new ResetPasswordRequest(
                application.getUserVo().getLoginToken(), phoneInput.getText().toString(),
                smsCodeInput.getText().toString(), newPassword.getOutput1(), confirmPassword.getOutput1(), cipherKey);

        PayApi api = new PayApi();
        api.findPayPwd(new PayPasswordSetHandler(this), request, getActivity());
    }

    // 申请短信验证码
    public void requestSmsCode() {
        String phoneNo = phoneInput.getText().toString();
        // Passes only when the length is exactly 11; a 10-character entry shows the error and
        // sends nothing. Only the length is checked, not the characters.
        if (phoneNo.length() == 0 || 11 != phoneNo.length()) {
            phoneInput.setError("请输入手机账号(手机账号必须为11位手机号码)！");
            phoneInput.requestFocus();
            return;
        }

        MobileNoRequest request = new MobileNoRequest(phoneNo);
        // The handler keeps this fragment and, on success, starts the countdown and focuses
        // smsCodeInput.
        new PayApi().sendSmsValidateCodeBound(new SmsCodeHandler(this), getActivity(), request);
    }
}
