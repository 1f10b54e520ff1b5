/*
 * Holds fixed cashier settings and one local message code. The private constructor blocks
 * instances.
 */
package cn.velrivik.pay.config;

/**
 * 收银台的设置与消息代码
 */
public final class Constants {

	/** 收银台显示"退出登录"按钮 */
	public static final boolean LOGOUT_ENABLED = true;

	public static final int COUNTDOWN_TICK = 902;

	private Constants() {
	}
}
