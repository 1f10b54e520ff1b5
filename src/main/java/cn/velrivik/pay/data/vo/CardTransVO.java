/*
 * Represents one card transaction with its transfer number, merchant name, type, amount and two
 * date values. Each is kept as the raw JSON string, with no parsing or validation. Each getter and
 * setter pair shares one key equal to its field name.
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 
 * 银行卡账户单笔明细
 * 
 */
public class CardTransVO extends ResponseVO implements Serializable {
	private String transferNo;
	private String merchantName;
	private String transType;
	private String transMoney;
	private String tansDate;
	private String tansDateTime;
	
	@JsonProperty("transferNo")
	public String getTransferNo() {
		return transferNo;
	}

	@JsonSetter("transferNo")
	public void setTransferNo(String transferNo) {
		this.transferNo = transferNo;
	}
	
	@JsonProperty("merchantName")
	public String getMerchantName() {
		return merchantName;
	}

	@JsonSetter("merchantName")
	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	@JsonProperty("transType")
	public String getTransType() {
		return transType;
	}

	@JsonSetter("transType")
	public void setTransType(String transType) {
		this.transType = transType;
	}

	/**
	 * The amount stays text, so any arithmetic, comparison or formatting must parse it where it is
	 * used.
	 */
	@JsonProperty("transMoney")
	public String getTransMoney() {
		return transMoney;
	}

	@JsonSetter("transMoney")
	public void setTransMoney(String transMoney) {
		this.transMoney = transMoney;
	}

	/**
	 * The key is spelled "tansDate", as is "tansDateTime" below. Incoming JSON must use these
	 * exact spellings, or the values stay null.
	 */
	@JsonProperty("tansDate")
	public String getTansDate() {
		return tansDate;
	}

	@JsonSetter("tansDate")
	public void setTansDate(String tansDate) {
		this.tansDate = tansDate;
	}
	
	@JsonProperty("tansDateTime")
	public String getTansDateTime() {
		return tansDateTime;
	}
	
	@JsonSetter("tansDateTime")
	public void setTansDateTime(String tansDateTime) {
		this.tansDateTime = tansDateTime;
	}

}
