/*
 * Has the same shape as the phone query plus a recharge type: login token, telephone number and
 * recharge type, each bound to a Jackson key of the same name.
 */
package cn.velrivik.pay.data.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class MobileRechargeRequest implements Serializable{
	
	private String loginToken;
	private String telNo;
	private String rechargeType;
	
	
	/**
	 * Arguments come in the order token, number, type. All three are strings, so an out-of-order
	 * call compiles and sends wrong values.
	 */
	public MobileRechargeRequest(String loginToken, String telNo, String rechargeType) {
		this.loginToken = loginToken;
		this.telNo = telNo;
		this.rechargeType = rechargeType;
	}


	/**
	 * The recharge type is an opaque string here; no allowed set of values is enforced.
	 */
	@JsonProperty("rechargeType")
	public String getRechargeType() {
		return rechargeType;
	}

	@JsonSetter("rechargeType")
	public void setRechargeType(String rechargeType) {
		this.rechargeType = rechargeType;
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
