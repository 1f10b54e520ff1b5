/*
 * Carries what a payment confirmation needs: customer number, login token, a paymentFlowID,
 * payment password and encryption key. Each is a string written and read under a JSON key equal to
 * its field name through Jackson 1.x annotations. The constructor fills all five, and the setters
 * can change any one of them later.
 */
package cn.velrivik.pay.data.request;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class PaymentConfirmRequest {

    private String cstNo;
    private String loginToken;
    private String paymentFlowID;
    private String payPassword;
    private String encryptKey;


    /**
     * The order is cstNo, loginToken, paymentFlowID, payPassword, encryptKey, which differs from
     * the order of the accessors below; the JSON keys depend on the annotations, not on argument
     * position.
     */
    public PaymentConfirmRequest(String cstNo, String loginToken, String paymentFlowID, String payPassword, String encryptKey) {
        this.cstNo = cstNo;
        this.loginToken = loginToken;
        this.paymentFlowID = paymentFlowID;
        this.payPassword = payPassword;
        this.encryptKey = encryptKey;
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

    @JsonProperty("paymentFlowID")
    public String getPaymentFlowID() {
        return paymentFlowID;
    }
    @JsonSetter("paymentFlowID")
    public void setPaymentFlowID(String paymentFlowID) {
        this.paymentFlowID = paymentFlowID;
    }

    @JsonProperty("encryptKey")
    public String getEncryptKey() {
        return encryptKey;
    }

    @JsonSetter("encryptKey")
    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    @JsonProperty("payPassword")
    public String getPayPassword() {
        return payPassword;
    }

    @JsonSetter("payPassword")
    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }
}
