package cn.velrivik.pay.activity.transactionrecord;

import android.app.Activity;
import android.os.Message;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.util.AppUtil;

/**
 * Handles the cancel-order response; on success it shows a message and closes the detail screen.
 */
class CancelOrderHandler extends BaseHandler {
	
	public CancelOrderHandler(Activity activity) {
		super(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The activity is taken from the handler's reference and cast; this handler is created
		// only by TransactionInfoFragmentActivity.
		TransactionInfoFragmentActivity activity = (TransactionInfoFragmentActivity)activityRef.get();
		// The activity is held weakly and may be gone by the time the reply arrives; then the
		// result is dropped.
		if (activity == null) {
			return;
		}
		// Replies with any other code are ignored.
		if (msg.what == MessageCodes.ORDER_CANCEL) {
			if (response.success) {
				AppUtil.showMessageDialog(activity, "撤销成功！");
				// Closes the detail screen only on success.
				activity.finish();
			} else {
				// On failure the screen stays open and shows fixed text; response.data is not
				// shown.
				AppUtil.showMessageDialog(activity, "撤销失败！");
			}
			
		}
	}

}
