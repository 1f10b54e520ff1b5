/*
 * Holds the strings for a JSON charge order: login token, productID, gameId, charge number, amount
 * and an optional product name. The two constructors differ only in productName. Every value,
 * amount included, is kept as text and sent exactly as supplied.
 */
package cn.velrivik.pay.data.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class ChargeOrderRequest implements Serializable {
	private String loginToken;
	private String productID;
	private String gameId;
	private String chargeNumber;
	/**
	 * amount is a string; nothing here parses it or checks its sign or scale.
	 */
	private String amount;
    /**
     * Unlike the other fields, productName has no Jackson annotation. Jackson derives its key
     * "productName" from the getter name, so renaming getProductName changes the key.
     */
    private String productName;
    
	/**
	 * Leaves productName null, so getProductName returns null for orders built this way until
	 * setProductName is called.
	 */
	public ChargeOrderRequest(String loginToken, String productID,
			String gameId, String chargeNumber, String amount) {
		super();
		this.loginToken = loginToken;
		this.productID = productID;
		this.gameId = gameId;
		this.chargeNumber = chargeNumber;
		this.amount = amount;
	}
	
    /**
     * Same as the five-argument form, with productName appended as the last argument.
     */
    public ChargeOrderRequest(String loginToken, String productID,
            String gameId, String chargeNumber, String amount, String productName) {
        super();
        this.loginToken = loginToken;
        this.productID = productID;
        this.gameId = gameId;
        this.chargeNumber = chargeNumber;
        this.amount = amount;
        this.productName = productName;
    }

    /**
     * @return the productName
     */
    public String getProductName() {
        return productName;
    }

    /**
     * @param productName the productName to set
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    @JsonProperty("loginToken")
	public String getLoginToken() {
		return loginToken;
	}

	@JsonSetter("loginToken")
	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}

	@JsonProperty("productID")
	public String getProductID() {
		return productID;
	}

	@JsonSetter("productID")
	public void setProductID(String productID) {
		this.productID = productID;
	}

	@JsonProperty("gameId")
	public String getGameId() {
		return gameId;
	}

	@JsonSetter("gameId")
	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	@JsonProperty("chargeNumber")
	public String getChargeNumber() {
		return chargeNumber;
	}

	@JsonSetter("chargeNumber")
	public void setChargeNumber(String chargeNumber) {
		this.chargeNumber = chargeNumber;
	}

	@JsonProperty("amount")
	public String getAmount() {
		return amount;
	}

	@JsonSetter("amount")
	public void setAmount(String amount) {
		this.amount = amount;
	}

}
