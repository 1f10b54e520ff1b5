/*
 * Pairs a login token with a telephone number, serialized under "loginToken" and "telNo".
 */
package cn.velrivik.pay.data.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class MobileQueryRequest implements Serializable{

	private String loginToken;
	private String telNo;
	
	/**
	 * Stores both strings without validation; the caller is responsible for formatting the number.
	 */
	public MobileQueryRequest(String loginToken, String telNo) {
		this.loginToken = loginToken;
		this.telNo = telNo;
	}
	
	@JsonProperty("loginToken")
	public String getLoginToken() {
		return loginToken;
	}
	
	@JsonSetter("loginToken")
	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}
	
	@JsonProperty("telNo")
	public String getTelNo() {
		return telNo;
	}
	
	@JsonSetter("telNo")
	public void setTelNo(String telNo) {
		this.telNo = telNo;
	}
	
}
