/*
 * Groups preCardNo, card password, encryptKey and cvv into one JSON request. It extends
 * ResponseVO, so any getters that class exposes are serialized next to these four. The constructor
 * sets the values, and each keeps the key named on its getter.
 */
package cn.velrivik.pay.data.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

import cn.velrivik.pay.data.vo.ResponseVO;

public class PreCardPasswordRequest extends ResponseVO implements Serializable {
	private String preCardNo;
	private String cardPwd;
	private String encryptKey;
	private String cvv;

	/**
	 * The order is preCardNo, cardPwd, encryptKey, cvv, all Strings, so a swap still compiles;
	 * nothing is checked.
	 */
	public PreCardPasswordRequest(String preCardNo, String cardPwd,
			String encryptKey, String cvv) {
		super();
		this.preCardNo = preCardNo;
		this.cardPwd = cardPwd;
		this.encryptKey = encryptKey;
		this.cvv = cvv;
	}

	@JsonProperty("preCardNo")
	public String getPreCardNo() {
		return preCardNo;
	}

	@JsonSetter("preCardNo")
	public void setPreCardNo(String preCardNo) {
		this.preCardNo = preCardNo;
	}

	@JsonProperty("cardPwd")
	public String getCardPwd() {
		return cardPwd;
	}

	@JsonSetter("cardPwd")
	public void setCardPwd(String cardPwd) {
		this.cardPwd = cardPwd;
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
