/*
 * Carries seven text values, a login token, a customer number and the opening details of a bank
 * card, each behind a getter and setter whose Jackson annotations fix the JSON key to the field
 * name. Unlike several requests in this package it does not extend ResponseVO and only implements
 * Serializable. No value is checked or converted: the constructor and setters store what they
 * receive.
 */
package cn.velrivik.pay.data.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class BankCardOpenRequest implements Serializable {

	private String loginToken;

	private String cstNo;

	private String openName;

	private String openBankId;

	private String openBankCity;

	private String openBankName;

	private String bankCardNo;

	/**
	 * All seven parameters are Strings, so swapping openBankCity and openBankName still compiles
	 * and puts each value in the other's field.
	 */
	public BankCardOpenRequest(String loginToken, String cstNo,
			String openName, String openBankId, String openBankCity,
			String openBankName, String bankCardNo) {
		this.loginToken = loginToken;
		this.cstNo = cstNo;
		this.openName = openName;
		this.openBankId = openBankId;
		this.openBankCity = openBankCity;
		this.openBankName = openBankName;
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

	@JsonProperty("openName")
	public String getOpenName() {
		return openName;
	}

	@JsonSetter("openName")
	public void setOpenName(String openName) {
		this.openName = openName;
	}

	@JsonProperty("openBankId")
	public String getOpenBankId() {
		return openBankId;
	}

	@JsonSetter("openBankId")
	public void setOpenBankId(String openBankId) {
		this.openBankId = openBankId;
	}

	@JsonProperty("openBankCity")
	public String getOpenBankCity() {
		return openBankCity;
	}

	@JsonSetter("openBankCity")
	public void setOpenBankCity(String openBankCity) {
		this.openBankCity = openBankCity;
	}

	@JsonProperty("openBankName")
	public String getOpenBankName() {
		return openBankName;
	}

	@JsonSetter("openBankName")
	public void setOpenBankName(String openBankName) {
		this.openBankName = openBankName;
	}

	/**
	 * The card number stays a String, so any leading zeros are kept as typed and are not lost to
	 * numeric conversion.
	 */
	@JsonProperty("bankCardNo")
	public String getBankCardNo() {
		return bankCardNo;
	}

	@JsonSetter("bankCardNo")
	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}

}
