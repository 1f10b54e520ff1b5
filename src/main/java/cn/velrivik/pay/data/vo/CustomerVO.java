/*
 * Holds a customer profile from a response: customer number and name, login token, balance, login
 * name and the noPassword and noPasswordAmount strings. Except for loginName, each accessor pair
 * names its JSON key explicitly, and ResponseVO supplies the response code, content and version.
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * Java serialization writes only the fields declared here; ResponseVO does not implement
 * Serializable, so its fields come back null after deserializing.
 */
public class CustomerVO extends ResponseVO implements Serializable {

    /**
     * A fixed UID keeps stored instances readable as long as the field layout stays compatible.
     */
    private static final long serialVersionUID = 1717701865955275346L;
    private String            cstNo;
    private String            cstName;
    private String            loginToken;
    /**
     * The balance stays a string as received, so arithmetic needs parsing first.
     */
    private String            balance;
    private String            loginName;
    /**
     * noPassword and noPasswordAmount are plain strings, and this class applies no rule linking
     * them.
     */
    private String            noPassword;
    private String            noPasswordAmount;

    @JsonProperty("noPasswordAmount")
    public String getNoPasswordAmount() {
        return noPasswordAmount;
    }

    @JsonSetter("noPasswordAmount")
    public void setNoPasswordAmount(String noPasswordAmount) {
        this.noPasswordAmount = noPasswordAmount;
    }

    @JsonProperty("noPassword")
    public String getNoPassword() {
        return noPassword;
    }

    @JsonSetter("noPassword")
    public void setNoPassword(String noPassword) {
        this.noPassword = noPassword;
    }

    /**
     * Without annotations, Jackson derives the key loginName from the accessor names, so renaming
     * these methods changes the JSON key.
     */
    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    /**
     * 获取客户姓名
     * 
     * @return Returns the cstName.
     */
    @JsonProperty("cstName")
    public String getCstName() {
        return cstName;
    }

    /**
     * 设置客户姓名
     * 
     *
     * @param cstName
     *            The cstName to set.
     */
    @JsonSetter("cstName")
    public void setCstName(String cstName) {
        this.cstName = cstName;
    }

    /**
     * 获取客户号
     * 
     * @return Returns the cstNo.
     */
    @JsonProperty("cstNo")
    public String getCstNo() {
        return cstNo;
    }

    /**
     * 设置客户号
     * 
     *
     * @param cstNo
     *            The cstNo to set.
     */
    @JsonSetter("cstNo")
    public void setCstNo(String cstNo) {
        this.cstNo = cstNo;
    }

    /**
     * 获取余额
     * 
     * @return Returns the balance.
     */
    @JsonProperty("balance")
    public String getBalance() {
        return balance;
    }

    /**
     * 设置余额
     * 
     *
     * @param balance
     *            The balance to set.
     */
    @JsonSetter("balance")
    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * 获取登录成功返回的令牌
     * 
     * @return Returns the loginToken.
     */
    @JsonProperty("loginToken")
    public String getLoginToken() {
        return loginToken;
    }

    /**
     * 设置登录成功返回的令牌
     * 
     *
     * @param loginToken
     *            The loginToken to set.
     */
    @JsonSetter("loginToken")
    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

}
