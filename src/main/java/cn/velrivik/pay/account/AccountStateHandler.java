/*
 * Handles the reply to the account-status request sent by the My Account prepaid button. A status
 * of "1" opens the prepaid page in the content frame with a back-stack entry, "0" shows a
 * one-button hint dialog, and a failed reply shows the server's message. Any other status, or a
 * reply with another message code, does nothing.
 */
package cn.velrivik.pay.account;

import android.os.Message;
import android.support.v4.app.Fragment;

import cn.velrivik.pay.R;
import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.vo.AccountState;
import cn.velrivik.pay.fragment.account.prepaid.PrepaidFragment;
import cn.velrivik.pay.util.AppUtil;
import cn.velrivik.pay.util.Logger;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;

class AccountStateHandler extends BaseHandler {

	public AccountStateHandler(Fragment fragment) {
		super(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
		// The base call runs first; response and fragmentRef used below are inherited from
		// BaseHandler.
		super.handleMessage(msg);
		MyAccountFragment fragment = (MyAccountFragment) fragmentRef.get();
		// The fragment is held weakly and may be gone or detached by now; then the reply is dropped.
		if (fragment == null || fragment.getActivity() == null) {
			return;
		}
		if (msg.what == MessageCodes.ACCOUNT_STATUS) {
			if (response.success) {
				AccountState state = (AccountState) response.data;
				Logger.logDebug("账户状态的值为" + "--------------------"
						+ state.getStatus());
				// Status is compared as a string constant first, so a null status matches neither
				// branch and nothing happens.
				if ("1".equals(state.getStatus())) {
					fragment.fragmentTransaction = fragment.fragmentManager
							.beginTransaction();
					final PrepaidFragment prepaidFragment = new PrepaidFragment();
					fragment.fragmentTransaction.replace(R.id.contentFrameLayout,
							prepaidFragment, "Prepaird");
					fragment.fragmentTransaction.addToBackStack("Prepaird");
					fragment.fragmentTransaction.commit();

				} else if ("0".equals(state.getStatus())) {

					// The fragment is passed as the dialog callback. Only the previous button gets
					// text and a listener here, and tapping it runs DismissClickListener, which
					// closes the dialog.
					final ThreeButtonDialog dialog = new ThreeButtonDialog(fragment.getActivity(),fragment);
					dialog.show();
					dialog.getTitleView().setText("提示");
					dialog.getContentView().setText(fragment.getActivity().getResources().getString(R.string.account_state_hint));
					dialog.revealPreviousButton().setText("确定");
					dialog.revealPreviousButton().setOnClickListener(new DismissClickListener(this,dialog));
				}
			} else {
				AppUtil.showMessageDialog(fragment.getActivity(),
						response.data.toString());
			}
		}
	}

}
