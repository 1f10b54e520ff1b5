/*
 * Handles the bank card query reply for the home fragment. On success it opens the withdraw
 * screen, or the bind-card screen when the account has no cards. On failure it shows the server
 * message in a dialog. Both success branches replace the content frame and push onto the back
 * stack, so back returns home.
 */
package cn.velrivik.pay.home;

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

class OutBankQueryHandler extends BaseHandler {

    public OutBankQueryHandler(Fragment fragment) {
	super(fragment);

    }

    @Override
    public void handleMessage(Message msg) {
	super.handleMessage(msg);

	final HomeFragment fragment = (HomeFragment) this.fragmentRef.get();

	if (msg.what == MessageCodes.BANK_QUERY) {
	    if (this.response.success) {
		final AccountLimitVO result = (AccountLimitVO) this.response.data;
		// A null card list and an empty one both count as no bound card, so zero cards leads to
		// the binding screen.
		if (result.getCARDS() == null || result.getCARDS().size() == 0) {
		    // 跳到绑定银行卡
		    fragment.fragmentTransaction = fragment.fragmentManager.beginTransaction();
		    fragment.fragmentTransaction.replace(R.id.contentFrameLayout, new WithdrawBindBankFragment(),
			    "outBingBank");
		    fragment.fragmentTransaction.addToBackStack("outBingBank");
		    fragment.fragmentTransaction.commit();
		} else {
		    // 拿到结果，传到下一个页面
		    final WithdrawFragment outbankfragment = new WithdrawFragment();
		    fragment.fragmentTransaction = fragment.fragmentManager.beginTransaction();
		    Bundle bundle = new Bundle();
		    // The whole query result travels to the withdraw screen as a serializable argument
		    // under this key.
		    bundle.putSerializable("OutBankQueryVO", result);
		    outbankfragment.setArguments(bundle);
		    fragment.fragmentTransaction.replace(R.id.contentFrameLayout, outbankfragment, "outFragment");
		    fragment.fragmentTransaction.addToBackStack("outFragment");
		    fragment.fragmentTransaction.commit();
		}
	    } else {
		// On failure the text of the response data is shown as the message.
		AppUtil.showMessageDialog(fragment.getActivity(), this.response.data.toString());
	    }

	}

    }
}
