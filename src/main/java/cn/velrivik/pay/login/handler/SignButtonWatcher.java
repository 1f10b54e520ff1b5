/*
 * Enables the registration SMS button only while the captcha input holds exactly four characters,
 * and swaps its background to match. It reaches the button through RegisterFragment's static
 * field.
 */
package cn.velrivik.pay.login.handler;

import android.text.Editable;
import android.text.TextWatcher;

import cn.velrivik.pay.R;

class SignButtonWatcher implements TextWatcher {

	final RegisterFragment fragment;

	SignButtonWatcher(RegisterFragment f) {
		this.fragment = f;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Example: "ab3" keeps the button disabled, the fourth character enables it, and a fifth
		// disables it again.
		if (s.length() == 4) {
			RegisterFragment.signButton.setClickable(true);
			RegisterFragment.signButton.setBackgroundResource(R.drawable.mobile_sign_btn);
		} else {
			RegisterFragment.signButton.setClickable(false);
			RegisterFragment.signButton.setBackgroundResource(R.drawable.mobile_sign_btn_enable);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
};
