/*
 * Holds a customer number, login token, payment password, encryption key and a powerSwitch value,
 * all strings. Each getter and setter is annotated so Jackson 1.x writes and reads the same key as
 * the field name.
 */
package cn.velrivik.pay.data.request;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class PayPasswordRequest  {

    /**
     * Unlike AccountAmountRequest and SubjectTypeRequest, which take loginToken first, this
     * constructor takes cstNo first; callers must follow this class's own order.
     */
    public PayPasswordRequest(String cstNo, String loginToken, String payPassword, String encryptKey, String powerSwitch) {
        this.cstNo = cstNo;
        this.loginToken = loginToken;
        this.payPassword = payPassword;
        this.encryptKey = encryptKey;
        this.powerSwitch = powerSwitch;

    }

    private String cstNo;
    private String loginToken;
    private String payPassword;
    private String encryptKey;
    private String powerSwitch;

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

    /**
     * The key here is "payPassword"; TransferRequest sends its payment password as "paymentPwd"
     * and RegisterRequest as "payPasswd", so the keys are not interchangeable between these
     * classes.
     */
    @JsonProperty("payPassword")
    public String getPayPassword() {
        return payPassword;
    }

    @JsonSetter("payPassword")
    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    @JsonProperty("encryptKey")
    public String getEncryptKey() {
        return encryptKey;
    }

    @JsonSetter("encryptKey")
    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    @JsonProperty("powerSwitch")
    public String getPowerSwitch() {
        return powerSwitch;
    }

    @JsonSetter("powerSwitch")
    public void setPowerSwitch(String powerSwitch) {
        this.powerSwitch = powerSwitch;
    }


}
