/*
 * Handles replies to the login fragment's three requests, chosen by msg.what. A captcha reply
 * decodes the Base64 image onto the captcha button. A login reply stores the customer in the
 * application and calls applyOrder. An order reply saves the order id and asks the listener to
 * show payment types. response, context and fragmentRef are inherited from BaseHandler, and
 * super.handleMessage runs before any of them is read.
 */
package cn.velrivik.smpay.fragment.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Base64;

import cn.velrivik.pay.R;
import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.vo.CustomerVO;
import cn.velrivik.pay.data.vo.PaymentOrderVO;
import cn.velrivik.pay.data.vo.QrCodeVO;
import cn.velrivik.pay.util.AppUtil;

/**
 * 收银台登录界面的验证码、登录与订单号申请的返回处理
 */
class LoginHandler extends BaseHandler {

	public LoginHandler(Fragment fragment) {
		super(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		LoginFragment fragment = (LoginFragment) fragmentRef.get();
		// A reply that arrives after the fragment is gone or detached from its activity is
		// dropped, so detached views are never touched.
		if (fragment == null || fragment.getActivity() == null) {
			return;
		}

		if (msg.what == MessageCodes.CASHIER_LOGIN_VALIDATE_CODE) {
			if (response.success) {
				QrCodeVO codeVO = (QrCodeVO) response.data;
				fragment.codeInfo = codeVO;
				// 解码验证码图片
				byte[] image = Base64.decode(codeVO.getCodeImgStr(), Base64.DEFAULT);
				BitmapFactory.Options options = new BitmapFactory.Options();
				// RGB_565 uses two bytes per pixel instead of ARGB_8888's four and drops alpha.
				options.inPreferredConfig = Bitmap.Config.RGB_565;
				Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length, options);
				fragment.loginSignButton.setImageBitmap(bitmap);
			} else {
				// On failure the button shows the retry drawable and keeps its click listener, so
				// tapping it requests a new captcha.
				fragment.loginSignButton.setImageResource(R.drawable.retry);
				AppUtil.showMessageDialog(context, response.data.toString());
			}
		} else if (msg.what == MessageCodes.LOGIN) {
			if (response.success) {
				CustomerVO customer = (CustomerVO) response.data;
				// The login name is read from the field as it is now and saved both on the
				// customer and as the application signature.
				String accountName = fragment.accountNameEdit.getText().toString();
				customer.setLoginName(accountName);
				SumpayApplication application = (SumpayApplication) fragment.getActivity().getApplication();
				application.setUserVo(customer);
				application.setLoggedIn(true);
				application.setSignature(accountName);
				//登录成功，申请订单号
				fragment.applyOrder();
			} else {
				AppUtil.showMessageDialog(fragment.getActivity(), response.data.toString());
				// 换一张验证码再试
				fragment.loadValidateCode();
			}
		} else if (msg.what == MessageCodes.ORDER_APPLY) {
			if (response.success) {
				PaymentOrderVO vo = (PaymentOrderVO) response.data;
				//保存订单号
				((SumpayApplication) fragment.getActivity().getApplication()).setToken(vo.getPaymentOrderID());
				fragment.getListener().showPaymentTypeFragment();
			} else {
				AppUtil.showMessageDialog(fragment.getActivity(), response.data.toString());
			}
		}
	}
}
