package cn.velrivik.smpay.fragment.login;

/**
 * 收银台登录完成的回调
 */
public interface LoginListener {

	/**
	 * 登录并取得订单号后，进入支付方式选择界面
	 */
	void showPaymentTypeFragment();
}
