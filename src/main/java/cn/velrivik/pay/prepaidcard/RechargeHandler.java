/*
 * Handles the reply to the card recharge request for ShangmengCardInfoFragment. On success it
 * shows a dialog whose single confirm button closes it and leaves the screen. On failure it shows
 * the server's data as text in a message dialog.
 */
package cn.velrivik.pay.prepaidcard;

import android.os.Message;
import android.support.v4.app.Fragment;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.util.AppUtil;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;

class RechargeHandler extends BaseHandler {

	public RechargeHandler(Fragment fragment) {
		super(fragment);
	}

	@Override public void handleMessage(Message msg) {
		super.handleMessage(msg);
		ShangmengCardInfoFragment fragment = (ShangmengCardInfoFragment) fragmentRef.get();
		// The fragment is held weakly and may be gone or detached by now; then the reply is dropped.
		if (fragment == null || fragment.getActivity() == null) {
			return;
		}

		if (msg.what == MessageCodes.BOUND_RECHARGE) {
			if (response.success) {
				// The dialog gets no DialogCallback; the confirm button's action comes from the
				// listener set below.
				ThreeButtonDialog dialog = new ThreeButtonDialog(fragment.getActivity(), null);
				dialog.show();
				dialog.getTitleView().setText("提示");
				dialog.getContentView().setText("充值成功！");
				dialog.revealPreviousButton().setText("确定");
				dialog.revealPreviousButton().setOnClickListener(new RechargeSuccessListener(this, dialog, fragment));
			} else {
				AppUtil.showMessageDialog(fragment.getActivity(), response.data.toString());
			}
		}
	}
}
