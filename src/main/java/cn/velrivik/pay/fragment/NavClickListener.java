/*
 * Handles the navigation bar's back button by popping the host activity's support fragment back
 * stack; clicks from views with any other id are ignored.
 */
package cn.velrivik.pay.fragment;

import android.view.View;

import cn.velrivik.pay.R;

class NavClickListener implements View.OnClickListener {

	final BaseFragment fragment;

	NavClickListener(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.goBackBtn:// 返回按钮
				fragment.getActivity().getSupportFragmentManager().popBackStack();
				break;
		}
	}
}
