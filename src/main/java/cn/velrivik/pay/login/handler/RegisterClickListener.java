/*
 * Routes clicks on the registration screen. The agreement link opens AgreementFragment on the back
 * stack. The SMS button verifies the image captcha, the captcha image fetches a new one, and the
 * register button submits the form. Back hides the keyboard and pops the fragment's manager.
 */
package cn.velrivik.pay.login.handler;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.velrivik.pay.R;
import cn.velrivik.pay.util.Logger;

class RegisterClickListener implements View.OnClickListener {

	final RegisterFragment fragment;

	RegisterClickListener(RegisterFragment f) {
		this.fragment = f;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.viewAgreement:
			Logger.logDebug("查看协议");
			// Replacing the content frame and adding to the back stack means back returns to the
			// filled-in form.
			fragment.fragmentTransaction = fragment.fragmentManager.beginTransaction();
			fragment.fragmentTransaction.replace(R.id.contentFrameLayout, new AgreementFragment(), "agreement");
			fragment.fragmentTransaction.addToBackStack("agreement");
			fragment.fragmentTransaction.commit();
			break;
			
		case R.id.signBtn:
			fragment.verifyImageCode();
			break;
			
		case R.id.loginSignBtn:
			fragment.requestImageCode();
			break;	
			
		case R.id.registBtn:
			fragment.submitRegister();
			break;
			
		case R.id.goBackBtn:
			// 隐藏键盘
			InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			// Each plain edit field's window token is passed, so the keyboard closes whichever of
			// them had focus.
			imm.hideSoftInputFromWindow(fragment.mobileEdit.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(fragment.signCodeEdit.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(fragment.nameEdit.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(fragment.idCardEdit.getWindowToken(), 0);
			fragment.fragmentManager.popBackStack();
			break;
			
		default:
			// Any other view, such as the hidden navigation operation button, pops the activity's
			// back stack.
			fragment.getActivity().getSupportFragmentManager().popBackStack();
			break;
		}
	}

};
