/*
 * Handles the login reply for LoginFragment. On success it stores the returned customer, with the
 * typed account name, on the application and marks the session logged in. It then uses the
 * fragment's callbackCode to choose the next screen: some codes call a HomeFragment method and pop
 * the login screen, while others replace the content frame with a new fragment on the back stack.
 * On failure the server's text is shown.
 */
package cn.velrivik.pay.fragment.account.login;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.HomepageActivity;
import cn.velrivik.pay.activity.cardmanage.a.CardDetailSearchFragment;
import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.vo.CustomerVO;
import cn.velrivik.pay.account.MyAccountFragment;
import cn.velrivik.pay.ui.transfer.TransferEditFragment;
import cn.velrivik.pay.home.HomeFragment;
import cn.velrivik.pay.e.mobileprepaid.MobilePrepaidFragment;
import cn.velrivik.pay.util.AppUtil;
import cn.velrivik.pay.util.Logger;

class LoginHandler  extends BaseHandler {
	/**
	 * 构造函数
	 * @param frg
	 */
	public LoginHandler(Fragment frg) {
		super(frg);
	}

	/**
	 * 处理消息
	 * @param msg
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		LoginFragment loginFragment = (LoginFragment) fragmentRef.get();
		// The fragment is held weakly and may be gone or detached by now; then the reply is dropped.
		if (loginFragment == null || loginFragment.getActivity() == null) {
			return;
		}

		if (msg.what == MessageCodes.LOGIN_SMPAY) {
			if (response.success) {
				// On success the reply data is cast to CustomerVO.
				CustomerVO outVo = (CustomerVO) response.data;
				// The name comes from the field, not the reply, and the same text becomes the
				// application's signature.
				outVo.setLoginName(loginFragment.accountNameEdit.getText().toString());
				final SumpayApplication application = (SumpayApplication) loginFragment.getActivity().getApplication();
				application.setUserVo(outVo);
				// The user and the logged-in flag are set before navigating, so the next screen
				// can read them.
				application.setLoggedIn(true);
				application.setSignature(loginFragment.accountNameEdit.getText().toString());
				HomepageActivity homepageActivity = (HomepageActivity) loginFragment.getActivity();
				// 根据登录前的请求来源跳转到对应页面
				if (loginFragment.callbackCode == 37160) {
					MyAccountFragment myAccount = new MyAccountFragment();
					Bundle bundle = new Bundle();
					bundle.putSerializable("accountInfo", outVo);
					myAccount.setArguments(bundle);
					loginFragment.fragmentTransaction = loginFragment.fragmentManager.beginTransaction();
					// Pops back to and including the entry whose ID HomepageActivity recorded, so
					// the earlier account entry and everything above it are removed before the new
					// one is added.
					loginFragment.fragmentManager.popBackStack(homepageActivity.getBackStackId(),
							FragmentManager.POP_BACK_STACK_INCLUSIVE);
					loginFragment.fragmentTransaction.replace(R.id.contentFrameLayout, myAccount, "account");
					loginFragment.fragmentTransaction.addToBackStack("account");
					// commit returns the back stack entry ID because addToBackStack was called; it
					// is stored for the next inclusive pop.
					int backStackId = loginFragment.fragmentTransaction.commit();
					homepageActivity.setBackStackId(backStackId);
				}else if(loginFragment.callbackCode == 37168) {
					((HomeFragment) loginFragment.getActivity().getSupportFragmentManager().findFragmentByTag("homepage")).openGasCard();
					// The fragment tagged 'homepage' must be a HomeFragment for the cast; it opens
					// the target screen itself, and this pop removes the login entry.
					loginFragment.fragmentManager.popBackStack();
					
				}else if(loginFragment.callbackCode == 37169) {
					((HomeFragment) loginFragment.getActivity().getSupportFragmentManager().findFragmentByTag("homepage")).openPrepaidQq();
					loginFragment.fragmentManager.popBackStack();
					
				}else if(loginFragment.callbackCode == 37170) {
					((HomeFragment) loginFragment.getActivity().getSupportFragmentManager().findFragmentByTag("homepage")).openUtilityPayment();
					loginFragment.fragmentManager.popBackStack();
					
				}else if(loginFragment.callbackCode == 37171) {
					((HomeFragment) loginFragment.getActivity().getSupportFragmentManager().findFragmentByTag("homepage")).openAccountPrepaid();
					loginFragment.fragmentManager.popBackStack();
					
				}else if(loginFragment.callbackCode == 37172) {
					((HomeFragment) loginFragment.getActivity().getSupportFragmentManager().findFragmentByTag("homepage")).openOutBankQuery();
					loginFragment.fragmentManager.popBackStack();
					
				}else if(loginFragment.callbackCode == 37173) {
					// The transaction is begun before the pop, but both are queued on the same
					// FragmentManager and run in queue order, so the login entry is popped before
					// the replacement is added.
					loginFragment.fragmentTransaction = loginFragment.fragmentManager.beginTransaction();
					loginFragment.fragmentManager.popBackStack();
					loginFragment.fragmentTransaction.replace(R.id.contentFrameLayout, new TransferEditFragment(), "transfor");
					loginFragment.fragmentTransaction.addToBackStack("transfor");
					loginFragment.fragmentTransaction.commit();
				}else if(loginFragment.callbackCode == 37174) {
					Logger.logDebug("登录成功，即将跳转卡明细");
					loginFragment.fragmentTransaction = loginFragment.fragmentManager.beginTransaction();
					loginFragment.fragmentManager.popBackStack();
					loginFragment.fragmentTransaction.replace(R.id.contentFrameLayout, new CardDetailSearchFragment(), "CardTransactionQueryFragment");
					loginFragment.fragmentTransaction.addToBackStack("CardTransactionQueryFragment");
					loginFragment.fragmentTransaction.commit();
				}else {
					// Any other code, including 0 when no arguments were given, opens
					// MobilePrepaidFragment.
					loginFragment.fragmentTransaction = loginFragment.fragmentManager.beginTransaction();
					loginFragment.fragmentManager.popBackStack();
					loginFragment.fragmentTransaction.replace(R.id.contentFrameLayout, new MobilePrepaidFragment(), "mobileprepaid");
					loginFragment.fragmentTransaction.addToBackStack("mobileprepaid");
					loginFragment.fragmentTransaction.commit();
				}
			} else {
				// On failure response.data is shown as the error message.
				AppUtil.showMessageDialog(loginFragment.getActivity(), response.data.toString());
			}
		} 
	}
}
