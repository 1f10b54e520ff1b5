/*
 * Bundles a login token, a mobile number, an SMS code, a new password with its confirmation and an
 * encryptKey value, each under a camelCase JSON key. It extends ResponseVO and implements
 * Serializable. Values are stored as given: the class does not compare the two password fields or
 * check the code's format.
 */
package cn.velrivik.pay.data.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

import cn.velrivik.pay.data.vo.ResponseVO;

public class ResetPasswordRequest extends ResponseVO implements Serializable {

	private String loginToken;

	private String mobileNo;

	/**
	 * Kept as a String, so a code such as "0123" keeps its leading zero.
	 */
	private String smsCode;

	private String newPassword;

	private String confirmPassword;

	private String encryptKey;

	/**
	 * All six parameters are Strings, so swapping mobileNo and smsCode still compiles and stores
	 * each in the other's field.
	 */
	public ResetPasswordRequest(String loginToken, String mobileNo,
			String smsCode, String newPassword, String confirmPassword,
			String encryptKey) {
		this.loginToken = loginToken;
		this.mobileNo = mobileNo;
		this.smsCode = smsCode;
		this.newPassword = newPassword;
		this.confirmPassword = confirmPassword;
		this.encryptKey = encryptKey;
	}

	@JsonProperty("mobileNo")
	public String getMobileNo() {
		return mobileNo;
	}

	@JsonSetter("mobileNo")
	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	@JsonProperty("smsCode")
	public String getSmsCode() {
		return smsCode;
	}

	@JsonSetter("smsCode")
	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}

	@JsonProperty("loginToken")
	public String getLoginToken() {
		return loginToken;
	}

	@JsonSetter("loginToken")
	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}

	@JsonProperty("newPassword")
	public String getNewPassword() {
		return newPassword;
	}

	@JsonSetter("newPassword")
	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	@JsonProperty("confirmPassword")
	public String getConfirmPassword() {
		return confirmPassword;
	}

	@JsonSetter("confirmPassword")
	public void setConfirmPassword(String confirmPassword) {
		this.confirmPassword = confirmPassword;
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
