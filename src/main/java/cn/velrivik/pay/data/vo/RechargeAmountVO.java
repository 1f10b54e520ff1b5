/*
 * Describes one recharge denomination: a rechargeType, a rechargeAmount and a paymentAmount, all
 * strings under keys equal to their field names. OilRechargeInfoVO lists these under "amounts".
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 充值面额
 * 
 */
public class RechargeAmountVO extends ResponseVO implements Serializable {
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
	 * The two amounts are separate strings that nothing here relates; rechargeAmount "100" and
	 * paymentAmount "98" are stored exactly as given.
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
