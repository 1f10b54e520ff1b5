/*
 * Holds eight strings for a transfer: customer number, login token, account number, amount,
 * payment password, encryption key, remark and notification. Each is exposed through a getter and
 * setter that Jackson 1.x maps to a JSON key equal to the field name. The constructor sets all of
 * them, and the setters can replace any one later.
 */
package cn.velrivik.pay.data.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 转账
 */
public class TransferRequest implements Serializable {


    /**
     * Takes cstNo before loginToken, whereas AccountAmountRequest takes loginToken first even
     * though both carry accountNo and amount; match each class's own order.
     */
    public TransferRequest(String cstNo, String loginToken, String accountNo, String amount,
                           String paymentPwd, String encryptKey, String remark, String notification) {
        this.cstNo = cstNo;
        this.loginToken = loginToken;

        this.accountNo = accountNo;
        this.amount = amount;
        this.paymentPwd = paymentPwd;
        this.encryptKey = encryptKey;
        this.remark = remark;
        this.notification = notification;


    }

    private String loginToken;
    private String cstNo;

    private String accountNo;
    /**
     * Kept as text, so whatever format the caller uses, such as "50" or "50.00", goes into the
     * JSON unchanged.
     */
    private String amount;
    private String paymentPwd;
    private String encryptKey;
    private String remark;
    private String notification;





    @JsonProperty("loginToken")
    public String getLoginToken() {
        return loginToken;
    }

    @JsonSetter("loginToken")
    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    @JsonProperty("cstNo")
    public String getCstNo() {
        return cstNo;
    }

    @JsonSetter("cstNo")
    public void setCstNo(String cstNo) {
        this.cstNo = cstNo;
    }

    @JsonProperty("accountNo")
    public String getAccountNo() {
        return accountNo;
    }

    @JsonSetter("accountNo")
    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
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
     * The payment password goes out under "paymentPwd"; other requests in this package use
     * "payPassword" or "payPasswd", so the keys are not interchangeable.
     */
    @JsonProperty("paymentPwd")
    public String getPaymentPwd() {
        return paymentPwd;
    }

    @JsonSetter("paymentPwd")
    public void setPaymentPwd(String paymentPwd) {
        this.paymentPwd = paymentPwd;
    }

    @JsonProperty("encryptKey")
    public String getEncryptKey() {
        return encryptKey;
    }

    @JsonSetter("encryptKey")
    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    @JsonProperty("remark")
    public String getRemark() {
        return remark;
    }

    @JsonSetter("remark")
    public void setRemark(String remark) {
        this.remark = remark;
    }

    @JsonProperty("notification")
    public String getNotification() {
        return notification;
    }

    @JsonSetter("notification")
    public void setNotification(String notification) {
        this.notification = notification;
    }


}
