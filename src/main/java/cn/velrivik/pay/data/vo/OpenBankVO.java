/*
 * Pairs an opening bank's name with its ID, both strings under keys equal to their field names.
 * Although it is a single list element, it extends ResponseVO just as the wrapper OpenBankListVO
 * does.
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 开户行
 */
public class OpenBankVO extends ResponseVO implements Serializable {
	private String openBankName;
	private String openBankID;
	
	@JsonProperty("openBankName")
	public String getOpenBankName() {
		return openBankName;
	}

	@JsonSetter("openBankName")
	public void setOpenBankName(String openBankName) {
		this.openBankName = openBankName;
	}

	@JsonProperty("openBankID")
	public String getOpenBankID() {
		return openBankID;
	}

	@JsonSetter("openBankID")
	public void setOpenBankID(String openBankID) {
		this.openBankID = openBankID;
	}

}
