/*
 * Handles replies for RegisterFragment covering registration, captcha image fetch and captcha
 * check. A successful registration shows a confirmation dialog tied to the fragment. A captcha
 * reply carries Base64 image text that is decoded into a bitmap and shown on the fragment's login
 * sign button, or a retry image on failure. A passed captcha check triggers the SMS code request.
 * Other failures show response.data as a message.
 */
package cn.velrivik.pay.login.handler;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Base64;

import cn.velrivik.pay.R;
import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.vo.QrCodeVO;
import cn.velrivik.pay.util.AppUtil;
import cn.velrivik.pay.util.Logger;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;

class CaptchaHandler extends BaseHandler {

	public CaptchaHandler(Fragment fragment) {
		super(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		RegisterFragment fragment = (RegisterFragment) fragmentRef.get();
		// The fragment is held weakly and may be gone or detached by now; then the reply is dropped.
		if (fragment == null || fragment.getActivity() == null) {
			return;
		}

		if (msg.what == MessageCodes.REGIST) {
			if (response.success) {

				ThreeButtonDialog dialog = new ThreeButtonDialog(
						fragment.getActivity(), fragment);
				dialog.show();

				dialog.getTitleView().setText("提示");
				dialog.getContentView().setText("注册成功！");
				dialog.revealPreviousButton().setText("确定");

			} else {
				AppUtil.showMessageDialog(fragment.getActivity(),
						response.data.toString());
			}
		} else if (msg.what == MessageCodes.VALIDATE_CODE) {
			Logger.logInfo("登录验证码");
			if (response.success) {
				QrCodeVO codeVO = (QrCodeVO) response.data;
				// The whole captcha object is kept on the fragment, not just the image shown
				// below.
				fragment.codeInfo = codeVO;
				Logger.logError("image is : " + codeVO.getCodeImgStr());

				// Base64.DEFAULT accepts standard Base64 text with line breaks; malformed input
				// makes decode throw IllegalArgumentException.
				byte[] captchaImage = Base64.decode(codeVO.getCodeImgStr(),
						Base64.DEFAULT);
				BitmapFactory.Options options = new BitmapFactory.Options();
				// RGB_565 stores two bytes per pixel with no alpha, half the memory of ARGB_8888.
				options.inPreferredConfig = Bitmap.Config.RGB_565;
				// These two flags let older Android versions reclaim the decoded pixels under
				// memory pressure; newer versions ignore them.
				options.inPurgeable = true;
				options.inInputShareable = true;
				// 解码验证码图片
				Bitmap bm = BitmapFactory.decodeByteArray(captchaImage, 0,
						captchaImage.length, options);
				
				// decodeByteArray returns null when the bytes are not an image, which leaves the
				// button with no image.
				fragment.loginSignButton.setImageBitmap(bm);
			} else {
				fragment.loginSignButton.setImageResource(R.drawable.retry);
				AppUtil.showMessageDialog(context, response.data.toString());
			}
		} else if(msg.what == MessageCodes.VALIDATE_SMPAY_CODE){
			// 校验通过后请求短信验证码
			if (response.success) 
			{
				fragment.requestSmsCode();
			}
			else 
			{
				AppUtil.showMessageDialog(fragment.getActivity(),
						response.data.toString());
			}
		}
	}

}
