/*
 * Maps one bank card entry of a JSON response to four string fields through Jackson 1.x
 * annotations, so every value, identifiers included, stays a string.
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class BankCard extends ResponseVO implements Serializable {

	private String cardId;
	private String cardNo;
	private String bankId;
	private String bankName;

	/**
	 * The JSON keys "cardID" and "bankID" use upper-case "ID", unlike the Java names; the
	 * annotation string, not the method name, fixes each key.
	 */
	@JsonProperty("cardID")
	public String getCardId() {
		return cardId;
	}

	@JsonSetter("cardID")
	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	@JsonProperty("cardNo")
	public String getCardNo() {
		return cardNo;
	}

	@JsonSetter("cardNo")
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	@JsonProperty("bankID")
	public String getBankId() {
		return bankId;
	}

	@JsonSetter("bankID")
	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	@JsonProperty("bankName")
	public String getBankName() {
		return bankName;
	}

	@JsonSetter("bankName")
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

}
