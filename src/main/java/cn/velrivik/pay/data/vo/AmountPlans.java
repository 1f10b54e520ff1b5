/*
 * Holds the list of recharge plans from a response, read from and written to the JSON key "plans"
 * through Jackson 1.x annotations on its accessor pair.
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 支付计划数据
 */
public class AmountPlans extends ResponseVO implements Serializable {

	private List<RechargeAmount> amounts;

	@JsonProperty("plans")
	public List<RechargeAmount> getAmounts() {
		return amounts;
	}

	@JsonSetter("plans")
	public void setAmounts(List<RechargeAmount> amounts) {
		this.amounts = amounts;
	}

}
