/*
 * Holds the login token, customer number, bank identifier and card number for a card-level call,
 * each written and read by Jackson under the key named in its annotations.
 */
package cn.velrivik.pay.data.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

import cn.velrivik.pay.data.vo.ResponseVO;

public class BankCardRequest extends ResponseVO implements Serializable{

	private String loginToken;
	private String cstNo;
	private String bankId;
	private String bankCardNo;
	
	public BankCardRequest(String loginToken, String cstNo, String bankId, String bankCardNo) {
		// Runs the ResponseVO no-argument constructor before the four fields are set; Java would
		// make the same call implicitly.
		super();
		this.loginToken = loginToken;
		this.cstNo = cstNo;
		this.bankId = bankId;
		this.bankCardNo = bankCardNo;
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
	 * This key is "bankId" with a lowercase d, unlike the "bankID" key in BankCardBindRequest.
	 */
	@JsonProperty("bankId")
	public String getBankId() {
		return bankId;
	}
	
	@JsonSetter("bankId")
	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	@JsonProperty("bankCardNo")
	public String getBankCardNo() {
		return bankCardNo;
	}
	
	@JsonSetter("bankCardNo")
	public void setbankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}
	
	
}
