/*
 * Collects registration details, requests an SMS code and runs a 60-second resend countdown.
 * clickListener tells the buttons apart by view tag. Both the SMS request and submitRegist first
 * pass validateInputs, which checks the fields in order and stops at the first failure.
 * RegistHandler receives the server replies, starts a CountDownThread once a code is sent, and
 * feeds its ticks to tickCountdown, which updates the button and countdown text. Back navigation
 * stops the thread.
 */
package cn.velrivik.smpay.activity.regist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.passguard.PassGuardEdit;
import cn.velrivik.pay.R;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.data.request.SmsValidateRequest;
import cn.velrivik.pay.util.Logger;
import cn.velrivik.pay.util.RandomStrings;
import cn.velrivik.pay.widget.dialog.DialogCallback;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;
import cn.velrivik.smpay.activity.BaseActivity;
import cn.velrivik.smpay.activity.regist.agreement.AgreementActivity;

/**
 * <p/>
 * 用户注册界面，所有操作都在此处进行
 * <p>
 */
public class RegistActivity extends BaseActivity implements DialogCallback {

    private EditText mobileEdit;  //手机号
    private EditText userNameEdit;  //用户名
    private EditText idNoEdit;  //身份证号
    private PassGuardEdit loginPwdEdit;  //登陆密码密码
    private PassGuardEdit paymentPwdEdit;   //支付密码
    private ImageButton getSignButton;
    private TextView countDownText;  //验证码倒计时显示控件
    private EditText signEdit;   //短信验证码
    private CheckBox agreeCheckbox;  //是否同意协议


    /**
     * One random 32-character key is made per initNavigation call and given to both password
     * fields.
     */
    private String cipherKey;

    /**
     * RegistHandler sets and replaces this when a code is sent. It is nulled when the countdown
     * ends or on a back press.
     */
    CountDownThread countDownThread;  //60秒倒计时线程
    /**
     * Seconds left. Each tick decrements it, and it is reset to 60 when the countdown ends or is
     * cancelled.
     */
    private int countdownSeconds = 60; //记录60秒倒计时


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smpay_regist);

        initNavigation();
    }

    /**
     * 统一设置导航栏，初始化目录索引
     */
    @Override
    protected void initNavigation() {
        super.initNavigation();

        mobileEdit = (EditText) findViewById(R.id.mobileNoEd);
        userNameEdit = (EditText) findViewById(R.id.userNameEd);
        idNoEdit = (EditText) findViewById(R.id.idNoEd);

        loginPwdEdit = (PassGuardEdit) findViewById(R.id.loginPwdEd);
        // Both password fields get the same limits: up to 20 characters, letters and digits only.
        loginPwdEdit.setMaxLength(20);//设置输入框最大长度
        loginPwdEdit.setInputRegex("^[A-Za-z0-9]+$"); //设置输入框可输入的内容格式
        loginPwdEdit.initPassGuardKeyBoard();  //初始化根据xml文件中配置的参数显示控件
        //[1]记住控件设置的秘钥keyString
        cipherKey = RandomStrings.randomString(32);
        //[2]密码控件设置秘钥
        loginPwdEdit.setCipherKey(cipherKey);

        paymentPwdEdit = (PassGuardEdit) findViewById(R.id.paymentPwdEd);
        paymentPwdEdit.setMaxLength(20);  //设置输入框最大长度
        paymentPwdEdit.setInputRegex("^[A-Za-z0-9]+$"); //设置输入框可输入的内容格式
        paymentPwdEdit.initPassGuardKeyBoard();  //初始化根据xml文件中配置的参数显示控件
        //[2]密码控件设置秘钥
        paymentPwdEdit.setCipherKey(cipherKey);

        getSignButton = (ImageButton) findViewById(R.id.getSignBtn);

        countDownText = (TextView) findViewById(R.id.countDownTxt);
        signEdit = (EditText) findViewById(R.id.signEd);
        agreeCheckbox = (CheckBox) findViewById(R.id.agreeCheckbox);
    }


    /**
     * 按钮点击监听事件
     */
    public void clickListener(View view) {
        // The action is chosen by the tag string of the clicked view; a view with any other tag
        // does nothing.
        if ("sign".equals(view.getTag())) {  //获取验证码
            sendSmsCode();
        } else if ("agreement".equals(view.getTag())) {   //获取用户协议
            Intent intent = new Intent(this, AgreementActivity.class);
            startActivity(intent);
        } else if ("regist".equals(view.getTag())) {
            submitRegist();
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode() {
        String mobileNo = mobileEdit.getText().toString();
        String userName = userNameEdit.getText().toString();
        String idNo = idNoEdit.getText().toString();

        // The SMS code is requested only after every field passes, including both passwords,
        // though the request carries only the mobile number.
        if (validateInputs(mobileNo, userName, idNo)) {
            SmsValidateRequest request = new SmsValidateRequest(mobileNo);
            new PayApi().sendCashierSmsValidateCode(new RegistHandler(this), this, request);
        }
    }

    /**
     * 校验提交数据
     */
    private void submitRegist() {
        String mobileNo = mobileEdit.getText().toString();
        String userName = userNameEdit.getText().toString();
        String idNo = idNoEdit.getText().toString();

        String smsCode = signEdit.getText().toString();

        // After the shared checks the code must be exactly 6 characters, and then the agreement
        // box is checked; an unticked box only shows a toast.
        if (validateInputs(mobileNo, userName, idNo)) {
            //短信验证码
            if (6 != smsCode.length()) {
                signEdit.setError("请输入短信验证码(6位数字字符)！");
                signEdit.requestFocus();
            } else {
                signEdit.setError(null);
                //是否同意协议
                if (!agreeCheckbox.isChecked()) {
                    //提示
                    Toast.makeText(this, "请阅读并同意汇联宝注册协议！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 校验输入框数据格式
     *
     * @param mobileNo 手机号
     * @param userName 用户名
     * @param idNo     身份证号
     * @return 是否通过验证
     */
    private boolean validateInputs(String mobileNo, String userName, String idNo) {
        // Checks run in a fixed order: mobile, name, ID number, login password, payment password.
        // The first failing field gets an error and focus, and the rest are not checked. Each
        // passing field has its error cleared, so a stale message from an earlier attempt goes
        // away. pass turns true only in the innermost branch.
        boolean pass = false;

        // Only the length is checked, so any 11 characters pass.
        if (11 != mobileNo.length()) {
            mobileEdit.setError("请输入手机号码(11位数字字符)！");
            mobileEdit.requestFocus();
        } else {
            mobileEdit.setError(null);
            //姓名
            if (userName.length() == 0) {
                userNameEdit.setError("请输入真实姓名！");
                userNameEdit.requestFocus();
            } else {
                userNameEdit.setError(null);
                //身份证号
                if (15 == idNo.length() || 18 == idNo.length()) {
                    idNoEdit.setError(null);
                    //登录密码
                    int loginPwdLength = loginPwdEdit.getOutput3();
                    int[] loginPwdLevel = loginPwdEdit.getPassLevel();  //密码强度分析，连续字符等
                    int paymentPwdLength = paymentPwdEdit.getOutput3();
                    int[] paymentPwdLevel = paymentPwdEdit.getPassLevel();

                    if (loginPwdLength < 6 || loginPwdLevel[0] < 2 || 1 == loginPwdLevel[1]) {  //6-20数字及字符，必须包含数字和字母
                        loginPwdEdit.setError("请输入登录密码(6-20位字符，必须包含数字和字母)！");
                        loginPwdEdit.requestFocus();
                    } else {
                        loginPwdEdit.setError(null);
                        if (paymentPwdLength < 6 || paymentPwdLevel[0] < 2 || 1 == paymentPwdLevel[1]) {
                            //支付密码
                            paymentPwdEdit.setError("请输入支付密码(6-20位字符，必须包含数字和字母)！");
                            paymentPwdEdit.requestFocus();
                        } else {
                            paymentPwdEdit.setError(null);
                            pass = true;
                        }
                    }
                } else {
                    idNoEdit.setError("请输入身份证号码(15或18位数字及英文字符)！");
                    idNoEdit.requestFocus();
                }
            }
        }
        return pass;
    }

    /**
     * 倒计时间器
     */
    final void tickCountdown() {
        // Ticks already queued when the thread was stopped still arrive; this guard drops them,
        // and also covers the case where no countdown was ever started.
        if (null == countDownThread || countDownThread.finished) return;

        // Example: the first tick after a send turns 60 into 59, shows 59秒 and disables the
        // button. The sixtieth tick reaches 0, stops the thread, shows 60秒 again and re-enables
        // the button.
        countdownSeconds--;
        Logger.logError("count is : " + countdownSeconds);
        if (countdownSeconds <= 0) {
            if (null != countDownThread) {
                if (!countDownThread.isInterrupted()) {
                    // Setting finished ends the thread's loop after its current sleep, and
                    // clearing the field makes the guard above drop any tick still queued.
                    countDownThread.finished = true;
                    countDownThread = null;
                }
            }
            //时间到
            countdownSeconds = 60;
            countDownText.setText(countdownSeconds + "秒");
            getSignButton.setEnabled(true);
        } else {
            getSignButton.setEnabled(false);
            countDownText.setText(countdownSeconds + "秒");
        }
    }

    @Override
    public void onBackPressed() {

        //取消倒计时间线程
        if (null != countDownThread) {
            if (!countDownThread.finished) {
                countDownThread.finished = true;
                countDownThread = null;
                countdownSeconds = 60;
            }
        }
        //直接返回
        super.onBackPressed();
    }

    @Override
    public void onPreviousClick(ThreeButtonDialog dialog) {
        //“是”按钮点击
        dialog.dismiss();
        // Leaves through onBackPressed after dismissing, so any countdown is stopped first.
        onBackPressed();
    }

    @Override
    public void onMiddleClick(ThreeButtonDialog dialog) {

    }

    @Override
    public void onNextClick(ThreeButtonDialog dialog) {

    }
}
