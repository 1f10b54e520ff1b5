/*
 * Holds a mobile top-up order string and its signature as a response object; Jackson maps the JSON
 * keys order and sign onto the two fields through the annotated getters and setters.
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 手机充值订单：订单串与签名
 */
public class MobilePrepaidOrder extends ResponseVO implements Serializable {

	private static final long serialVersionUID = 1L;
	private String order;
	private String sign;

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
}
