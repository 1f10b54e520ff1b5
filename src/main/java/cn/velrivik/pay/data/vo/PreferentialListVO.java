/*
 * Holds a merchant listing response: a total record count and a list of PreferMerchantVO entries,
 * under the uppercase keys "TOTALRECORD" and "PREFERENTIALS". Unlike most response classes here,
 * it does not implement Serializable.
 */
package cn.velrivik.pay.data.vo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 
 * 商家列表响应信息
 */
public class PreferentialListVO extends ResponseVO {
	/**
	 * The total is kept as a string, so comparing it with the list size needs a parse first.
	 */
	private String totalRecord;
	private List<PreferMerchantVO> preferentials;

	@JsonProperty("TOTALRECORD")
	public String getTotalRecord() {
		return totalRecord;
	}

	@JsonSetter("TOTALRECORD")
	public void setTotalRecord(String totalRecord) {
		this.totalRecord = totalRecord;
	}

	@JsonProperty("PREFERENTIALS")
	public List<PreferMerchantVO> getPreferentials() {
		return preferentials;
	}

	@JsonSetter("PREFERENTIALS")
	public void setPreferentials(List<PreferMerchantVO> preferentials) {
		this.preferentials = preferentials;
	}

}
