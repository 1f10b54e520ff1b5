/*
 * Routes API replies and countdown ticks for the first recovery screen into ForgetFirstActivity.
 * Each message code picks one branch: captcha image loaded, captcha validated (which then requests
 * the SMS), SMS sent (which starts the countdown), password lookup done (which clears the
 * countdown and opens SetNewPwdActivity), or a tick. Failures show response.data in a dialog.
 * response, activityRef and context are inherited from BaseHandler and are read after
 * super.handleMessage runs.
 */
package cn.velrivik.smpay.activity.forget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.util.Base64;

import cn.velrivik.pay.R;
import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.vo.FindKeyVO;
import cn.velrivik.pay.data.vo.QrCodeVO;
import cn.velrivik.pay.util.AppUtil;
import cn.velrivik.pay.util.Logger;

/**
 * Handle message from api.
 * 
 */
class ForgetHandler extends BaseHandler {

	/**
	 * Constructor.
	 * 
	 * @param activity
	 *            Activity that receives the results.
	 */
	public ForgetHandler(Activity activity) {
		super(activity);
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		// The activity is held weakly and may be gone by the time the reply arrives; then the
		// result is dropped.
		ForgetFirstActivity activity = (ForgetFirstActivity) this.activityRef.get();
		if (activity == null) {
			return;
		}
		if (message.what == MessageCodes.CASHIER_SMS_VALIDATE_CODE) {
			if (this.response.success) {
				AppUtil.showMessageDialog(activity, "短信已发送，请注意查收，并输入短信中的6位数字验证码");
				// Each successful SMS send starts a new countdown thread, stopping the one before.
				if (null != activity.countDownThread) {
					activity.countDownThread.stopFlag = true;
				}
				// The thread gets this handler, so its COUNT_DOWN messages come back here and
				// reach tickCountdown.
				activity.countDownThread = new CountDownThread(this);
				activity.countDownThread.start(); // 开始倒计时
			} else {
				AppUtil.showMessageDialog(activity, response.data.toString());
			}
		} else if (message.what == MessageCodes.FIND_PWD) {
			if (this.response.success) {
				// halts countdown thread
				if (null != activity.countDownThread && !activity.countDownThread.stopFlag) {
					activity.countDownThread.stopFlag = true;
					activity.countDownThread = null;
					activity.signEdit.setText("");
					activity.countdownSeconds = 60;
					activity.getSignButton.setEnabled(true);
				
					activity.countDownText.setText(activity.countdownSeconds+"秒");
				}
				activity.pwdEdit.setText("");
				activity.pwdEdit.clear();
				// On success, response.data is cast to FindKeyVO, and its find key is the only
				// value passed to the next screen.
				FindKeyVO findKeyVO = (FindKeyVO) this.response.data;
				Intent intent = new Intent(activity, SetNewPwdActivity.class);
				intent.putExtra("findKey", findKeyVO.getFindKey());
				// ForgetFirstActivity matches request code 4951 in onActivityResult.
				activity.startActivityForResult(intent, 4951);
			} else {
				AppUtil.showMessageDialog(activity, this.response.data.toString());
			}
		} else if (message.what == MessageCodes.COUNT_DOWN) {
			activity.tickCountdown();
		} else if (message.what == MessageCodes.VALIDATE_CODE) {
			Logger.logInfo("登录验证码");
			if (this.response.success) {
				QrCodeVO qrCode = (QrCodeVO) this.response.data;
				// Stored before decoding, so later verification and submit use this code id
				// whatever the image shows.
				activity.captchaInfo = qrCode;
				Logger.logError("image is : "+qrCode.getCodeImgStr());
				// The image arrives as Base64 text and is decoded to bytes for BitmapFactory.
				byte[] data = Base64.decode(qrCode.getCodeImgStr(), Base64.DEFAULT);
				BitmapFactory.Options opt = new BitmapFactory.Options();
				// RGB_565 takes 2 bytes per pixel instead of ARGB_8888's 4 and has no alpha
				// channel.
				opt.inPreferredConfig = Bitmap.Config.RGB_565;
				opt.inPurgeable = true;
				opt.inInputShareable = true;
				Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opt);
				activity.loginSignImage.setImageBitmap(bitmap);
			} else {
				// On failure the retry image is shown; the ForgetClickListener on this view lets a
				// tap request a new captcha.
				activity.loginSignImage.setImageResource(R.drawable.retry);
				AppUtil.showMessageDialog(this.context, this.response.data.toString());
			}
		} else if (message.what == MessageCodes.VALIDATE_SMPAY_CODE) {
			if (this.response.success) {
				// The SMS code is requested only after the captcha is accepted, and requestSmsCode
				// validates the form again first.
				activity.requestSmsCode();
			} else {
				AppUtil.showMessageDialog(activity, this.response.data.toString());
			}
		}
	}
}
