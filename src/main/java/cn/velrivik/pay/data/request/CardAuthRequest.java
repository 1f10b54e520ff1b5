/*
 * Bundles six strings (login token, cstNo, card number, card password, encryptKey and cvv) into
 * one JSON-mapped bean. The caller sets all of them through the constructor. Jackson 1.x reads
 * each one through its annotated getter, under the key named there, which matches the Java
 * property name. An annotated setter with the same key pairs with each getter.
 */
package cn.velrivik.pay.data.request;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class CardAuthRequest {
	private String loginToken;
	private String cstNo;
	private String cardNo;
	private String cardPassword;
	private String encryptKey;
	private String cvv;

	/**
	 * The arguments are positional and all Strings, so two swapped values still compile. Keep the
	 * order loginToken, cstNo, cardNo, cardPassword, encryptKey, cvv. Nothing is checked, so null
	 * or empty values are stored as given.
	 */
	public CardAuthRequest(String loginToken, String cstNo, String cardNo,
			String cardPassword, String encryptKey, String cvv) {
		super();
		this.loginToken = loginToken;
		this.cstNo = cstNo;
		this.cardNo = cardNo;
		this.cardPassword = cardPassword;
		this.encryptKey = encryptKey;
		this.cvv = cvv;
	}

	@JsonProperty("cstNo")
	public String getCstNo() {
		return cstNo;
	}

	@JsonSetter("cstNo")
	public void setCstNo(String cstNo) {
		this.cstNo = cstNo;
	}

	@JsonProperty("loginToken")
	public String getLoginToken() {
		return loginToken;
	}

	@JsonSetter("loginToken")
	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}

	@JsonProperty("cardNo")
	public String getCardNo() {
		return cardNo;
	}

	@JsonSetter("cardNo")
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	@JsonProperty("cardPassword")
	public String getCardPassword() {
		return cardPassword;
	}

	@JsonSetter("cardPassword")
	public void setCardPassword(String cardPassword) {
		this.cardPassword = cardPassword;
	}

	@JsonProperty("encryptKey")
	public String getEncryptKey() {
		return encryptKey;
	}

	@JsonSetter("encryptKey")
	public void setEncryptKey(String encryptKey) {
		this.encryptKey = encryptKey;
	}

	@JsonProperty("cvv")
	public String getCvv() {
		return cvv;
	}

	@JsonSetter("cvv")
	public void setCvv(String cvv) {
		this.cvv = cvv;
	}

}
