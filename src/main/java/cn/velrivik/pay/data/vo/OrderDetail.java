/*
 * Describes one transaction in detail as six string fields, each mapped by Jackson 1.x to a JSON
 * key of the same spelling. Compared with the summary type it adds productName and rcvCstName but
 * has no orderType.
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 流水详情
 */
public class OrderDetail extends ResponseVO implements Serializable {

	private String productName;
	private String orderId;
	private String orderAmount;
	private String orderStatus;
	private String createtime;
	private String rcvCstName;

	@JsonProperty("productName")
	public String getProductName() {
		return productName;
	}

	@JsonSetter("productName")
	public void setProductName(String productName) {
		this.productName = productName;
	}

	@JsonProperty("orderId")
	public String getOrderId() {
		return orderId;
	}

	@JsonSetter("orderId")
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * The amount is kept as the string received, so any arithmetic or formatting must parse it
	 * first.
	 */
	@JsonProperty("orderAmount")
	public String getOrderAmount() {
		return orderAmount;
	}

	@JsonSetter("orderAmount")
	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}

	@JsonProperty("orderStatus")
	public String getOrderStatus() {
		return orderStatus;
	}

	@JsonSetter("orderStatus")
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	/**
	 * The key is the all-lower-case "createtime"; a getter renamed to camel case keeps this key
	 * only through the annotation.
	 */
	@JsonProperty("createtime")
	public String getCreatetime() {
		return createtime;
	}

	@JsonSetter("createtime")
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	@JsonProperty("rcvCstName")
	public String getRcvCstName() {
		return rcvCstName;
	}

	@JsonSetter("rcvCstName")
	public void setRcvCstName(String rcvCstName) {
		this.rcvCstName = rcvCstName;
	}

}
