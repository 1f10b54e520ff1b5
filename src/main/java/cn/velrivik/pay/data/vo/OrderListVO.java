/*
 * Holds a page of order results: a totalRows count kept as a string and the list of OrderSummary
 * entries.
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 订单结果列表
 * 
 */
public class OrderListVO extends ResponseVO implements Serializable {
	private String totalRows;
	private List<OrderSummary> order;
	
	@JsonProperty("totalRows")
	public String getTotalRows() {
		return totalRows;
	}
	
	@JsonSetter("totalRows")
	public void setTotalRows(String totalRows) {
		this.totalRows = totalRows;
	}
	
	/**
	 * The JSON key is the plural "orders" while the field and accessors say order. Renaming the
	 * field leaves the key unchanged; only changing this annotation and the setter's changes it.
	 */
	@JsonProperty("orders")
	public List<OrderSummary> getOrder() {
		return order;
	}
	
	@JsonSetter("orders")
	public void setOrder(List<OrderSummary> order) {
		this.order = order;
	}
}
