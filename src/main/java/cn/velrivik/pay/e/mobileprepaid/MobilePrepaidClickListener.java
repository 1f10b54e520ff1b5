/*
 * Routes clicks on the mobile top-up screen by view id. The back button hides the keyboard and
 * pops the back stack. The contacts icon launches the system contact picker. The next button
 * checks the typed number before asking the fragment to query recharge options.
 */
package cn.velrivik.pay.e.mobileprepaid;

import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.velrivik.pay.R;

/**
 * 点击监听器
 */
class MobilePrepaidClickListener implements View.OnClickListener {
	final MobilePrepaidFragment fragment;

	MobilePrepaidClickListener(MobilePrepaidFragment mobilePrepaidFragment) {
		fragment = mobilePrepaidFragment;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.goBackBtn) {
			InputMethodManager imm = (InputMethodManager) fragment
					.getActivity().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(fragment.mobileInput.getWindowToken(),
					0);
			fragment.fragmentManager.popBackStack();
		}
		if (v.getId() == R.id.contactsIv) {
			fragment.mobileInput.setError(null);
			// Request code 0; the fragment's onActivityResult checks only the result code, not
			// this request code.
			fragment.startActivityForResult(
					new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
		}
		if (v.getId() == R.id.nextBtn) {
			InputMethodManager imm = (InputMethodManager) fragment
					.getActivity().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(fragment.mobileInput.getWindowToken(),
					0);
			fragment.mobile = fragment.mobileInput.getText().toString();
			
			// Only the length is tested: "1380013800" with 10 characters gets the error, and any
			// 11-character text passes.
			if (fragment.mobile == null || 11 != fragment.mobile.length()
					|| fragment.mobile.length() == 0 || "".equals(fragment.mobile)) {
				fragment.mobileInput.setError("请输入手机号码(手机号码为11位数字)！");
				fragment.mobileInput.requestFocus();
			} else {
				// fragment.mobile was set just above, and queryMobilePrepaid sends that value.
				fragment.queryMobilePrepaid();

			}
		}// 下一步
	}

}
