/*
 * Gathers the fields of a card payment: token, card type, card number and password, CVV,
 * encryption key, amount, ticketd and pay password. Each is exposed through an annotated getter
 * and setter pair, so Jackson 1.x reads and writes them under fixed JSON keys. All values are
 * strings set by the nine-argument constructor and can be changed afterwards through the setters.
 */
package cn.velrivik.pay.data.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 点卡充值
 */
public class CardPaymentRequest implements Serializable {

    private String loginToken;
    private String typeID;
    private String cardNo;
    private String cardPwd;
    private String cvv;
    private String encryptKey;
    private String amount;
    private String ticketd;
    private String payPwd;


    /**
     * Parameters are all strings and are stored in the declared order; a swapped pair, such as
     * cardNo and cardPwd, still compiles and puts each value under the other's JSON key.
     */
    public CardPaymentRequest(String loginToken, String typeID, String cardNo, String cardPwd, String cvv,
                              String encryptKey, String amount, String ticketd,String payPwd) {
        this.loginToken = loginToken;
        this.typeID = typeID;
        this.cardNo = cardNo;
        this.cardPwd = cardPwd;
        this.cvv = cvv;
        this.encryptKey = encryptKey;
        this.amount = amount;
        this.ticketd =ticketd;
        this.payPwd =payPwd;
    }



    @JsonProperty("loginToken")
    public String getLoginToken() {
        return loginToken;
    }

    @JsonSetter("loginToken")
    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    @JsonProperty("typeID")
    public String getTypeID() {
        return typeID;
    }

    @JsonSetter("typeID")
    public void setTypeID(String typeID) {
        this.typeID = typeID;
    }

    @JsonProperty("cardNo")
    public String getCardNo() {
        return cardNo;
    }

    @JsonSetter("cardNo")
    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    @JsonProperty("cardPwd")
    public String getCardPwd() {
        return cardPwd;
    }

    @JsonSetter("cardPwd")
    public void setCardPwd(String cardPwd) {
        this.cardPwd = cardPwd;
    }

    /**
     * The key is the upper-case "CVV" while the field and accessors use lower-case cvv; the key
     * comes from this annotation, so renaming the method leaves the JSON unchanged.
     */
    @JsonProperty("CVV")
    public String getCvv() {
        return cvv;
    }

    /**
     * Uses the same "CVV" spelling as the getter, so reading and writing go through one key.
     */
    @JsonSetter("CVV")
    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    @JsonProperty("encryptKey")
    public String getEncryptKey() {
        return encryptKey;
    }

    @JsonSetter("encryptKey")
    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    @JsonProperty("amount")
    public String getAmount() {
        return amount;
    }

    @JsonSetter("amount")
    public void setAmount(String amount) {
        this.amount = amount;
    }

    @JsonProperty("ticketd")
    public String getTicketd() {
        return ticketd;
    }

    @JsonSetter("ticketd")
    public void setTicketd(String ticketd) {
        this.ticketd = ticketd;
    }

    @JsonProperty("payPwd")
    public String getPayPwd() {
        return payPwd;
    }
    @JsonSetter("payPwd")
    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }




}
