/*
 * Carries a payment order ID and an isNoPwd flag string, both under camel-case JSON keys, together
 * with ResponseVO's response code, content and version.
 */
package cn.velrivik.pay.data.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class PaymentOrderVO extends ResponseVO {
    private String paymentOrderID;
    /**
     * isNoPwd is kept as raw text, and no boolean parsing happens here.
     */
    private String isNoPwd;
    @JsonProperty("paymentOrderID")
    public String getPaymentOrderID() {
        return paymentOrderID;
    }
    @JsonSetter("paymentOrderID")
    public void setPaymentOrderID(String paymentOrderID) {
        this.paymentOrderID = paymentOrderID;
    }
    @JsonProperty("isNoPwd")
    public String getIsNoPwd() {
        return isNoPwd;
    }
    @JsonSetter("isNoPwd")
    public void setIsNoPwd(String isNoPwd) {
        this.isNoPwd = isNoPwd;
    }
}
