/*
 * One Q-coin product as the server returns it: id, display name and price, each read and written
 * by Jackson under the JSON key that matches the field.
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * Q币产品
 */
public class ProductVO extends ResponseVO implements Serializable {

	private static final long serialVersionUID = 1L;
	private String productID;
	private String productName;
	/**
	 * Price stays a string, so any arithmetic must parse it first, for example with the BigDecimal
	 * helpers in MoneyFormat.
	 */
	private String price;

	@JsonProperty("productID")
	public String getProductID() {
		return productID;
	}

	@JsonSetter("productID")
	public void setProductID(String productID) {
		this.productID = productID;
	}

	@JsonProperty("productName")
	public String getProductName() {
		return productName;
	}

	@JsonSetter("productName")
	public void setProductName(String productName) {
		this.productName = productName;
	}

	@JsonProperty("price")
	public String getPrice() {
		return price;
	}

	@JsonSetter("price")
	public void setPrice(String price) {
		this.price = price;
	}
}
