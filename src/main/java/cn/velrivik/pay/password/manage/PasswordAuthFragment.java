/*
 * First step of recovering the payment password: the user enters an ID number, and verifyIdentity
 * sends it with the login token through mpCheckCtf. AuthNextClickListener hides the keyboard and
 * triggers the check. BackClickListener is set on the activity's navigation bar back button and
 * pops the back stack. AuthHandler moves to PayPasswordResetFragment when the check succeeds.
 */
package cn.velrivik.pay.password.manage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import cn.velrivik.pay.R;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.request.IdentityVerifyRequest;
import cn.velrivik.pay.navigation.NavigationView;
import cn.velrivik.pay.fragment.BaseFragment;

/**
 * 找回支付密码的第一步：验证身份
 *
 */
public class PasswordAuthFragment extends BaseFragment {

	/**
	 * Package-private so both click listeners can take its window token to hide the keyboard.
	 */
	EditText idCardEdit;
	private Button nextButton;

	private SumpayApplication application;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_password_manager_authentication, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		application = (SumpayApplication) getActivity().getApplication();
		// In this layout the ID number field is the view with id currentPassW.
		idCardEdit = (EditText) this.getView().findViewById(R.id.currentPassW);
		nextButton = (Button) this.getView().findViewById(R.id.nextBtn);

		nextButton.setOnClickListener(new AuthNextClickListener(this));

		navigationView = (NavigationView) getActivity().findViewById(
				R.id.navigationView);
		// Replaces any listener the shared back button already had, so while this screen is active
		// Back hides the keyboard before popping.
		navigationView.getGoBackBtn().setOnClickListener(
				new BackClickListener(this));
	}

	/**
	 * 验证身份证号码
	 */
	final void verifyIdentity() {
		// Only emptiness is checked here; the number's format is not examined before sending.
		if (idCardEdit.getText().length() == 0) {
			idCardEdit.setError("请输入身份证号！");
			idCardEdit.requestFocus();
			return;
		}

		IdentityVerifyRequest request = new IdentityVerifyRequest(application
				.getUserVo().getLoginToken(), idCardEdit.getText()
				.toString());

		PayApi api = new PayApi();
		api.mpCheckCtf(new AuthHandler(this), request, getActivity());
	}
}
