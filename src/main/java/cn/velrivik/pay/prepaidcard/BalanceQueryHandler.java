/*
 * Receives the prepaid card balance reply for RechargeCardFragment. It runs the base handling
 * first, then reads the response. On success it opens CardBalanceFragment with the balance; on
 * failure it shows the returned message in a dialog. Other message codes are ignored.
 */
package cn.velrivik.pay.prepaidcard;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;

import cn.velrivik.pay.R;
import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.vo.BalanceInfo;
import cn.velrivik.pay.util.AppUtil;

/**
 * 余额查询结果回调
 *
 */
class BalanceQueryHandler extends BaseHandler {

	public BalanceQueryHandler(Fragment fragment) {
		super(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// The cast relies on RechargeCardFragment being the fragment that built this handler.
		RechargeCardFragment fragment = (RechargeCardFragment) fragmentRef.get();
		// The fragment is held weakly and may be gone or detached by now; then the reply is dropped.
		if (fragment == null || fragment.getActivity() == null) {
			return;
		}
		if (msg.what == MessageCodes.MP_BALANCE_QUERY) {
			if (response.success) {
				// 跳转到余额查询结果页面
				BalanceInfo balanceInfo = (BalanceInfo) response.data;
				// The card number comes from the form's edit field at reply time and is put on the
				// returned balance record.
				balanceInfo.setCardNo(fragment.cardNoEdit.getText().toString());

				CardBalanceFragment cardBalanceFragment = new CardBalanceFragment();

				fragment.fragmentTransaction = fragment.fragmentManager.beginTransaction();

				Bundle bundle = new Bundle();
				// The balance record travels to the new screen as a serializable argument under
				// "balanceInfo".
				bundle.putSerializable("balanceInfo", balanceInfo);
				cardBalanceFragment.setArguments(bundle);

				fragment.fragmentTransaction.replace(R.id.contentFrameLayout, cardBalanceFragment, "SMCardBalance");
				fragment.fragmentTransaction.addToBackStack("SMCardBalance");
				fragment.fragmentTransaction.commit();

			} else {
				// On failure the data is shown as text, so it must be non-null.
				AppUtil.showMessageDialog(fragment.getActivity(), response.data.toString());
			}

		}

	}

}
