package cn.velrivik.pay.password.manage;

import android.os.Message;
import android.support.v4.app.Fragment;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.application.SumpayApplication;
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
			if (fragment.dialog != null) {
				fragment.dialog.dismiss();
			}
			// Success keeps the box's state on the user; failure shows the server's data as text
			// and puts the box back.
			if (response.success) {
				((SumpayApplication) context.getApplicationContext()).getUserVo()
						.setNoPassword(fragment.powerSwitch.isChecked() ? "1" : "0");
			} else {
				fragment.powerSwitch.setChecked(!fragment.powerSwitch.isChecked());
				AppUtil.showMessageDialog(fragment.getActivity(), response.data.toString());
			}
		}
	}
}
