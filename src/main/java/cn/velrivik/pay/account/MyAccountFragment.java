/*
 * Shows the logged-in user's account name and balance and links to cards, passwords, transaction
 * records, top-up, withdraw and transfer. onActivityCreated binds the views to one shared
 * MyAccountClickListener, and each onResume calls loadAccount, which either requests the balance
 * or, when no user is logged in, resets the back stack to the login page. Replies come back
 * through BalanceHandler, AccountStateHandler and OutQueryHandler, which write into this
 * fragment's fields. Logout, whether from the dialog or from the transaction-record result, clears
 * the application's session and resets the back stack using the id HomepageActivity keeps.
 */
package cn.velrivik.pay.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.HomepageActivity;
import cn.velrivik.pay.activity.transactionrecord.TransactionRecordFragmentActivity;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.request.CustomerTokenRequest;
import cn.velrivik.pay.data.request.LoginCredentials;
import cn.velrivik.pay.data.request.LoginTokenRequest;
import cn.velrivik.pay.data.vo.CustomerVO;
import cn.velrivik.pay.fragment.BaseFragment;
import cn.velrivik.pay.fragment.account.login.LoginFragment;
import cn.velrivik.pay.home.HomeFragment;
import cn.velrivik.pay.util.Logger;
import cn.velrivik.pay.widget.dialog.DialogCallback;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;

public class MyAccountFragment extends BaseFragment implements DialogCallback {

	/**
	 * 我的账户界面
	 */

	private Button prepaidButton;
	private Button outButton;
	private Button transferButton;
	private TextView accountText;
	private TextView shangmengCardText;
	private TextView bankCardText;
	private TextView transactionRecordText;
	private TextView passwordManagerText;
	private ThreeButtonDialog confirmDialog;
	/**
	 * Package-visible so BalanceHandler can write the fetched balance into it.
	 */
	TextView balanceText;
	private RadioGroup bottomRadioGroup;

	private SumpayApplication application;
	/**
	 * Built once, with this fragment, at field initialisation, so the same listener instance
	 * serves every view and the navigation bar button.
	 */
	private View.OnClickListener clickListener = new MyAccountClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater
				.inflate(R.layout.fragment_myaccount, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Cached here and used by checkAccountState and queryOutBank, so those must not run before
		// onActivityCreated.
		application = (SumpayApplication) getActivity().getApplication();

		// navigationView comes from BaseFragment and may be absent. Its operation button becomes
		// the logout button, handled by the shared listener.
		if (navigationView != null) {
			navigationView.getGoBackBtn().setVisibility(View.GONE);
			navigationView.getOperationBtn().setText("  注    销  ");
			navigationView.getOperationBtn().setOnClickListener(clickListener);
		}

		accountText = (TextView) getView().findViewById(R.id.accountTxt);
		balanceText = (TextView) getView().findViewById(R.id.balanceTxt);

		transactionRecordText = (TextView) getView().findViewById(R.id.transactionRecordTv);
		shangmengCardText = (TextView) getView().findViewById(R.id.shangmengCardTv);
		bankCardText = (TextView) getView().findViewById(R.id.bankCardTv);
		passwordManagerText = (TextView) getView().findViewById(R.id.passwordManagerTv);
		transactionRecordText.setOnClickListener(clickListener);
		bankCardText.setOnClickListener(clickListener);
		shangmengCardText.setOnClickListener(clickListener);
		passwordManagerText.setOnClickListener(clickListener);
		prepaidButton = (Button) getView().findViewById(R.id.prepaidBtn);
		outButton = (Button) getView().findViewById(R.id.outBtn);
		transferButton = (Button) getView().findViewById(R.id.transferBtn);
		prepaidButton.setOnClickListener(clickListener);
		outButton.setOnClickListener(clickListener);
		transferButton.setOnClickListener(clickListener);

		// This prefill from the arguments is optional. onResume runs afterwards, and loadAccount
		// then sets the name again from the application and requests a fresh balance.
		Bundle msgBundle = getArguments();
		if (msgBundle != null
				&& msgBundle.getSerializable("accountInfo") != null) {
			CustomerVO userVo = (CustomerVO) msgBundle.getSerializable(
					"accountInfo");
			accountText.setText(userVo.getLoginName());
			balanceText.setText(userVo.getBalance() + " 元");
		}
	}

	/**
	 * Needs both the logged-in flag and a cached user. If either is missing, the user is sent to
	 * login instead of seeing stale data.
	 */
	private void loadAccount() {
		SumpayApplication application = (SumpayApplication) getActivity()
				.getApplication();
		if (application.isLoggedIn() && application.getUserVo() != null) {
			accountText.setText(application.getUserVo().getLoginName());
			BalanceHandler handler = new BalanceHandler(this);
			LoginCredentials loginCredentials = new LoginCredentials(
					application.getUserVo().getLoginName(),
					application.getUserVo().getLoginToken());
			new PayApi().getSumpayBalance(handler, getActivity(),
					loginCredentials);

		} else {

			HomepageActivity hp = (HomepageActivity) getActivity();
			// Pops the entry whose id HomepageActivity saved, along with everything above it, so
			// login becomes the new base of this back stack.
			fragmentManager.popBackStack(hp.getBackStackId(),
					FragmentManager.POP_BACK_STACK_INCLUSIVE);
			fragmentTransaction = fragmentManager.beginTransaction();
			LoginFragment loginFragment = new LoginFragment();
			Bundle bundle = new Bundle();
			// After login LoginHandler brings the user back to My Account.
			bundle.putInt("loginCallback", 37160);
			loginFragment.setArguments(bundle);
			fragmentTransaction.replace(R.id.contentFrameLayout, loginFragment,
					"login");
			fragmentTransaction.addToBackStack("login");
			// Because addToBackStack was called, commit returns the id of the new back-stack
			// entry. Storing it lets the next reset pop back to this point.
			int id = fragmentTransaction.commit();
			hp.setBackStackId(id);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.logDebug("MyAccountFragment ------onResume ");
		bottomRadioGroup = (RadioGroup) getActivity().findViewById(R.id.bottomRadioGroup);
		bottomRadioGroup.setVisibility(View.VISIBLE);
		// This runs on every resume, so the balance is fetched again whenever the user returns to
		// this screen, for example after popping the prepaid page.
		loadAccount();
	}

	/**
	 * Sends only the login token; AccountStateHandler decides from the reply whether the prepaid
	 * page opens.
	 */
	final void checkAccountState() {
		LoginTokenRequest loginTokenRequest = new LoginTokenRequest(
				application.getUserVo().getLoginToken());
		new PayApi().accountStatus(new AccountStateHandler(this),
				getActivity(), loginTokenRequest);
	}


	/**
	 * Needs both the customer number and the login token from the cached user. The reply selects
	 * either the withdraw page or the bind-card page.
	 */
	protected void queryOutBank() {
		CustomerTokenRequest customerTokenRequest = new CustomerTokenRequest(application.getUserVo().getCstNo(),
				application.getUserVo().getLoginToken());
		new PayApi().bankQuery(new OutQueryHandler(this),
				getActivity(), customerTokenRequest);
	}


	/**
	 * The previous button confirms logout through onPreviousClick, because this fragment is passed
	 * as the dialog callback. The next button is the cancel choice.
	 */
	final void showLogoutDialog() {
		confirmDialog = new ThreeButtonDialog(getActivity(),this);
		confirmDialog.show();
		confirmDialog.getTitleView().setText("提示");
		confirmDialog.getContentView().setText("您确定要退出登录吗？");
		confirmDialog.revealPreviousButton().setText("确定");
		confirmDialog.revealNextButton().setText("取消");
	}

	@Override
	public void onPreviousClick(ThreeButtonDialog dialog) {

		dialog.dismiss();

		// Clears only the login flag and the cached user; the token and signature are left as they
		// are, unlike in the logout in onActivityResult.
		SumpayApplication application = (SumpayApplication) getActivity()
				.getApplication();
		application.setLoggedIn(false);
		application.setUserVo(null);

		HomepageActivity hp = (HomepageActivity) getActivity();
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentManager.popBackStack(hp.getBackStackId(),
				FragmentManager.POP_BACK_STACK_INCLUSIVE);
		LoginFragment loginFragment = new LoginFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("loginCallback", 37160);
		loginFragment.setArguments(bundle);
		fragmentTransaction.replace(R.id.contentFrameLayout, loginFragment,
				"login");
		fragmentTransaction.addToBackStack("login");
		int id = fragmentTransaction.commit();
		hp.setBackStackId(id);
	}

	/**
	 * The other two dialog buttons need no action from this screen.
	 */
	@Override
	public void onMiddleClick(ThreeButtonDialog dialog) {
	}

	@Override
	public void onNextClick(ThreeButtonDialog dialog) {
	}

    final void openTransactionRecord() {
        Intent intent = new Intent(getActivity(), TransactionRecordFragmentActivity.class);
        startActivityForResult(intent, 1);
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only this pair of request code and result code triggers the full logout. Request code 1
		// comes from openTransactionRecord, and any other result leaves the screen as it is.
		if (requestCode == 1 && resultCode == 800000) {
			// 注销
			SumpayApplication application = (SumpayApplication) getActivity()
					.getApplication();
			application.setLoggedIn(false);
			application.setUserVo(null);
			application.setToken(null);
			application.setSignature(null);
			HomepageActivity hp = (HomepageActivity) getActivity();

			fragmentManager.popBackStack(hp.getBackStackId(),
					FragmentManager.POP_BACK_STACK_INCLUSIVE);
			fragmentTransaction = fragmentManager.beginTransaction();
			HomeFragment homeFragment = new HomeFragment();
			fragmentTransaction.replace(R.id.contentFrameLayout, homeFragment,
					"homepage");
			fragmentTransaction.addToBackStack("homepage");
			int id = fragmentTransaction.commit();
			hp.setBackStackId(id);

			// Checking the first bottom tab keeps the tab bar in step with the home page just
			// shown.
			RadioGroup bottomRadioGroup = hp.getBottomRadioGroup();
			RadioButton homebtn = (RadioButton) bottomRadioGroup.getChildAt(0);
			homebtn.setChecked(true);
		}
	}

}
