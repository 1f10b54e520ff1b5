package cn.velrivik.pay.password.manage;

import android.os.Message;
import android.support.v4.app.Fragment;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.util.AppUtil;

/**
 * 处理修改登录密码的请求结果。
 */
class LoginPasswordChangeHandler extends BaseHandler {
	public LoginPasswordChangeHandler(Fragment fragment) {
		super(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		LoginPasswordChangeFragment fragment = (LoginPasswordChangeFragment) fragmentRef
				.get();
		// The fragment is held weakly and may be gone or detached by now; then the reply is dropped.
		if (fragment == null || fragment.getActivity() == null) {
			return;
		}
		// Success only shows a dialog; the page stays open.
		if (msg.what == MessageCodes.CHANGE_PWD) {
			if (response.success) {
				AppUtil.showMessageDialog(fragment.getActivity(), "修改密码成功");
			} else {
				AppUtil.showMessageDialog(fragment.getActivity(),
						response.data.toString());
			}
		}
	}
}
