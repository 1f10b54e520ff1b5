/*
 * Holds a customer number and login token, each written and read under its own field name as the
 * JSON key through Jackson 1.x annotations.
 */
package cn.velrivik.pay.data.request;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class SessionRequest {

	private String cstNo;
	private String loginToken;

	/**
	 * Takes cstNo before loginToken.
	 */
	public SessionRequest(String cstNo, String loginToken) {
		this.cstNo = cstNo;
		this.loginToken = loginToken;
	}

	public @JsonProperty("cstNo")
	String getCstNo() {
		return cstNo;
	}

	public @JsonSetter("cstNo")
	void setCstNo(String cstNo) {
		this.cstNo = cstNo;
	}

	public @JsonProperty("loginToken")
	String getLoginToken() {
		return loginToken;
	}

	public @JsonSetter("loginToken")
	void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}
}
