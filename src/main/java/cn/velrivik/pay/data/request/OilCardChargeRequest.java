/*
 * Carries nine strings for a JSON oil card charge request: login token, provinceValue,
 * provinceRetData, oil card number, charge amount, customer id, charge method, SMS code and mobile
 * number. One constructor sets all nine. Each value goes out under the key on its getter, which
 * matches its Java property name. Nothing is parsed or validated here, so amounts and codes stay
 * text exactly as supplied.
 */
package cn.velrivik.pay.data.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class OilCardChargeRequest implements Serializable {
	private String loginToken;
	/**
	 * provinceValue and provinceRetData are separate keys; setting one never changes the other.
	 */
	private String provinceValue;
	private String provinceRetData;
	private String oilCardNoValue;
	/**
	 * This value is kept as text, so "100" and "100.00" remain distinct and are sent as written.
	 */
	private String chargeAmountValue;
	private String customerId;
	private String chargeMethod;
	private String smsCodeValue;
	private String mobileNo;

	/**
	 * Nine positional String arguments, so the compiler cannot catch two swapped values. Keep
	 * callers in the order loginToken, provinceValue, provinceRetData, oilCardNoValue,
	 * chargeAmountValue, customerId, chargeMethod, smsCodeValue, mobileNo.
	 */
	public OilCardChargeRequest(String loginToken, String provinceValue,
			String provinceRetData, String oilCardNoValue,
			String chargeAmountValue, String customerId, String chargeMethod,
			String smsCodeValue,String mobileNo) {
		super();
		this.loginToken = loginToken;
		this.provinceValue = provinceValue;
		this.provinceRetData = provinceRetData;
		this.oilCardNoValue = oilCardNoValue;
		this.chargeAmountValue = chargeAmountValue;
		this.customerId = customerId;
		this.chargeMethod = chargeMethod;
		this.smsCodeValue = smsCodeValue;
		this.mobileNo = mobileNo;
	}

	@JsonProperty("loginToken")
	public String getLoginToken() {
		return loginToken;
	}

	@JsonSetter("loginToken")
	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}

	@JsonProperty("provinceValue")
	public String getProvinceValue() {
		return provinceValue;
	}

	@JsonSetter("provinceValue")
	public void setProvinceValue(String provinceValue) {
		this.provinceValue = provinceValue;
	}

	@JsonProperty("provinceRetData")
	public String getProvinceRetData() {
		return provinceRetData;
	}

	@JsonSetter("provinceRetData")
	public void setProvinceRetData(String provinceRetData) {
		this.provinceRetData = provinceRetData;
	}

	@JsonProperty("oilCardNoValue")
	public String getOilCardNoValue() {
		return oilCardNoValue;
	}

	@JsonSetter("oilCardNoValue")
	public void setOilCardNoValue(String oilCardNoValue) {
		this.oilCardNoValue = oilCardNoValue;
	}

	@JsonProperty("chargeAmountValue")
	public String getChargeAmountValue() {
		return chargeAmountValue;
	}

	@JsonSetter("chargeAmountValue")
	public void setChargeAmountValue(String chargeAmountValue) {
		this.chargeAmountValue = chargeAmountValue;
	}

	@JsonProperty("customerId")
	public String getCustomerId() {
		return customerId;
	}

	@JsonSetter("customerId")
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	@JsonProperty("chargeMethod")
	public String getChargeMethod() {
		return chargeMethod;
	}

	@JsonSetter("chargeMethod")
	public void setChargeMethod(String chargeMethod) {
		this.chargeMethod = chargeMethod;
	}

	@JsonProperty("smsCodeValue")
	public String getSmsCodeValue() {
		return smsCodeValue;
	}

	@JsonSetter("smsCodeValue")
	public void setSmsCodeValue(String smsCodeValue) {
		this.smsCodeValue = smsCodeValue;
	}

	/**
	 * The key is "mobileNo", the same key name that PayPasswordSmsRequest uses for its mobile
	 * number.
	 */
	@JsonProperty("mobileNo")
	public String getMobileNo() {
		return mobileNo;
	}

	@JsonSetter("mobileNo")
	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

}
