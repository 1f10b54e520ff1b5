package cn.velrivik.pay.prepaidcard;

import android.os.Message;
import android.support.v4.app.Fragment;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.util.AppUtil;

/**
 * 充值结果处理
 */
class RechargeResultHandler extends BaseHandler {

	/**
	 * The fragment is held through fragmentRef by BaseHandler and read back on each message.
	 */
	public RechargeResultHandler(Fragment fragment) {
		super(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// Cast assumes this handler is only built by RechargeCardFragment.
		RechargeCardFragment fragment = (RechargeCardFragment) fragmentRef.get();
		// The fragment is held weakly and may be gone or detached by now; then the reply is dropped.
		if (fragment == null || fragment.getActivity() == null) {
			return;
		}
		if (msg.what == MessageCodes.UNBOUND_RECHARGE) {
			if (response.success) {
				AppUtil.showMessageDialog(fragment.getActivity(), "充值成功！");
			} else {
				// On failure the response data is shown as the error text.
				AppUtil.showMessageDialog(fragment.getActivity(), response.data.toString());
			}
		}

	}

}
