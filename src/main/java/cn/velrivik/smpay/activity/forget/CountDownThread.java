/*
 * Background ticker that sleeps one second, then posts a COUNT_DOWN message to the given handler,
 * and repeats until another thread sets stopFlag.
 */
package cn.velrivik.smpay.activity.forget;

import android.os.Message;

import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.api.BaseHandler;

class CountDownThread extends Thread {
	/**
	 * Volatile so a write from the UI thread is seen by the loop; it is checked only between
	 * sleeps, so a tick already being slept through is still posted.
	 */
	public volatile boolean stopFlag = false;
	private BaseHandler handler;
	
	public CountDownThread(BaseHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		while (!stopFlag) {
			try {
				Thread.sleep(1000L);
				Message message = Message.obtain();
				message.what = MessageCodes.COUNT_DOWN;
				handler.sendMessage(message);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
