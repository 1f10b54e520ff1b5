package cn.velrivik.pay.config;

import cn.velrivik.pay.constant.MessageCodes;

/**
 * 收银台的设置与消息代码
 */
public final class Constants {

	/** 收银台显示"退出登录"按钮 */
	public static final boolean LOGOUT_ENABLED = true;

	public static final int PAY_ORDER_RESULT = MessageCodes.ORDER_APPLY;
	public static final int SMS_CODE_RESULT = MessageCodes.CASHIER_SMS_VALIDATE_CODE;
	public static final int REGIST_RESULT = MessageCodes.REGIST;
	public static final int COUNTDOWN_TICK = 902;

	private Constants() {
	}
}
