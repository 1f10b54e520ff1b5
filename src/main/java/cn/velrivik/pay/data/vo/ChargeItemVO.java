/*
 * Represents one entry of a charge list, holding only the "buynumber" string; ChargeProductListVO
 * collects these under "chargeList".
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 充值信息
 * 
 */
public class ChargeItemVO extends ResponseVO implements Serializable {
	private String buynumber;

	@JsonProperty("buynumber")
	public String getBuynumber() {
		return buynumber;
	}

	@JsonSetter("buynumber")
	public void setBuynumber(String buynumber) {
		this.buynumber = buynumber;
	}
}
