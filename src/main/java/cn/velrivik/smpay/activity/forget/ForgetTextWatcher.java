/*
 * Watches the captcha field and makes the SMS-code button clickable only while that field holds
 * exactly four characters, switching the background to match; typing a fifth character makes it
 * unclickable again. The before and after callbacks do nothing.
 */
package cn.velrivik.smpay.activity.forget;

import android.text.Editable;
import android.text.TextWatcher;

import cn.velrivik.pay.R;

class ForgetTextWatcher implements TextWatcher {
	
	final ForgetFirstActivity activity;
	
	ForgetTextWatcher(ForgetFirstActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
		if (text.length() == 4) {
			activity.getSignButton.setClickable(true);
			activity.getSignButton.setBackgroundResource(R.drawable.mobile_sign_btn);
		}else{
			activity.getSignButton.setClickable(false);
			activity.getSignButton.setBackgroundResource(R.drawable.mobile_sign_btn_enable);
		}
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
