/*
 * Describes a payment order as nine JSON-mapped strings: merchant, product, amount, notify URL and
 * timestamp. Unlike the other request beans it declares no constructor, so it has the implicit
 * no-argument one and is filled field by field through the setters. That also lets Jackson create
 * it from JSON and apply each @JsonSetter key.
 */
package cn.velrivik.pay.data.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class PaymentOrderInfo implements Serializable {
    /**
     * A fixed id for Java serialization. Changing it makes previously serialized instances fail to
     * deserialize into this class.
     */
    private static final long serialVersionUID = 7673830505010460697L;

    private String    merchantID;
    private String    merchantName;
    private String    productOrderID;
    private String    productID;
    private String    productName;
    private String    productDesc;
    /**
     * amount and timestamp are plain strings, written and read with no format check.
     */
    private String    amount;
    private String    notifyURL;
    private String    timestamp;

    @JsonProperty("merchantID")
    public String getMerchantID() {
        return merchantID;
    }
    @JsonSetter("merchantID")
    public void setMerchantID(String merchantID) {
        this.merchantID = merchantID;
    }
    @JsonProperty("merchantName")
    public String getMerchantName() {
        return merchantName;
    }
    @JsonSetter("merchantName")
    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }
    @JsonProperty("productOrderID")
    public String getProductOrderID() {
        return productOrderID;
    }
    @JsonSetter("productOrderID")
    public void setProductOrderID(String productOrderID) {
        this.productOrderID = productOrderID;
    }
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
    @JsonProperty("productDesc")
    public String getProductDesc() {
        return productDesc;
    }
    @JsonSetter("productDesc")
    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }
    @JsonProperty("amount")
    public String getAmount() {
        return amount;
    }
    @JsonSetter("amount")
    public void setAmount(String amount) {
        this.amount = amount;
    }
    /**
     * The key is lowercase "notifyurl", while the Java property is notifyURL. Without the
     * annotation Jackson would use "notifyURL", so this getter and the setter below must change
     * together to keep reading and writing the same key.
     */
    @JsonProperty("notifyurl")
    public String getNotifyURL() {
        return notifyURL;
    }
    @JsonSetter("notifyurl")
    public void setNotifyURL(String notifyURL) {
        this.notifyURL = notifyURL;
    }
    @JsonProperty("timestamp")
    public String getTimestamp() {
        return timestamp;
    }
    @JsonSetter("timestamp")
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
