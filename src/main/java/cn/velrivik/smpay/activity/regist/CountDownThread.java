/*
 * Posts a COUNTDOWN_TICK message to the given handler about once a second until finished is set;
 * RegistActivity.tickCountdown keeps the count itself. finished is volatile so that a write from
 * another thread stops the loop after the current sleep.
 */
package cn.velrivik.smpay.activity.regist;

import android.os.Message;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.config.Constants;

/**
 * <p/>
 * 60秒倒计时线程
 * <p>
 */
class CountDownThread extends Thread {

    private BaseHandler handler;

    public volatile boolean finished = false;

    public CountDownThread(BaseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        while (!finished) {
            try {
                Thread.sleep(1000);

                Message msg = Message.obtain();
                msg.what = Constants.COUNTDOWN_TICK;
                handler.sendMessage(msg);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
