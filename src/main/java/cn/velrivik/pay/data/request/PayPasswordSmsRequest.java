/*
 * Carries seven strings for one JSON request: account number, mobile number, SMS code and payment
 * password, together with encryptKey, codeID and codeValue. The constructor sets all seven. Each
 * getter and setter pair shares a key that matches the Java property name.
 */
package cn.velrivik.pay.data.request;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class PayPasswordSmsRequest {
	private String accountNo; // 系统账户
	private String mobileNo; // 手机号码
	private String smsCode; // 短信验证码
	private String payPwd; // 支付密码
	/**
	 * encryptKey, codeID and codeValue are stored and sent as given, without any format check.
	 */
	private String encryptKey;
	private String codeID;
	private String codeValue;

	/**
	 * The order is accountNo, mobileNo, smsCode, payPwd, encryptKey, codeID, codeValue, which
	 * differs from the order of the accessors below. All are Strings, so a swap still compiles.
	 */
	public PayPasswordSmsRequest(String accountNo, String mobileNo,
			String smsCode, String payPwd, String encryptKey, String codeID,
			String codeValue) {
		super();
		this.accountNo = accountNo;
		this.mobileNo = mobileNo;
		this.smsCode = smsCode;
		this.payPwd = payPwd;
		this.encryptKey = encryptKey;
		this.codeID = codeID;
		this.codeValue = codeValue;
	}

	@JsonProperty("codeID")
	public String getCodeID() {
		return codeID;
	}

	@JsonSetter("codeID")
	public void setCodeID(String codeID) {
		this.codeID = codeID;
	}

	@JsonProperty("codeValue")
	public String getCodeValue() {
		return codeValue;
	}

	@JsonSetter("codeValue")
	public void setCodeValue(String codeValue) {
		this.codeValue = codeValue;
	}

	@JsonProperty("accountNo")
	public String getAccountNo() {
		return accountNo;
	}

	@JsonSetter("accountNo")
	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	@JsonProperty("smsCode")
	public String getSmsCode() {
		return smsCode;
	}

	@JsonSetter("smsCode")
	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}

	@JsonProperty("payPwd")
	public String getPayPwd() {
		return payPwd;
	}

	@JsonSetter("payPwd")
	public void setPayPwd(String payPwd) {
		this.payPwd = payPwd;
	}

	@JsonProperty("mobileNo")
	public String getMobileNo() {
		return mobileNo;
	}

	@JsonSetter("mobileNo")
	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	@JsonProperty("encryptKey")
	public String getEncryptKey() {
		return encryptKey;
	}

	@JsonSetter("encryptKey")
	public void setEncryptKey(String encryptKey) {
		this.encryptKey = encryptKey;
	}

}
