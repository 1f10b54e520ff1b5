/*
 * Gathers an oil card recharge response: a phone number plus lists of provinces, oil card numbers
 * and recharge amounts, each under a key equal to its field name. Jackson builds one ProvinceVO,
 * OilCardVO or RechargeAmountVO per element of the matching JSON array. Absent keys leave the
 * lists null.
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 加油卡充值信息
 * 
 */
public class OilRechargeInfoVO extends ResponseVO implements Serializable {
	private String phoneNum;
	private List<ProvinceVO> provinceList;
	private List<OilCardVO> oilCardNOList;
	private List<RechargeAmountVO> amounts;
	
	@JsonProperty("phoneNum")
	public String getPhoneNum() {
		return phoneNum;
	}
	
	@JsonSetter("phoneNum")
	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
	
	@JsonProperty("provinceList")
	public List<ProvinceVO> getProvinceList() {
		return provinceList;
	}
	
	@JsonSetter("provinceList")
	public void setProvinceList(List<ProvinceVO> provinceList) {
		this.provinceList = provinceList;
	}
	
	/**
	 * The key keeps the uppercase "NO"; a key that differs only in case is not matched and leaves
	 * the list null.
	 */
	@JsonProperty("oilCardNOList")
	public List<OilCardVO> getOilCardNOList() {
		return oilCardNOList;
	}
	
	@JsonSetter("oilCardNOList")
	public void setOilCardNOList(List<OilCardVO> oilCardNOList) {
		this.oilCardNOList = oilCardNOList;
	}
	
	@JsonProperty("amounts")
	public List<RechargeAmountVO> getAmounts() {
		return amounts;
	}
	
	@JsonSetter("amounts")
	public void setAmounts(List<RechargeAmountVO> amounts) {
		this.amounts = amounts;
	}
	
}
