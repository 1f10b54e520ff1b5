/*
 * Carries a customer number, a card ID, an amount, a payment password and an encryptKey value,
 * each under a camelCase JSON key fixed by Jackson annotations. It implements Serializable but
 * does not extend ResponseVO.
 */
package cn.velrivik.pay.data.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class PaymentRequest implements Serializable {

	private String cstNo;

	private String cardID;

	/**
	 * The amount is text and is stored exactly as passed, so "10.50" stays "10.50", with no
	 * parsing, rounding or currency handling in this class.
	 */
	private String amount;

	private String paymentPwd;

	private String encryptKey;

	public PaymentRequest(String cstNo, String cardID, String amount,
			String paymentPwd, String encryptKey) {
		this.cstNo = cstNo;
		this.cardID = cardID;
		this.amount = amount;
		this.paymentPwd = paymentPwd;
		this.encryptKey = encryptKey;
	}

	@JsonProperty("cstNo")
	public String getCstNo() {
		return cstNo;
	}

	@JsonSetter("cstNo")
	public void setCstNo(String cstNo) {
		this.cstNo = cstNo;
	}

	@JsonProperty("cardID")
	public String getCardID() {
		return cardID;
	}

	@JsonSetter("cardID")
	public void setCardID(String cardID) {
		this.cardID = cardID;
	}

	@JsonProperty("amount")
	public String getAmount() {
		return amount;
	}

	@JsonSetter("amount")
	public void setAmount(String amount) {
		this.amount = amount;
	}

	@JsonProperty("paymentPwd")
	public String getPaymentPwd() {
		return paymentPwd;
	}

	@JsonSetter("paymentPwd")
	public void setPaymentPwd(String paymentPwd) {
		this.paymentPwd = paymentPwd;
	}

	@JsonProperty("encryptKey")
	public String getEncryptKey() {
		return encryptKey;
	}

	@JsonSetter("encryptKey")
	public void setEncryptKey(String encryptKey) {
		this.encryptKey = encryptKey;
	}

}
