/*
 * Handles the fee query reply for TransferEditFragment. On success it opens TransferInfoFragment,
 * passing the fee and the original request as arguments. On failure it shows the reply data in a
 * message dialog. Messages with any other code are ignored after the base handling.
 */
package cn.velrivik.pay.ui.transfer;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;

import cn.velrivik.pay.R;
import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.vo.FeeInfo;
import cn.velrivik.pay.util.AppUtil;

class TransferEditHandler extends BaseHandler {

	public TransferEditHandler(Fragment fragment) {
		super(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		TransferEditFragment transferFragment = (TransferEditFragment) fragmentRef
				.get();
		// The fragment is held weakly and may be gone or detached by now; then the reply is dropped.
		if (transferFragment == null || transferFragment.getActivity() == null) {
			return;
		}

		if (msg.what == MessageCodes.TRANSFER_FEE_QUERY) {
			if (response.success) {
				FeeInfo fee = (FeeInfo) response.data;
				Bundle bundle = new Bundle();
				bundle.putSerializable("fee", fee);
				// The request is taken from the fragment because the reply data holds only the
				// FeeInfo.
				bundle.putSerializable("param",transferFragment.transferParam);
				TransferInfoFragment transferInfoFragment = new TransferInfoFragment();
				transferFragment.fragmentTransaction = transferFragment.fragmentManager
						.beginTransaction();
				transferInfoFragment.setArguments(bundle);
				transferFragment.fragmentTransaction.replace(
						R.id.contentFrameLayout, transferInfoFragment,
						"TransforEdit");
				// Added to the back stack, so going back returns to the edit page.
				transferFragment.fragmentTransaction
						.addToBackStack("TransforEdit");
				transferFragment.fragmentTransaction.commit();

			} else {
				AppUtil.showMessageDialog(transferFragment.getActivity(),
						response.data.toString());
			}

		}

	}

}
