/*
 * Holds a card number, card password and cvv as three strings. The constructor sets them once, and
 * they are exposed through getters whose JSON keys are cardNo, cardPasswd and cvv.
 */
package cn.velrivik.pay.data.request;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class CardVerifyRequest {
	private String cardNo;
	private String cardPasswd;
	private String cvv;

	/**
	 * The order is cardNo, cardPasswd, cvv; the values are stored without any check.
	 */
	public CardVerifyRequest(String cardNo, String cardPasswd, String cvv) {
		super();
		this.cardNo = cardNo;
		this.cardPasswd = cardPasswd;
		this.cvv = cvv;
	}

	@JsonProperty("cardNo")
	public String getCardNo() {
		return cardNo;
	}

	@JsonSetter("cardNo")
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	@JsonProperty("cardPasswd")
	public String getCardPasswd() {
		return cardPasswd;
	}

	@JsonSetter("cardPasswd")
	public void setCardPasswd(String cardPasswd) {
		this.cardPasswd = cardPasswd;
	}

	@JsonProperty("cvv")
	public String getCvv() {
		return cvv;
	}

	@JsonSetter("cvv")
	public void setCvv(String cvv) {
		this.cvv = cvv;
	}

}
