/*
 * Sends a login token and a subject type value, the same pair CitySubjectRequest carries but
 * without its city fields. Each is mapped to a JSON key equal to its field name via Jackson 1.x
 * annotations.
 */
package cn.velrivik.pay.data.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class SubjectTypeRequest implements Serializable {

    /**
     * The order is loginToken, then subjectTypeValue; both are strings.
     */
    public SubjectTypeRequest(String loginToken,String subjectTypeValue) {
        this.loginToken = loginToken;
        this.subjectTypeValue = subjectTypeValue;
    }

    private String loginToken;
    private String subjectTypeValue;




    @JsonProperty("loginToken")
    public String getLoginToken() {
        return loginToken;
    }
    @JsonSetter("loginToken")
    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }
    @JsonProperty("subjectTypeValue")
    public String getSubjectTypeValue() {
        return subjectTypeValue;
    }
    @JsonSetter("subjectTypeValue")
    public void setSubjectTypeValue(String subjectTypeValue) {
        this.subjectTypeValue = subjectTypeValue;
    }
}
