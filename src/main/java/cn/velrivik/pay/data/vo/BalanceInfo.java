/*
 * A reply body that adds a card number and a balance to ResponseVO, each bound to the JSON key of
 * the same name.
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 商盟卡余额
 */
public class BalanceInfo extends ResponseVO implements Serializable {

	private static final long serialVersionUID = 1L;
	private String cardNo;
	/**
	 * The balance stays a string, so any arithmetic needs parsing first. It is null when the reply
	 * lacks the key.
	 */
	private String balance;

	@JsonProperty("cardNo")
	public String getCardNo() {
		return cardNo;
	}

	@JsonSetter("cardNo")
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	@JsonProperty("balance")
	public String getBalance() {
		return balance;
	}

	@JsonSetter("balance")
	public void setBalance(String balance) {
		this.balance = balance;
	}
}
