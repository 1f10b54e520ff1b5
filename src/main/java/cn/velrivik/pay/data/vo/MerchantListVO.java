/*
 * Wraps a merchant list response: a total record count under TOTALRECORD and merchant entries
 * under MERCHANTS, plus ResponseVO's response fields.
 */
package cn.velrivik.pay.data.vo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class MerchantListVO extends ResponseVO {

	/**
	 * The total is a string kept apart from the list, and nothing here keeps it equal to the
	 * list's size.
	 */
	private String totalRecord;
	
	private List<MerchantItemVO> merchants;

	@JsonProperty("TOTALRECORD")
	public String getTotalRecord() {
		return totalRecord;
	}

	@JsonSetter("TOTALRECORD")
	public void setTotalRecord(String totalRecord) {
		this.totalRecord = totalRecord;
	}

	@JsonProperty("MERCHANTS")
	public List<MerchantItemVO> getMerchants() {
		return merchants;
	}

	@JsonSetter("MERCHANTS")
	public void setMerchants(List<MerchantItemVO> merchants) {
		this.merchants = merchants;
	}
	
	
	
	
	
}
