/*
 * Holds a payment flow: its ID, the amounts paid from account, card and bank, and the pay type,
 * each under a camel-case JSON key equal to its field name, plus ResponseVO's response fields.
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class PaymentFlowVO extends ResponseVO implements Serializable {

    /**
     * A fixed UID keeps stored instances readable while the fields stay compatible; the ResponseVO
     * part is not serialized, because that class is not Serializable.
     */
    private static final long serialVersionUID = -540733393655551374L;
    private String            paymentFlowID;
    /**
     * The three amounts are strings as sent; nothing here parses them or checks that they add up,
     * so any total needs numeric parsing first.
     */
    private String            accountPayAmt;
    private String            cardPayAmt;
    private String            bankPayAmt;
    private String            payType;

    @JsonProperty("paymentFlowID")
    public String getPaymentFlowID() {
        return paymentFlowID;
    }

    @JsonSetter("paymentFlowID")
    public void setPaymentFlowID(String paymentFlowID) {
        this.paymentFlowID = paymentFlowID;
    }

    @JsonProperty("accountPayAmt")
    public String getAccountPayAmt() {
        return accountPayAmt;
    }

    @JsonSetter("accountPayAmt")
    public void setAccountPayAmt(String accountPayAmt) {
        this.accountPayAmt = accountPayAmt;
    }

    @JsonProperty("cardPayAmt")
    public String getCardPayAmt() {
        return cardPayAmt;
    }

    @JsonSetter("cardPayAmt")
    public void setCardPayAmt(String cardPayAmt) {
        this.cardPayAmt = cardPayAmt;
    }

    @JsonProperty("bankPayAmt")
    public String getBankPayAmt() {
        return bankPayAmt;
    }

    @JsonSetter("bankPayAmt")
    public void setBankPayAmt(String bankPayAmt) {
        this.bankPayAmt = bankPayAmt;
    }

    @JsonProperty("payType")
    public String getPayType() {
        return payType;
    }

    @JsonSetter("payType")
    public void setPayType(String payType) {
        this.payType = payType;
    }
}
