package cn.velrivik.smpay.activity.forget;

import android.app.Activity;
import android.os.Message;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.util.AppUtil;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;

/**
 * Handler used to handler messages sent from set pwd api.
 */

class SetPwdHandler extends BaseHandler {

	/**
	 * Creates a handler bound to the given activity.
	 * 
	 * @param activity
	 *             Activity that receives the results.
	 */
	public SetPwdHandler(Activity activity) {
		super(activity);
	}

	/**
	 * Handle message receieved from dedicated api.
	 * 
	 * @param message
	 *             Message delivered.
	 */
	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		// The activity is held weakly and may be gone by the time the reply arrives; then the
		// result is dropped.
		SetNewPwdActivity activity = (SetNewPwdActivity) activityRef.get();
		if (activity == null) {
			return;
		}
		if (message.what == MessageCodes.MODIFY_PWD) {
			if (this.response.success) {
				// The activity is also the dialog callback; its previous-button handler returns
				// 4696 and closes.
				ThreeButtonDialog dialog = new ThreeButtonDialog(activity, activity);
				dialog.show();
				// The title and text views are set after show(), so the dialog is already
				// displayed when they change.
				dialog.getTitleView().setText("提示");
				dialog.getContentView().setText("登录密码修改成功！");
				dialog.revealPreviousButton().setText("确定");
			} else {
				AppUtil.showMessageDialog(activity, this.response.data.toString());
			}
		}
	}
}
