/*
 * Carries one balance string under the uppercase key "BALANCE". Keys are case-sensitive, so a
 * lowercase "balance" leaves it null.
 */
package cn.velrivik.pay.data.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class BalanceVO extends ResponseVO {
	private String balance;
	
	@JsonProperty("BALANCE")
	public String getBalance() {
		return balance;
	}
	
	@JsonSetter("BALANCE")
	public void setBalance(String balance) {
		this.balance = balance;
	}
}
