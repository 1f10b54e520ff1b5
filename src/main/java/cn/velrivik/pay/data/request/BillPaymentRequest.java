/*
 * Groups the inputs of a bill-payment call (login token, customer id, subject type, area, public
 * unit data, account number, fee amount and remind date) as plain strings and maps each one to a
 * Jackson key. Amounts and dates are strings, so no numeric or date parsing happens here, and
 * whatever text the caller passes is written out verbatim. Unlike the bank-card requests, it does
 * not extend ResponseVO.
 */
package cn.velrivik.pay.data.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class BillPaymentRequest implements Serializable{
	
	private String loginToken;
	private String customerId;
	private String subjectTypeValue;
	private String areaValue;
	private String publicUnitData;
	/**
	 * The field starts with a capital A, and its annotations use "AccountNoValue" as the key, so
	 * this is the only capitalised key in the class.
	 */
	private String AccountNoValue;
	private String feeAmountValue;
	private String remindDate;
	/**
	 * Stores every argument as given; a fee such as "12.50" or an empty remind date passes through
	 * unchanged.
	 */
	public BillPaymentRequest(String loginToken,String customerId,
			String subjectTypeValue,String areaValue,String publicUnitData,
			String AccountNoValue, String feeAmountValue,String remindDate) {
		
		this.loginToken = loginToken;
		this.customerId = customerId;
		this.subjectTypeValue = subjectTypeValue;
		this.areaValue = areaValue;
		this.publicUnitData = publicUnitData;
		this.AccountNoValue = AccountNoValue;
		this.feeAmountValue = feeAmountValue;
		this.remindDate = remindDate;
		
	}
	@JsonProperty("loginToken")
	public String getLoginToken() {
		return loginToken;
	}
	@JsonSetter("loginToken")
	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}
	@JsonProperty("customerId")
	public String getCustomerId() {
		return customerId;
	}
	@JsonSetter("customerId")
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	@JsonProperty("subjectTypeValue")
	public String getSubjectTypeValue() {
		return subjectTypeValue;
	}
	@JsonSetter("subjectTypeValue")
	public void setSubjectTypeValue(String subjectTypeValue) {
		this.subjectTypeValue = subjectTypeValue;
	}
	@JsonProperty("areaValue")
	public String getAreaValue() {
		return areaValue;
	}
	@JsonSetter("areaValue")	
	public void setAreaValue(String areaValue) {
		this.areaValue = areaValue;
	}
	@JsonProperty("publicUnitData")
	public String getPublicUnitData() {
		return publicUnitData;
	}
	@JsonSetter("publicUnitData")
	public void setPublicUnitData(String publicUnitData) {
		this.publicUnitData = publicUnitData;
	}
	@JsonProperty("AccountNoValue")
	public String getAccountNoValue() {
		return AccountNoValue;
	}
	@JsonSetter("AccountNoValue")
	public void setAccountNoValue(String accountNoValue) {
		AccountNoValue = accountNoValue;
	}
	@JsonProperty("feeAmountValue")
	public String getFeeAmountValue() {
		return feeAmountValue;
	}
	@JsonSetter("feeAmountValue")
	public void setFeeAmountValue(String feeAmountValue) {
		this.feeAmountValue = feeAmountValue;
	}
	@JsonProperty("remindDate")
	public String getRemindDate() {
		return remindDate;
	}
	@JsonSetter("remindDate")
	public void setRemindDate(String remindDate) {
		this.remindDate = remindDate;
	}
	
	

}
