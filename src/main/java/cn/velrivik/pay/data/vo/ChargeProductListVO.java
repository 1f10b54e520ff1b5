/*
 * Combines two independent lists from one response: products under "productList" and charge
 * entries under "chargeList". Either is null when its key is absent. The getters return the stored
 * list itself, so callers share it and any change they make is seen here.
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 
 * 充值列表、产品列表
 * 
 */
public class ChargeProductListVO extends ResponseVO implements Serializable {

	private List<ProductVO> productList; // 产品列表

	private List<ChargeItemVO> chargeList; // 充值列表

	@JsonProperty("productList")
	public List<ProductVO> getProductList() {
		return productList;
	}

	@JsonSetter("productList")
	public void setProductList(List<ProductVO> productList) {
		this.productList = productList;
	}

	@JsonProperty("chargeList")
	public List<ChargeItemVO> getChargeList() {
		return chargeList;
	}

	@JsonSetter("chargeList")
	public void setChargeList(List<ChargeItemVO> chargeList) {
		this.chargeList = chargeList;
	}

}
