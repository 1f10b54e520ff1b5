/*
 * Routes clicks on the login fragment's views by their String tag: one tag reloads the captcha
 * image, one submits the login, and one opens the forgot-password screen. Any other tag, or no
 * tag, is ignored.
 */
package cn.velrivik.smpay.fragment.login;

import android.content.Intent;
import android.view.View;

import cn.velrivik.smpay.activity.forget.ForgetFirstActivity;

/**
 * 收银台登录界面的点击事件，按控件的tag分发
 */
class LoginClickListener implements View.OnClickListener {

	final LoginFragment fragment;

	LoginClickListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if ("loginSign".equals(v.getTag())) {// 换一张验证码
			fragment.loadValidateCode();
		} else if ("login".equals(v.getTag())) {
			fragment.submitLogin();
		} else if ("forget".equals(v.getTag())) {
			fragment.startActivity(new Intent(fragment.getActivity(), ForgetFirstActivity.class));
		}
	}
}
