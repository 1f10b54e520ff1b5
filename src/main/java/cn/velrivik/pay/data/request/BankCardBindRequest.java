/*
 * Carries the eight string values of a card-binding call (login token, customer number, bank
 * identifier and name, ID number, card number, mobile number and SMS signature) and exposes each
 * to Jackson under a key equal to its field name. Each getter's @JsonProperty fixes the key used
 * on output, and the matching @JsonSetter binds the same key on input. Renaming a Java method
 * therefore leaves the wire format unchanged.
 */
package cn.velrivik.pay.data.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

import cn.velrivik.pay.data.vo.ResponseVO;

public class BankCardBindRequest extends ResponseVO implements Serializable{

	private String loginToken;
	private String cstNo;
	private String bankID;
	private String bankName;
	private String idNo;
	private String bankCardNo;
	private String mobileNo;
	private String smsSign;
	
	/**
	 * Assigns every field from its argument. No value is checked, so null or empty strings are
	 * stored and later written out as given.
	 */
	public BankCardBindRequest(String loginToken,String cstNo,String bankID,String bankName,String idNo,String bankCardNo,String mobileNo,String smsSign){
		this.loginToken = loginToken;
		this.cstNo = cstNo;
		this.bankID = bankID;
		this.bankName = bankName;
		this.idNo = idNo;
		this.bankCardNo = bankCardNo;
		this.mobileNo = mobileNo;
		this.smsSign = smsSign;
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
	 * The key keeps the capital "ID" spelling, while BankCardRequest uses "bankId", so the two
	 * classes send this value under different keys.
	 */
	@JsonProperty("bankID")
	public String getBankID() {
		return bankID;
	}

	@JsonSetter("bankID")
	public void setBankID(String bankID) {
		this.bankID = bankID;
	}

	@JsonProperty("bankName")
	public String getBankName() {
		return bankName;
	}

	@JsonSetter("bankName")
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	@JsonProperty("idNo")
	public String getIdNo() {
		return idNo;
	}

	@JsonSetter("idNo")
	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	@JsonProperty("bankCardNo")
	public String getBankCardNo() {
		return bankCardNo;
	}

	@JsonSetter("bankCardNo")
	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}

	@JsonProperty("mobileNo")
	public String getMobileNo() {
		return mobileNo;
	}

	@JsonSetter("mobileNo")
	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	@JsonProperty("smsSign")
	public String getSmsSign() {
		return smsSign;
	}

	@JsonSetter("smsSign")
	public void setSmsSign(String smsSign) {
		this.smsSign = smsSign;
	}
}
