/*
 * Shows the login form, validates the account name and password, and sends the login request whose
 * reply LoginHandler handles. The remembered user name is stored in preferences under
 * loginUserName: its presence sets the checkbox and prefills the field, and each submit saves or
 * clears it. callbackCode, read from the arguments, tells LoginHandler where to go after a
 * successful login.
 */
package cn.velrivik.pay.fragment.account.login;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;
import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.HomepageActivity;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.data.request.SmpayLoginRequest;
import cn.velrivik.pay.fragment.BaseFragment;
import cn.velrivik.pay.util.Logger;
import cn.velrivik.pay.util.RandomStrings;

import java.util.regex.Pattern;

public class LoginFragment extends BaseFragment{
	private TextView forgetButton;
	private RadioGroup radioGroup;
	/**
	 * Read from the loginCallback argument; it stays 0 when the fragment has no arguments, which
	 * sends LoginHandler to its default branch.
	 */
	int callbackCode;
	private Button registButton;
	private CheckBox rememberCheckBox;
	private PassGuardEdit passwordEdit;
	EditText accountNameEdit;
	/**
	 * A random 32-character key, made fresh in each onActivityCreated; the same key goes to the
	 * password control and into the login request.
	 */
	private String cipherKey;
	private View.OnClickListener clickListener=new LoginClickListener(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_login, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Logger.logError("-----LoginFragment   onActivityCreated-----");
	    if (null != navigationView) {
	    	// 隐藏后退按钮
	    	navigationView.getGoBackBtn().setVisibility(View.GONE);
	    	// 隐藏操作按钮
	    	navigationView.getOperationBtn().setVisibility(View.GONE);
	    }

		rememberCheckBox=(CheckBox)getView().findViewById(R.id.rememberCheckBox);
		// Checked exactly when an earlier remembered login saved a non-empty name.
		rememberCheckBox.setChecked(!"".equals(preferences.getString("loginUserName", "")));
		
		if(null==getArguments()){
			Logger.logError("LOGIN_CALLBACK_REQUEST_NAME------getArguments() ===  null");
		}else{
			callbackCode = getArguments().getInt("loginCallback");
		}
		Logger.logError("LOGIN_CALLBACK_REQUEST_NAME------getArguments() ===  "+callbackCode);
		
		
		accountNameEdit = (EditText) getView().findViewById(R.id.accountNameEd);
		accountNameEdit.setText(preferences.getString("loginUserName", ""));

		registButton = (Button) getView().findViewById(R.id.registBtn);
		registButton.setOnClickListener(clickListener);
		
		passwordEdit = (PassGuardEdit) getView().findViewById(R.id.loginPwdEd);
		passwordEdit.setMaxLength(20);
		cipherKey = RandomStrings.randomString(32);// 随机生成32位密钥
		passwordEdit.setCipherKey(cipherKey);// 在密码控件中设置密钥
		passwordEdit.initPassGuardKeyBoard();
		
		forgetButton = (TextView) getView().findViewById(R.id.forgetBtn);
		forgetButton.setOnClickListener(clickListener);
		
		Button loginBtn=(Button) getView().findViewById(R.id.loginBtn);
		loginBtn.setOnClickListener(clickListener);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Every resume forces the bottom bar to the account tab and records it on
		// HomepageActivity, so the bar matches this screen after the user comes back to it.
		radioGroup = (RadioGroup) getActivity().findViewById(R.id.bottomRadioGroup);
		RadioButton rMyAccount = (RadioButton) radioGroup.findViewById(R.id.myAccountRb);
		RadioButton rMyUsed = (RadioButton) radioGroup.findViewById(R.id.myUsedRb);
		rMyAccount.setChecked(true);
		rMyUsed.setChecked(false);
		((HomepageActivity) getActivity()).selectedRadioId = R.id.myAccountRb;
	}
	
	
	/**
	 * 提交登录
	 */
	final void submitLogin(){
		String accountName = accountNameEdit.getText().toString();
		// getOutput3 is used as the number of characters typed into the password control; it must
		// be 6 to 20, matching setMaxLength(20).
		int passwordLength = passwordEdit.getOutput3();
		boolean isChecked=rememberCheckBox.isChecked();
		// Matches any character from U+4E00 to U+9FA5, the common CJK ideograph block.
		Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
		
		// Account checks run in order and stop at the first failure: not empty, not letters only,
		// no CJK ideographs, longer than 6 characters, and either email-shaped or exactly 11
		// digits. For example, 'abcdefgh' fails as letters only, 'ab12cd' fails on length because
		// 6 >= 6, and '12345678901' passes.
		if(accountName.length()==0){
			accountNameEdit.setError("请输入账户名！");
			accountNameEdit.requestFocus();
		}else if( accountName.matches("^[A-Za-z]+$")){
			accountNameEdit.setError(getResources().getString(R.string.name_not_pure_character));
			accountNameEdit.requestFocus();
		}else if ( pattern.matcher(accountName).find()) {
			accountNameEdit.setError(getResources().getString(R.string.name_composition));
			accountNameEdit.requestFocus();
		}else if (6 >= accountName.length()) {
			accountNameEdit.setError(getResources().getString(R.string.name_length_six));
			accountNameEdit.requestFocus();
		} else if (!accountName.matches("^[\\w-]+(\\.[\\w-]+)*@[\\w-]+(\\.[\\w-]+)+$") && !accountName.matches("^\\d{11}$")) {
			accountNameEdit.setError(getResources().getString(R.string.name_composition));
			accountNameEdit.requestFocus();
		}
		else if(passwordLength==0||6>passwordLength||20<passwordLength){
			passwordEdit.setError("请输入登录密码(6-20位字符，必须包含数字和字母)！");
			passwordEdit.requestFocus();
		}else{
			passwordEdit.setError(null,null);
			// commit writes synchronously, so the name is saved before the request goes out;
			// unchecking stores an empty name so the next visit starts blank.
			if(isChecked){
				preferences.edit().putString("loginUserName", accountName).commit();
			}else{
				preferences.edit().putString("loginUserName", "").commit();
			}
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(accountNameEdit.getWindowToken(), 0);
			
			SmpayLoginRequest loginRequest = new SmpayLoginRequest(accountName, passwordEdit.getOutput1(), cipherKey);
			PayApi api = new PayApi();
			api.loginSmpay(new LoginHandler(LoginFragment.this), loginRequest, getActivity());
			
		}
	}

	
}
