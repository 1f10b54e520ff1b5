/*
 * Handles the bank query reply that decides where the withdraw button leads. With at least one
 * bound card, the reply is handed to WithdrawFragment in its arguments; with none, the page for
 * binding a withdraw bank card opens. A failed reply shows the server message.
 */
package cn.velrivik.pay.account;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;

import cn.velrivik.pay.R;
import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.vo.AccountLimitVO;
import cn.velrivik.pay.ui.withdraw.bankcard.WithdrawBindBankFragment;
import cn.velrivik.pay.ui.withdraw.bankcard.WithdrawFragment;
import cn.velrivik.pay.util.AppUtil;

class OutQueryHandler extends BaseHandler {

	public OutQueryHandler(Fragment fragment) {
		super(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
		// The base handling runs before the inherited response is read.
		super.handleMessage(msg);
		MyAccountFragment fragment = (MyAccountFragment) fragmentRef.get();
		// The fragment is held weakly and may be gone or detached by now; then the reply is dropped.
		if (fragment == null || fragment.getActivity() == null) {
			return;
		}
		if (msg.what == MessageCodes.BANK_QUERY) {
			if (response.success) {
				AccountLimitVO limit = (AccountLimitVO) response.data;
				// A null card list and an empty one are treated alike. For example, a list of size
				// 0 sends the user to bind a card first.
				if (limit.getCARDS() != null && limit.getCARDS().size() != 0) {
					WithdrawFragment withdrawFragment = new WithdrawFragment();
					fragment.fragmentTransaction = fragment.fragmentManager
							.beginTransaction();
					Bundle bundle = new Bundle();
					// The whole reply, not just its card list, goes into the arguments.
					bundle.putSerializable("OutBankQueryVO", limit);
					withdrawFragment.setArguments(bundle);
					fragment.fragmentTransaction.replace(
							R.id.contentFrameLayout, withdrawFragment,
							"outFragment");
					fragment.fragmentTransaction.addToBackStack("outFragment");
					fragment.fragmentTransaction.commit();
				} else {
					fragment.fragmentTransaction = fragment.fragmentManager
							.beginTransaction();
					WithdrawBindBankFragment bindBankFragment = new WithdrawBindBankFragment();
					fragment.fragmentTransaction.replace(
							R.id.contentFrameLayout, bindBankFragment,
							"outBingBank");
					fragment.fragmentTransaction.addToBackStack("outBingBank");
					fragment.fragmentTransaction.commit();
				}
			} else {
				AppUtil.showMessageDialog(fragment.getActivity(),
						response.data.toString());
			}
		}
	}
}
