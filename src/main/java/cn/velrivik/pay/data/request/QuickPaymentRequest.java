/*
 * Collects the inputs of a quick payment as strings: customer number, login token, payment order
 * ID, payment type, card IDs, bank ID and a noPassword value. Jackson 1.x annotations on each
 * getter and setter map every field to a JSON key equal to its name.
 */
package cn.velrivik.pay.data.request;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class QuickPaymentRequest {

    private String cstNo;
    private String loginToken;
    private String paymentOrderID;
    private String paymentType;
    /**
     * A single string even though the name is plural; any list of IDs has to be passed as one
     * value, since this class does no splitting or joining.
     */
    private String cardIds;
    private String bankID;
    /**
     * A string, not a boolean, so it goes into the JSON as text exactly as passed.
     */
    private String noPassword;

    /**
     * Seven string arguments are stored in the declared order; the compiler cannot tell them
     * apart, so a swap such as paymentType with bankID would only show up in the JSON content.
     */
    public QuickPaymentRequest(String cstNo, String loginToken, String paymentOrderID, String paymentType,
                               String cardIds, String bankID, String noPassword) {
        this.cstNo = cstNo;
        this.loginToken = loginToken;
        this.paymentOrderID = paymentOrderID;
        this.paymentType = paymentType;
        this.cardIds = cardIds;
        this.bankID = bankID;
        this.noPassword = noPassword;
    }

    @JsonProperty("cstNo")
    public String getCstNo() {
        return cstNo;
    }

    @JsonSetter("cstNo")
    public void setCstNo(String cstNo) {
        this.cstNo = cstNo;
    }

    @JsonProperty("loginToken")
    public String getLoginToken() {
        return loginToken;
    }

    @JsonSetter("loginToken")
    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    @JsonProperty("paymentOrderID")
    public String getPaymentOrderID() {
        return paymentOrderID;
    }

    @JsonSetter("paymentOrderID")
    public void setPaymentOrderID(String paymentOrderID) {
        this.paymentOrderID = paymentOrderID;
    }

    @JsonProperty("paymentType")
    public String getPaymentType() {
        return paymentType;
    }

    @JsonSetter("paymentType")
    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    @JsonProperty("cardIds")
    public String getCardIds() {
        return cardIds;
    }

    @JsonSetter("cardIds")
    public void setCardIds(String cardIds) {
        this.cardIds = cardIds;
    }

    @JsonProperty("bankID")
    public String getBankID() {
        return bankID;
    }

    @JsonSetter("bankID")
    public void setBankID(String bankID) {
        this.bankID = bankID;
    }

    @JsonProperty("noPassword")
    public String getNoPassword() {
        return noPassword;
    }

    @JsonSetter("noPassword")
    public void setNoPassword(String noPassword) {
        this.noPassword = noPassword;
    }
}
