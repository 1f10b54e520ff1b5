/*
 * Holds a login token and an order id under the keys "loginToken" and "orderId"; its JSON shape
 * matches OrderDetailRequest.
 */
package cn.velrivik.pay.data.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class OrderRequest implements Serializable{
	
	private String loginToken;
	private String orderId;
	
	/**
	 * Stores both values as passed, with no check that the order id is non-empty.
	 */
	public OrderRequest(String loginToken,String orderId){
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
