/*
 * Handles the reply to an unbind request. On success it shows a dialog and reloads the list
 * through the fragment stored statically in BankCardAdapter; on failure it shows response.data as
 * text.
 */
package cn.velrivik.pay.bank.select;

import android.app.Activity;
import android.os.Message;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.ui.withdraw.bankcard.BankCardListFragment;
import cn.velrivik.pay.util.AppUtil;
import cn.velrivik.pay.util.Logger;

class UnbindHandler extends BaseHandler {
	public UnbindHandler(Activity activity) {
		super(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// Only BANK_ACC_DEL messages are acted on; other codes are left to the base handler.
		if (msg.what == MessageCodes.BANK_ACC_DEL) {
			// Read from the static field, so this is the fragment given to the last adapter built,
			// not necessarily the one that sent this request.
			BankCardListFragment fragment = BankCardAdapter.listFragment;
			if (response.success) {
				AppUtil.showMessageDialog(context, "解绑成功！");
				fragment.queryBankCards();
				Logger.logDebug("解绑成功！！！开始刷新列表！！！！！");
			} else {
				AppUtil.showMessageDialog(context, response.data.toString());
			}
		}
	}
}
