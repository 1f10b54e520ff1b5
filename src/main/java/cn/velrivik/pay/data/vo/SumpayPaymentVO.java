/*
 * Payment result that carries the account balance after payment as a string, mapped by Jackson to
 * the JSON key balance.
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 支付结果：支付后的账户余额
 */
public class SumpayPaymentVO extends ResponseVO implements Serializable {

	private static final long serialVersionUID = 1L;
	private String balance;

	@JsonProperty("balance")
	public String getBalance() {
		return balance;
	}

	@JsonSetter("balance")
	public void setBalance(String balance) {
		this.balance = balance;
	}
}
