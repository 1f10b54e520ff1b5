/*
 * Describes one recharge plan entry, listed inside the plans response, with its type, recharge
 * amount and payment amount held as strings under JSON keys matching the field names.
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 充值计划数据
 */
public class RechargeAmount extends ResponseVO implements Serializable {

	private String rechargeType;
	private String rechargeAmount;
	private String paymentAmount;

	@JsonProperty("rechargeType")
	public String getRechargeType() {
		return rechargeType;
	}

	@JsonSetter("rechargeType")
	public void setRechargeType(String rechargeType) {
		this.rechargeType = rechargeType;
	}

	@JsonProperty("rechargeAmount")
	public String getRechargeAmount() {
		return rechargeAmount;
	}

	@JsonSetter("rechargeAmount")
	public void setRechargeAmount(String rechargeAmount) {
		this.rechargeAmount = rechargeAmount;
	}

	/**
	 * The payment amount is stored separately from the recharge amount; nothing here relates the
	 * two, so any difference between them comes from the response as sent.
	 */
	@JsonProperty("paymentAmount")
	public String getPaymentAmount() {
		return paymentAmount;
	}

	@JsonSetter("paymentAmount")
	public void setPaymentAmount(String paymentAmount) {
		this.paymentAmount = paymentAmount;
	}

}
