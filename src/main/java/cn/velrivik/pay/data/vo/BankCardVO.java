/*
 * Describes one bank card with bank ID, card ID, bank name and card number as strings. Being
 * Serializable lets it go through Java serialization inside AccountLimitVO's card list.
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class BankCardVO implements Serializable {
	private String bankID;
	private String cardID;
	private String bankName;
	private String cardNo;
	
	@JsonProperty("bankID")
	public String getBankID() {
		return bankID;
	}
	
	@JsonProperty("bankID")
	public void setBankID(String bankID) {
		this.bankID = bankID;
	}
	
	@JsonProperty("cardID")
	public String getCardID() {
		return cardID;
	}
	
	@JsonSetter("cardID")
	public void setCardID(String cardID) {
		this.cardID = cardID;
	}
	
	@JsonProperty("bankName")
	public String getBankName() {
		return bankName;
	}
	
	@JsonSetter("bankName")
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	
	@JsonProperty("cardNo")
	public String getCardNo() {
		return cardNo;
	}
	
	@JsonSetter("cardNo")
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
}
