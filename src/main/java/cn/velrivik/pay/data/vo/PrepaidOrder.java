/*
 * Response for a recharge or bill payment order: the order string, its signature and the handling
 * fee, each bound by Jackson to the JSON key of the same name through the annotated accessors.
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 充值缴费订单：订单串、签名与手续费
 */
public class PrepaidOrder extends ResponseVO implements Serializable {

	private static final long serialVersionUID = 1L;
	private String order;
	private String sign;
	/**
	 * Handling fee is held as a string; nothing here parses it or fixes its unit.
	 */
	private String factorage;

	@JsonProperty("order")
	public String getOrder() {
		return order;
	}

	@JsonSetter("order")
	public void setOrder(String order) {
		this.order = order;
	}

	@JsonProperty("sign")
	public String getSign() {
		return sign;
	}

	@JsonSetter("sign")
	public void setSign(String sign) {
		this.sign = sign;
	}

	@JsonProperty("factorage")
	public String getFactorage() {
		return factorage;
	}

	@JsonSetter("factorage")
	public void setFactorage(String factorage) {
		this.factorage = factorage;
	}
}
