/*
 * Holds four text values and maps each to a JSON key of the same name through Jackson annotations:
 * the @JsonProperty on a getter names the key written on output, and the @JsonSetter on a setter
 * names the key read on input. It extends ResponseVO, so it can be used as that type, and
 * implements Serializable.
 */
package cn.velrivik.pay.data.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

import cn.velrivik.pay.data.vo.ResponseVO;

public class BankAccountRequest extends ResponseVO implements Serializable {

	private String loginToken;

	private String cstNo;

	private String bankId;

	private String account;

	/**
	 * This is the only constructor, and every field is stored exactly as passed, null included; no
	 * value is trimmed or checked.
	 */
	public BankAccountRequest(String loginToken, String cstNo, String bankId,
			String account) {
		this.loginToken = loginToken;
		this.cstNo = cstNo;
		this.bankId = bankId;
		this.account = account;
	}

	@JsonProperty("loginToken")
	public String getLoginToken() {
		return loginToken;
	}

	@JsonSetter("loginToken")
	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}

	@JsonProperty("cstNo")
	public String getCstNo() {
		return cstNo;
	}

	@JsonSetter("cstNo")
	public void setCstNo(String cstNo) {
		this.cstNo = cstNo;
	}

	@JsonProperty("bankId")
	public String getBankId() {
		return bankId;
	}

	@JsonSetter("bankId")
	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	@JsonProperty("account")
	public String getAccount() {
		return account;
	}

	@JsonSetter("account")
	public void setAccount(String account) {
		this.account = account;
	}

}
