/*
 * Groups a login token, cstNo and a card identifier for a JSON request. It extends ResponseVO, so
 * any getters that class exposes are serialized alongside these three.
 */
package cn.velrivik.pay.data.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

import cn.velrivik.pay.data.vo.ResponseVO;

public class CustomerCardBindRequest extends ResponseVO implements Serializable {
	private String loginToken;
	private String cstNo;
	private String cardID;

	public CustomerCardBindRequest(String loginToken, String cstNo,
			String cardID) {
		super();
		this.loginToken = loginToken;
		this.cstNo = cstNo;
		this.cardID = cardID;
	}

	@JsonProperty("loginToken")
	public String getLoginToken() {
		return loginToken;
	}

	@JsonSetter("loginToken")
	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}

	@JsonProperty("cstNo")
	public String getCstNo() {
		return cstNo;
	}

	@JsonSetter("cstNo")
	public void setCstNo(String cstNo) {
		this.cstNo = cstNo;
	}

	/**
	 * The Java property is cardID but the JSON key is "cardNo". Renaming the field or its
	 * accessors leaves the key unchanged; editing both annotations changes it.
	 */
	@JsonProperty("cardNo")
	public String getCardID() {
		return cardID;
	}

	@JsonSetter("cardNo")
	public void setCardID(String cardID) {
		this.cardID = cardID;
	}

}
