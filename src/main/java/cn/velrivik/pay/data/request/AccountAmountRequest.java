/*
 * Holds a login token, customer number, account number and amount as strings. Each value maps to a
 * JSON key of the same name through Jackson 1.x annotations: the getter's @JsonProperty names the
 * key written out, and the setter's @JsonSetter names the key read in.
 */
package cn.velrivik.pay.data.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 账户
 */
public class AccountAmountRequest implements Serializable {


    private String loginToken;
    private String cstNo;
    private String accountNo;
    /**
     * Kept as text, so a value such as "100.00" goes into the JSON as that exact string, with no
     * numeric parsing or rounding.
     */
    private String amount;
    /**
     * Arguments come in the order loginToken, cstNo, accountNo, amount; all are strings, so
     * swapping two of them still compiles.
     */
    public AccountAmountRequest(String loginToken, String cstNo, String accountNo, String amount) {
        this.loginToken = loginToken;
        this.cstNo = cstNo;
        this.accountNo = accountNo;
        this.amount = amount;
    }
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
}
