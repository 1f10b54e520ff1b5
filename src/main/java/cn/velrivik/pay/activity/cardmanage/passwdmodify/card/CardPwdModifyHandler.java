package cn.velrivik.pay.activity.cardmanage.passwdmodify.card;

import android.app.Activity;
import android.os.Message;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.util.AppUtil;

/**
 * 卡密码修改结果处理
 */
class CardPwdModifyHandler extends BaseHandler {

	public CardPwdModifyHandler(Activity activity) {
		super(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The cast expects a CardPwdModifyFragmentActivity; any other activity would throw
		// ClassCastException here.
		CardPwdModifyFragmentActivity activity = (CardPwdModifyFragmentActivity) activityRef.get();
		// The activity is held weakly and may be gone by the time the reply arrives; then the
		// result is dropped.
		if (activity == null) {
			return;
		}
		// Replies with any other code are ignored once the base class has seen them.
		if (msg.what == MessageCodes.MODIFY_SMCARD_PWD) {
			if (response.success) {
				AppUtil.showMessageDialog(activity, "卡密码修改成功！");
			} else {
				// On failure, data holds the message text, shown as is.
				AppUtil.showMessageDialog(activity, response.data.toString());
			}
		}
	}
}
