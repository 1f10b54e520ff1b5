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
		NoPasswordPayFragment fragment = (NoPasswordPayFragment) fragmentRef.get();
		// The fragment is held weakly and may be gone or detached by now; then the reply is dropped.
		if (fragment == null || fragment.getActivity() == null) {
			return;
		}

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
