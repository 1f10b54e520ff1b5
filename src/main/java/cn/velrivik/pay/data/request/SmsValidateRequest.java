/*
 * Serializes to a JSON object with the single key mobileNo, the phone number the code is sent to.
 */
package cn.velrivik.pay.data.request;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 发送短信验证码：手机号
 */
public class SmsValidateRequest {

	private String mobileNo;

	/**
	 * The number is stored as given, with no format check here.
	 */
	public SmsValidateRequest(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public @JsonProperty("mobileNo")
	String getMobileNo() {
		return mobileNo;
	}

	public @JsonSetter("mobileNo")
	void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}
}
