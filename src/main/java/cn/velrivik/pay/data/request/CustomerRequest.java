/*
 * Pairs a customer number with a login token for calls that need only those two values, and maps
 * them to the keys "cstNo" and "loginToken".
 */
package cn.velrivik.pay.data.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class CustomerRequest implements Serializable{

	private String cstNo;
	private String loginToken;
	
	/**
	 * Takes the customer number before the token, the reverse of most other requests here. Both
	 * are strings, so swapped arguments compile and send the wrong values.
	 */
	public CustomerRequest(String cstNo,String loginToken){
		this.cstNo = cstNo;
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
	
	
	@JsonProperty("loginToken")
	public String getLoginToken() {
		return loginToken;
	}
	
	@JsonSetter("loginToken")
	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}
	
	
	
}
