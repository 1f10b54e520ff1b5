/*
 * Groups seven strings for a JSON request about the card given by preCardNo, including the paging
 * values pageIndex and pageRows. It extends ResponseVO, so any getters that class exposes are
 * serialized next to these seven. The constructor sets every field, and each getter and setter
 * pair carries the same explicit key.
 */
package cn.velrivik.pay.data.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

import cn.velrivik.pay.data.vo.ResponseVO;

public class CardQueryRequest extends ResponseVO implements Serializable {
	private String loginToken;
	private String preCardNo;
	private String Password;
	private String encryptKey;
	private String cvv2;
	/**
	 * pageIndex and pageRows stay strings and are sent as given. Nothing here parses them or
	 * checks their range, so "0", "-1" or "" all pass through.
	 */
	private String pageIndex;
	private String pageRows;

	public CardQueryRequest(String loginToken, String preCardNo,
			String password, String encryptKey, String cvv2, String pageIndex,
			String pageRows) {
		super();
		this.loginToken = loginToken;
		this.preCardNo = preCardNo;
		// The field is named Password with a capital P, so it needs no "this." here. The parameter
		// password differs from it only in case.
		Password = password;
		this.encryptKey = encryptKey;
		this.cvv2 = cvv2;
		this.pageIndex = pageIndex;
		this.pageRows = pageRows;
	}

	@JsonProperty("loginToken")
	public String getLoginToken() {
		return loginToken;
	}

	@JsonSetter("loginToken")
	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}

	@JsonProperty("preCardNo")
	public String getPreCardNo() {
		return preCardNo;
	}

	@JsonSetter("preCardNo")
	public void setPreCardNo(String preCardNo) {
		this.preCardNo = preCardNo;
	}

	/**
	 * The key is written as "Password" with a capital P. Without this annotation Jackson would
	 * derive "password" from getPassword, so removing it changes the wire format.
	 */
	@JsonProperty("Password")
	public String getPassword() {
		return Password;
	}

	@JsonSetter("Password")
	public void setPassword(String password) {
		Password = password;
	}

	@JsonProperty("encryptKey")
	public String getEncryptKey() {
		return encryptKey;
	}

	@JsonSetter("encryptKey")
	public void setEncryptKey(String encryptKey) {
		this.encryptKey = encryptKey;
	}

	@JsonProperty("cvv2")
	public String getCvv2() {
		return cvv2;
	}

	@JsonSetter("cvv2")
	public void setCvv2(String cvv2) {
		this.cvv2 = cvv2;
	}

	@JsonProperty("pageIndex")
	public String getPageIndex() {
		return pageIndex;
	}

	@JsonSetter("pageIndex")
	public void setPageIndex(String pageIndex) {
		this.pageIndex = pageIndex;
	}

	@JsonProperty("pageRows")
	public String getPageRows() {
		return pageRows;
	}

	@JsonSetter("pageRows")
	public void setPageRows(String pageRows) {
		this.pageRows = pageRows;
	}

}
