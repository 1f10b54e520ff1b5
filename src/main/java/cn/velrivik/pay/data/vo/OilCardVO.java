/*
 * Holds one oil card number string under the key "oilCardNO"; OilRechargeInfoVO lists these under
 * "oilCardNOList".
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 油卡信息
 * 
 */
public class OilCardVO extends ResponseVO implements Serializable {
	private String oilCardNO;
	
	@JsonProperty("oilCardNO")
	public String getOilCardNO() {
		return oilCardNO;
	}
	
	@JsonSetter("oilCardNO")
	public void setOilCardNO(String oilCardNO) {
		this.oilCardNO = oilCardNO;
	}
}
