/*
 * Carries a find key, a new login password and an encryption key as strings. Each is read and
 * written under a JSON key matching its field name via Jackson 1.x annotations.
 */
package cn.velrivik.pay.data.request;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class PasswordResetRequest {
    private String findKey;
    private String loginPwd;
    private String encryptKey;

    /**
     * Arguments are stored in the order findKey, loginPwd, encryptKey; all are strings, so a swap
     * is not caught when compiling.
     */
    public PasswordResetRequest(String findKey, String loginPwd, String encryptKey) {

        this.findKey = findKey;
        this.loginPwd = loginPwd;
        this.encryptKey = encryptKey;
    }


    @JsonProperty("findKey")
    public String getFindKey() {
        return findKey;
    }

    @JsonSetter("findKey")
    public void setFindKey(String findKey) {
        this.findKey = findKey;
    }

    @JsonProperty("loginPwd")
    public String getLoginPwd() {
        return loginPwd;
    }

    @JsonSetter("loginPwd")
    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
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
