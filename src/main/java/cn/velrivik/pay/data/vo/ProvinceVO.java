/*
 * Pairs a provinceValue with a province name, both strings under keys equal to their field names.
 * OilRechargeInfoVO lists these under "provinceList".
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 省份
 * 
 */
public class ProvinceVO extends ResponseVO implements Serializable {
	private String provinceValue;

	private String provinceRetData; // 省份名称

	/**
	 * Keys are mixed-case and must match exactly; "provincevalue" in the JSON would not bind and
	 * would leave the field null.
	 */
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

}
