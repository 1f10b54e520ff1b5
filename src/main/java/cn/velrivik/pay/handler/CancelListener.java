/*
 * When the user cancels the progress dialog, posts a CANCELLED message to the request's handler,
 * then cancels the owning task.
 */
package cn.velrivik.pay.handler;

import android.content.DialogInterface;
import android.os.Message;

import cn.velrivik.pay.constant.MessageCodes;

/**
 * 进度框对话框的取消事件监听器
 */
class CancelListener implements DialogInterface.OnCancelListener {

	final RequestTask task;

	CancelListener(RequestTask task) {
		this.task = task;
	}

	public void onCancel(DialogInterface dialog) {
		Message msg = Message.obtain();
		msg.what = MessageCodes.CANCELLED;
		task.request.handler.sendMessage(msg);
		// true lets a running background thread be interrupted.
		task.cancel(true);
	}
}
