/*
 * Gives each request kind a number from 101 upward, and the reply message carries the same number
 * as its what. A handler therefore matches what against the code it sent, as CardPwdModifyHandler
 * does with MODIFY_SMCARD_PWD. Local event codes sit in the 900 range, well above the highest
 * request code, 166, so the two ranges cannot overlap.
 */
package cn.velrivik.pay.constant;

/**
 * 请求与本地消息代码：每个请求的代码即回复消息的 what。
 */
public final class MessageCodes {

	/**
	 * Request codes run without gaps from 101 to 166. If two requests shared a value, their
	 * handlers could not tell the replies apart.
	 */
	public static final int LOGIN_SMPAY = 101;
	public static final int VALIDATE_CODE = 102;
	public static final int VALIDATE_SMPAY_CODE = 103;
	public static final int LOCATION_LISTS = 104;
	public static final int MERCHANTS = 105;
	public static final int OTHER_MERCHANTS = 106;
	public static final int MERCHANT_DETAIL = 107;
	public static final int PREFERENT = 108;
	public static final int CARD_NETWORK_LIST = 109;
	public static final int SMCARD_BALANCE = 110;
	/**
	 * The card password screen's handler shows its dialog only for messages with this what.
	 */
	public static final int MODIFY_SMCARD_PWD = 111;
	public static final int SUMPAY_BALANCE = 112;
	public static final int SMS_VALIDATE_CODE = 113;
	public static final int SMS_VALIDATE_CODE_BOUND = 114;
	public static final int PHONE_VERSION = 115;
	public static final int RECEIVE_SUGGEST = 116;
	public static final int PREFER_MERCHANT = 117;
	public static final int MERCHANT_ITEM = 118;
	public static final int CANCEL_FAVORITE = 119;
	public static final int ORDER_LIST = 120;
	public static final int ORDER_DETAIL = 121;
	public static final int ORDER_CANCEL = 122;
	public static final int PHONE_RECHARGE_WAY = 123;
	public static final int PHONE_RECHARGE = 124;
	public static final int CASHIER_SMS_VALIDATE_CODE = 125;
	public static final int MERCH_CHECK = 126;
	public static final int ORDER_APPLY = 127;
	public static final int CASHIER_LOGIN_VALIDATE_CODE = 128;
	public static final int LOGIN = 129;
	public static final int MY_SMCARD = 130;
	public static final int ADD_SMCARD = 131;
	public static final int REGIST = 132;
	public static final int FIND_PWD = 133;
	public static final int MODIFY_PWD = 134;
	public static final int PAY_CONFIRM = 135;
	public static final int PAY_ORDER = 136;
	public static final int CHECK_MD5 = 137;
	public static final int TO_OIL_CARD_CHARGE = 138;
	public static final int OIL_CARD_CHARGE = 139;
	public static final int QB_CHARGE = 140;
	public static final int QB_CHARGE_SUBMIT = 141;
	public static final int TO_FEE_PAYMENT = 142;
	public static final int FEE_PAY_CHOOSE = 143;
	public static final int FEE_PAYMENT = 144;
	public static final int ACCOUNT_STATUS = 145;
	public static final int BOUND_RECHARGE = 146;
	public static final int UNBOUND_RECHARGE = 147;
	public static final int OPEN_BANK_QUERY = 148;
	public static final int BANK_QUERY = 149;
	public static final int BANK_BIND = 150;
	public static final int BANK_WITHDRAW = 151;
	public static final int BANK_ACC_DEL = 152;
	public static final int TRANSFER_FEE_QUERY = 153;
	public static final int TRANSFER_FEE = 154;
	public static final int DEL_SMCARD = 155;
	public static final int CARD_DETAIL_QUERY = 156;
	public static final int MY_BANK_ACC_QUERY = 157;
	public static final int DEL_BANK_ACC = 158;
	public static final int BANK_LIST = 159;
	public static final int ADD_BANK_ACC = 160;
	public static final int MP_BALANCE_QUERY = 161;
	public static final int CHANGE_PAY_PWD = 162;
	public static final int FIND_PAY_PWD = 163;
	public static final int CHANGE_PWD = 164;
	public static final int MP_CHECK_CTF = 165;
	/**
	 * This is the highest request code. The next local value after COUNT_DOWN, 902, is taken by
	 * Constants.COUNTDOWN_TICK.
	 */
	public static final int NO_PWD_PAY = 166;

	/** 取消请求（进度框被取消） */
	public static final int CANCEL = 900;
	/**
	 * An alias of CANCEL, so both names match what 900, and a switch cannot list both as separate
	 * cases.
	 */
	public static final int CANCELLED = CANCEL;
	/** 倒计时 */
	public static final int COUNT_DOWN = 901;

	private MessageCodes() {
	}
}
