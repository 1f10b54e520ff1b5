/*
 * Gathers registration data into one object: mobile number, message sign value, login and payment
 * passwords, encryption key, customer name, ctfNO, and a code ID and value. Its annotated getters
 * and setters let Jackson 1.x write and read each field under a fixed JSON key. The constructor
 * sets all nine strings, and the setters can replace any of them afterwards.
 */
package cn.velrivik.pay.data.request;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 *
 * 注册的请求json数据
 */
public class RegisterRequest {

    private String mobileNo;
    private String msgSign;
    private String password;
    private String payPasswd;
    private String encryptKey;
    private String cstName;
    private String ctfNO;
    private String codeID;
    private String codeValue;

    /**
     * Arguments are stored in the declared order, which differs from the order of the accessors
     * below; all are strings, so a misplaced argument still compiles.
     */
    public RegisterRequest(String mobileNo, String msgSign, String password, String payPasswd,
                           String encryptKey, String cstName, String ctfNO, String codeID, String codeValue) {
        this.mobileNo = mobileNo;
        this.msgSign = msgSign;
        this.password = password;
        this.payPasswd = payPasswd;
        this.encryptKey = encryptKey;
        this.cstName = cstName;
        this.ctfNO = ctfNO;
        this.codeID = codeID;
        this.codeValue = codeValue;
    }

    /**
     * codeID and codeValue use the same JSON keys as CodeValueRequest.
     */
    @JsonProperty("codeID")
    public String getCodeID() {
        return codeID;
    }

    @JsonSetter("codeID")
    public void setCodeID(String codeID) {
        this.codeID = codeID;
    }

    @JsonProperty("codeValue")
    public String getCodeValue() {
        return codeValue;
    }

    @JsonSetter("codeValue")
    public void setCodeValue(String codeValue) {
        this.codeValue = codeValue;
    }

    @JsonProperty("cstName")
    public String getCstName() {
        return cstName;
    }

    @JsonSetter("cstName")
    public void setCstName(String cstName) {
        this.cstName = cstName;
    }

    @JsonProperty("ctfNO")
    public String getCtfNO() {
        return ctfNO;
    }

    @JsonSetter("ctfNO")
    public void setCtfNO(String ctfNO) {
        this.ctfNO = ctfNO;
    }

    @JsonProperty("mobileNo")
    public String getMobileNo() {
        return mobileNo;
    }

    @JsonSetter("mobileNo")
    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    /**
     * The key is the upper-case "MSGSIGN", not "msgSign"; the setter uses the same spelling so
     * both directions agree.
     */
    @JsonProperty("MSGSIGN")
    public String getMsgSign() {
        return msgSign;
    }

    @JsonSetter("MSGSIGN")
    public void setMsgSign(String msgSign) {
        this.msgSign = msgSign;
    }

    @JsonProperty("password")
    public String getPassword() {
        return password;
    }

    @JsonSetter("password")
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The payment password key here is "payPasswd", which differs from "payPassword" in
     * PayPasswordRequest and "paymentPwd" in TransferRequest.
     */
    @JsonProperty("payPasswd")
    public String getPayPasswd() {
        return payPasswd;
    }

    @JsonSetter("payPasswd")
    public void setPayPasswd(String payPasswd) {
        this.payPasswd = payPasswd;
    }

    @JsonProperty("encryptKey")
    public String getEncryptKey() {
        return encryptKey;
    }

    @JsonSetter("encryptKey")
    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }
}
