/*
 * Describes one supported bank; the fields bankID and bankName are exposed under the JSON keys
 * "openBankID" and "openBankName", which match the accessor names rather than the field names.
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 支持的银行
 */
public class OpenBank extends ResponseVO implements Serializable {

	private String bankID;
	private String bankName;

	@JsonProperty("openBankName")
	public String getOpenBankName() {
		return bankName;
	}

	@JsonSetter("openBankName")
	public void setOpenBankName(String bankName) {
		this.bankName = bankName;
	}

	@JsonProperty("openBankID")
	public String getOpenBankID() {
		return bankID;
	}

	@JsonSetter("openBankID")
	public void setOpenBankID(String bankID) {
		this.bankID = bankID;
	}

}
