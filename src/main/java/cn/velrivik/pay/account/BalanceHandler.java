/*
 * Handles the balance reply for the My Account screen. On success it shows the amount with a yuan
 * suffix and copies it into the user cached on the application; on failure it shows the server
 * message.
 */
package cn.velrivik.pay.account;

import android.os.Message;
import android.support.v4.app.Fragment;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.vo.BalanceVO;
import cn.velrivik.pay.data.vo.CustomerVO;
import cn.velrivik.pay.util.AppUtil;

class BalanceHandler extends BaseHandler {

	public BalanceHandler(Fragment fragment) {
		super(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		MyAccountFragment fragment = (MyAccountFragment) fragmentRef.get();
		// Other message codes are ignored. The fragment checks sit inside each branch, so a dead
		// or detached fragment drops both success and failure replies.
		if (msg.what == MessageCodes.SUMPAY_BALANCE) {
			if (response.success) {
				if (fragment != null && fragment.getActivity() != null) {
					BalanceVO balanceVo = (BalanceVO) response.data;
					fragment.balanceText.setText(balanceVo.getBalance() + " 元");
					SumpayApplication application = (SumpayApplication) fragment
							.getActivity().getApplication();
					CustomerVO customerVo = application.getUserVo();
					customerVo.setBalance(balanceVo.getBalance());
					application.setUserVo(customerVo);
				}
			} else if (fragment != null && fragment.getActivity() != null) {
				AppUtil.showMessageDialog(fragment.getActivity(),
						response.data.toString());
			}
		}
	}
}
