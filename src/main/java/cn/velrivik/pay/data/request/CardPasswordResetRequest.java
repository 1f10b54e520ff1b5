/*
 * Bundles six strings for one JSON request: card number, current card password (cardPasswd), cvv,
 * new password, encryptKey and confirmPassword. The constructor sets them all, and each getter and
 * setter pair shares one fixed JSON key. That way a value written out as JSON is read back under
 * the same name, even if the Java names are changed.
 */
package cn.velrivik.pay.data.request;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class CardPasswordResetRequest {
	private String cardNo;
	private String cardPasswd;
	private String cvv;
	private String newPasswd;
	private String encryptKey;
	private String confirmPassword;

	/**
	 * The order is cardNo, cardPasswd, cvv, newPasswd, encryptKey, confirmPassword, all Strings,
	 * so a swap still compiles. newPasswd and confirmPassword are stored exactly as passed;
	 * nothing here compares them.
	 */
	public CardPasswordResetRequest(String cardNo, String cardPasswd,
			String cvv, String newPasswd, String encryptKey,
			String confirmPassword) {
		super();
		this.cardNo = cardNo;
		this.cardPasswd = cardPasswd;
		this.cvv = cvv;
		this.newPasswd = newPasswd;
		this.encryptKey = encryptKey;
		this.confirmPassword = confirmPassword;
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

	@JsonProperty("cardNo")
	public String getCardNo() {
		return cardNo;
	}

	@JsonSetter("cardNo")
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	@JsonProperty("cardPasswd")
	public String getCardPasswd() {
		return cardPasswd;
	}

	@JsonSetter("cardPasswd")
	public void setCardPasswd(String cardPasswd) {
		this.cardPasswd = cardPasswd;
	}

	@JsonProperty("cvv")
	public String getCvv() {
		return cvv;
	}

	@JsonSetter("cvv")
	public void setCvv(String cvv) {
		this.cvv = cvv;
	}

	@JsonProperty("newPasswd")
	public String getNewPasswd() {
		return newPasswd;
	}

	@JsonSetter("newPasswd")
	public void setNewPasswd(String newPasswd) {
		this.newPasswd = newPasswd;
	}

}
