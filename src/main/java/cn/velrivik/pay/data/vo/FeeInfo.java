/*
 * A reply body carrying a fee and an account name, bound to the JSON keys fee and accountName on
 * top of the fields inherited from ResponseVO.
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 转账手续费与收款人户名
 */
public class FeeInfo extends ResponseVO implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Kept exactly as sent, as a string, so formatting or arithmetic is left to the caller.
	 */
	private String fee;
	private String accountName;

	@JsonProperty("fee")
	public String getFee() {
		return fee;
	}

	@JsonSetter("fee")
	public void setFee(String fee) {
		this.fee = fee;
	}

	@JsonProperty("accountName")
	public String getAccountName() {
		return accountName;
	}

	@JsonSetter("accountName")
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
}
