/*
 * Second step of password recovery: it collects the new password twice and sends it with the find
 * key received from ForgetFirstActivity. initNavigation gives both PassGuard fields the same
 * random 32-character cipher key, a letters-and-digits input pattern and a 20-character limit. A
 * click validates and calls modifyPwd; on success SetPwdHandler shows a dialog whose previous
 * button returns result 4696, which makes ForgetFirstActivity finish too.
 */
package cn.velrivik.smpay.activity.forget;

import android.os.Bundle;
import android.view.View;

import cn.passguard.PassGuardEdit;
import cn.velrivik.pay.R;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.data.request.PasswordResetRequest;
import cn.velrivik.pay.util.RandomStrings;
import cn.velrivik.pay.widget.dialog.DialogCallback;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;
import cn.velrivik.smpay.activity.BaseActivity;

public class SetNewPwdActivity extends BaseActivity implements DialogCallback {

	private PassGuardEdit newPwdEdit;
	private PassGuardEdit confirmPwdEdit;
	private String findKey;
	private String cipherKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_smpay_set_pwd);
		this.findKey = getIntent().getStringExtra("findKey");
		initNavigation();
	}

	@Override
	protected void initNavigation(){
		super.initNavigation();
		newPwdEdit = (PassGuardEdit) this.findViewById(R.id.newPwdEd);
		newPwdEdit.setMaxLength(20);
		newPwdEdit.setInputRegex("^[A-Za-z0-9]+$");
		newPwdEdit.initPassGuardKeyBoard();
		cipherKey = RandomStrings.randomString(32);
		// Both fields get this one key, and it is also sent in the reset request.
		this.newPwdEdit.setCipherKey(this.cipherKey);
		confirmPwdEdit = (PassGuardEdit) this.findViewById(R.id.confirmPwdEd);
		confirmPwdEdit.setMaxLength(20);
		confirmPwdEdit.setInputRegex("^[A-Za-z0-9]+$");
		confirmPwdEdit.setCipherKey(this.cipherKey);
		confirmPwdEdit.initPassGuardKeyBoard();
	}

	public void clickListener(View view) {
		if (validatePasswords()) {
			PasswordResetRequest resetRequest = new PasswordResetRequest(this.findKey, newPwdEdit.getOutput1(), cipherKey);
			new PayApi().modifyPwd(new SetPwdHandler(this), resetRequest, this);
		}
	}

	/**
	 * Rejects a new password shorter than 6, with getPassLevel()[0] below 2, or with
	 * getPassLevel()[1] equal to 1. Only after that does it compare the two fields' outputs,
	 * clearing the confirmation field on a mismatch. It returns true only when both checks pass.
	 */
	private boolean validatePasswords() {
		boolean ok = false;
		int length = newPwdEdit.getOutput3();
		int[] passLevel = newPwdEdit.getPassLevel();
		if (length < 6 || passLevel[0] < 2 || 1 == passLevel[1]) {
			newPwdEdit.setError("请输入登录密码(6-20位字符，必须包含数字和字母)！");
			newPwdEdit.requestFocus();
		} else {
			if (!confirmPwdEdit.getOutput1().equals(newPwdEdit.getOutput1())) {
				confirmPwdEdit.setText("");
				confirmPwdEdit.setError("两次输入的密码不一致，请重新输入！");
				confirmPwdEdit.requestFocus();
			}else{
				ok = true;
			}
		}
		return ok;
	}

	@Override
	public void onPreviousClick(ThreeButtonDialog dialog) {
		dialog.dismiss();
		// 4696 tells ForgetFirstActivity, waiting on request code 4951, to finish as well.
		setResult(4696);
		finish();
	}
	
	@Override
	public void onMiddleClick(ThreeButtonDialog dialog) {
	}
	
	@Override
	public void onNextClick(ThreeButtonDialog dialog) {
	}
}
