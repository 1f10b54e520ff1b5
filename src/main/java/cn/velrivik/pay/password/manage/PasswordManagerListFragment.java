/*
 * Shows the password management menu and navigates from it. onActivityCreated hides the activity's
 * bottom radio group and makes this fragment the click listener for four text rows. onClick maps
 * each row's id to a new ChangePasswordFragment, PasswordAuthFragment, LoginPasswordChangeFragment
 * or NoPasswordPayFragment. The chosen fragment replaces the content frame and the step is pushed
 * onto the back stack, so Back returns to this list.
 */
package cn.velrivik.pay.password.manage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.fragment.BaseFragment;

/**
 * 密码管理列表
 */
public class PasswordManagerListFragment extends BaseFragment implements
		OnClickListener {

	private TextView payPswView;
	private TextView findPayPswView;
	private TextView changeLoginPswView;
	private TextView noPswView;
	private RadioGroup bottomRadioGroup;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_password_manager_list, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		bottomRadioGroup = (RadioGroup) getActivity().findViewById(
				R.id.bottomRadioGroup);
		// Hidden while this screen is set up; nothing in this fragment makes it visible again.
		bottomRadioGroup.setVisibility(View.GONE);

		payPswView = (TextView) this.getView()
				.findViewById(R.id.changePayPswTv);
		findPayPswView = (TextView) this.getView().findViewById(
				R.id.findPayPswTv);
		changeLoginPswView = (TextView) this.getView().findViewById(
				R.id.changeLoginPswTv);
		noPswView = (TextView) this.getView().findViewById(R.id.noPswTv);

		payPswView.setOnClickListener(this);
		findPayPswView.setOnClickListener(this);
		changeLoginPswView.setOnClickListener(this);
		noPswView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each case starts a fresh transaction in the shared fragmentTransaction field and uses
		// one string as both tag and back-stack name; for example, tapping findPayPswTv pushes
		// PasswordAuthFragment under PasswordAuthenticationFragment.
		switch (v.getId()) {
		case R.id.changePayPswTv:
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.contentFrameLayout,
					new ChangePasswordFragment(),
					"PasswordPayPasswordChangeFragment");
			fragmentTransaction
					.addToBackStack("PasswordPayPasswordChangeFragment");
			fragmentTransaction.commit();
			break;
		case R.id.findPayPswTv: // 找回支付密码
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.contentFrameLayout,
					new PasswordAuthFragment(),
					"PasswordAuthenticationFragment");
			fragmentTransaction.addToBackStack("PasswordAuthenticationFragment");
			fragmentTransaction.commit();
			break;
		case R.id.changeLoginPswTv:
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.contentFrameLayout,
					new LoginPasswordChangeFragment(),
					"PasswordLoginPasswordChangeFragment");
			fragmentTransaction
					.addToBackStack("PasswordLoginPasswordChangeFragment");
			fragmentTransaction.commit();
			break;
		case R.id.noPswTv:
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.contentFrameLayout,
					new NoPasswordPayFragment(),
					"PasswordRelievedPassWordPrepairdFragment");
			fragmentTransaction
					.addToBackStack("PasswordRelievedPassWordPrepairdFragment");
			fragmentTransaction.commit();
			break;
		// Clicks from any view other than the four rows do nothing.
		default:
			break;
		}
	}
}
