package cn.velrivik.smpay.activity.cards.add;

import android.app.Activity;
import android.os.Message;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.util.AppUtil;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;

class AddCardHandler extends BaseHandler {

	public AddCardHandler(Activity activity) {
		super(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// The activity is held weakly and may be gone by the time the reply arrives; then the
		// result is dropped.
		AddCardActivity activity = (AddCardActivity) activityRef.get();
		if (activity == null) {
			return;
		}

		if (msg.what == MessageCodes.ADD_SMCARD) {

			if (response.success) {
				ThreeButtonDialog dialog = new ThreeButtonDialog(activity,
						activity);
				// Shown before the text is set. Only the previous button is revealed, and its
				// click calls onPreviousClick, which returns 0.
				dialog.show();
				dialog.getTitleView().setText("提示");
				dialog.getContentView().setText("添加成功！");
				dialog.revealPreviousButton().setText("确定");

			} else {
				// On failure, response.data is shown as the error message and the screen stays
				// open.
				AppUtil.showMessageDialog(activity, response.data.toString());
			}

		}
	}

}
