package cn.velrivik.pay.password.manage;

import android.os.Message;
import android.support.v4.app.Fragment;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.util.AppUtil;

/**
 * Shows the change-password result. Success shows a fixed message, and failure shows the server's
 * response data as text.
 */
class ChangePasswordHandler extends BaseHandler {

	public ChangePasswordHandler(Fragment fragment) {
		super(fragment);
	}

	@Override public void handleMessage(Message msg) {
		super.handleMessage(msg);
		ChangePasswordFragment fragment = (ChangePasswordFragment) fragmentRef.get();
		// The fragment is held weakly and may be gone or detached by now; then the reply is dropped.
		if (fragment == null || fragment.getActivity() == null) {
			return;
		}

		// Messages with other codes are ignored after the base handling.
		if (msg.what == MessageCodes.CHANGE_PAY_PWD) {
			if (response.success) {
				AppUtil.showMessageDialog(fragment.getActivity(), "修改密码成功！");
			} else {
				AppUtil.showMessageDialog(fragment.getActivity(), response.data.toString());
			}
		}
	}
}
