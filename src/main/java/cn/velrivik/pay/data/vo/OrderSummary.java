/*
 * Describes one transaction in brief as five string fields, each bound by Jackson 1.x to a JSON
 * key of the same spelling; it shares orderId, orderAmount, orderStatus and createtime with the
 * detail type and adds orderType.
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 流水概况
 */
public class OrderSummary extends ResponseVO implements Serializable {

	private String orderId;
	private String orderType;
	private String orderAmount;
	private String orderStatus;
	private String createtime;

	@JsonProperty("orderId")
	public String getOrderId() {
		return orderId;
	}

	@JsonSetter("orderId")
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * orderType and orderStatus are free strings; no set of allowed values is checked here, so
	 * whatever the response sends is kept.
	 */
	@JsonProperty("orderType")
	public String getOrderType() {
		return orderType;
	}

	@JsonSetter("orderType")
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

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

	@JsonProperty("createtime")
	public String getCreatetime() {
		return createtime;
	}

	@JsonSetter("createtime")
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

}
