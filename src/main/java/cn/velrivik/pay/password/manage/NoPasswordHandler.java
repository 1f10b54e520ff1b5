package cn.velrivik.pay.password.manage;

import android.os.Message;
import android.support.v4.app.Fragment;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.util.AppUtil;

/**
 * Handles the no-password-pay result.
 */
class NoPasswordHandler extends BaseHandler {

	public NoPasswordHandler(Fragment fragment) {
		super(fragment);
	}

	@Override public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// This assumes the fragment is still present when the message arrives.
		NoPasswordPayFragment fragment = (NoPasswordPayFragment) fragmentRef.get();

		if (msg.what == MessageCodes.NO_PWD_PAY) {
			// Success only dismisses the dialog if it is still set. Failure shows the server's
			// data as text and leaves the dialog state as it is.
			if (response.success) {
				if (fragment.dialog != null) {
					fragment.dialog.dismiss();
				}
			} else {
				AppUtil.showMessageDialog(fragment.getActivity(), response.data.toString());
			}
		}
	}
}
