/*
 * Pairs a customer number with a login token under the JSON keys cstNo and loginToken, and extends
 * ResponseVO while implementing Serializable.
 */
package cn.velrivik.pay.data.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

import cn.velrivik.pay.data.vo.ResponseVO;

public class CustomerTokenRequest extends ResponseVO implements Serializable {

	private String cstNo;
	private String loginToken;

	/**
	 * Here cstNo comes first, while BankAccountRequest takes loginToken first. Both are Strings,
	 * so swapping them still compiles.
	 */
	public CustomerTokenRequest(String cstNo, String loginToken) {
		this.cstNo = cstNo;
		this.loginToken = loginToken;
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

}
