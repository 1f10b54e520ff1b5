/*
 * Holds the user data returned after login, all as strings under keys equal to their field names.
 * The balance and the no-password limit are not parsed here, and the no-password switch is a
 * string rather than a boolean.
 */
package cn.velrivik.pay.data.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 用户登录后的信息
 */
public class UserInfoVO extends ResponseVO {
	private String cstName; 	// 用户名
	
	private String cstNo;		// 用户编号
	
	private String balance;		// 账户余额
	
	private String loginToken; 	// 登录后的唯一标识
	
	private String noPasswordAmount;	// 免密码支付限额
	
	private String noPassword;			// 免密码支付开关
	
	@JsonProperty("cstName")
	public String getCstName() {
		return cstName;
	}

	@JsonSetter("cstName")
	public void setCstName(String cstName) {
		this.cstName = cstName;
	}

	@JsonProperty("cstNo")
	public String getCstNo() {
		return cstNo;
	}

	@JsonSetter("cstNo")
	public void setCstNo(String cstNo) {
		this.cstNo = cstNo;
	}

	@JsonProperty("balance")
	public String getBalance() {
		return balance;
	}

	@JsonSetter("balance")
	public void setBalance(String balance) {
		this.balance = balance;
	}

	/**
	 * The login token is kept as a plain string in this object, for callers to read through this
	 * getter.
	 */
	@JsonProperty("loginToken")
	public String getLoginToken() {
		return loginToken;
	}

	@JsonSetter("loginToken")
	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}

	@JsonProperty("noPasswordAmount")
	public String getNoPasswordAmount() {
		return noPasswordAmount;
	}

	@JsonSetter("noPasswordAmount")
	public void setNoPasswordAmount(String noPasswordAmount) {
		this.noPasswordAmount = noPasswordAmount;
	}

	@JsonProperty("noPassword")
	public String getNoPassword() {
		return noPassword;
	}

	/**
	 * The switch is stored as whatever string the JSON sends; code that tests it must compare
	 * against those exact values.
	 */
	@JsonSetter("noPassword")
	public void setNoPassword(String noPassword) {
		this.noPassword = noPassword;
	}
	
}
