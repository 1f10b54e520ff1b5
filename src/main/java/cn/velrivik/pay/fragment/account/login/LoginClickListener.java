/*
 * Dispatches clicks for the login screen, first by view tag and then by ID for views with no
 * matching tag. 'forget' opens the password-recovery activity, and 'loginSign' requests a
 * validation code whose reply goes to LoginHandler. 'back' does nothing, the register button swaps
 * in RegisterFragment on the back stack, and any other view submits the login.
 */
package cn.velrivik.pay.fragment.account.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.velrivik.pay.R;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.login.handler.RegisterFragment;
import cn.velrivik.pay.util.Logger;
import cn.velrivik.smpay.activity.forget.ForgetFirstActivity;

class LoginClickListener implements View.OnClickListener{
	final LoginFragment loginFragment;
	
	LoginClickListener(LoginFragment loginFragment){
		this.loginFragment = loginFragment;
	}
	 
	@Override
	public void onClick(View v) {
		// Calling equals on the literal lets a view with no tag fall through to the ID checks.
		if ("forget".equals(v.getTag())) {
			Intent intent = new Intent(loginFragment.getActivity(), ForgetFirstActivity.class);
			loginFragment.getActivity().startActivity(intent);
		} else if ("loginSign".equals(v.getTag())) {
			Logger.logInfo("获取验证码");
			PayApi api = new PayApi();
			api.requestValidateCode(new LoginHandler(loginFragment), loginFragment.getActivity());
		} else if ("back".equals(v.getTag())) {
		} else {
			if (v.getId()==R.id.registBtn) {
				InputMethodManager imm = (InputMethodManager) loginFragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(loginFragment.accountNameEdit.getWindowToken(), 0);
				loginFragment.fragmentTransaction = loginFragment.fragmentManager.beginTransaction();
				loginFragment.fragmentTransaction.replace(R.id.contentFrameLayout, new RegisterFragment(), "regist");
				loginFragment.fragmentTransaction.addToBackStack("regist");
				loginFragment.fragmentTransaction.commit();
			}else{
				Logger.logInfo("登录");	
				loginFragment.submitLogin();
			}
		}
		}
	}
