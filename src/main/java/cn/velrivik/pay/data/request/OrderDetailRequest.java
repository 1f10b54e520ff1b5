/*
 * Carries a login token and an order id for an order-detail call, bound to the keys "loginToken"
 * and "orderId".
 */
package cn.velrivik.pay.data.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class OrderDetailRequest implements Serializable{
	
	private String loginToken;
	private String orderId;
	
	/**
	 * Has the same fields and keys as OrderRequest, so both produce identical JSON for the same
	 * values.
	 */
	public OrderDetailRequest(String loginToken ,String orderId){
		this.loginToken = loginToken;
		this.orderId = orderId;
	}
	
	@JsonProperty("loginToken")
	public String getLoginToken() {
		return loginToken;
	}
	
	@JsonSetter("loginToken")
	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}
	
	
	@JsonProperty("orderId")
	public String getOrderId() {
		return orderId;
	}
	
	@JsonSetter("orderId")
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	
	
	
}
