/*
 * Bundles a login token with a city name, a city value and a subject type value for a request
 * body. Each is a string exposed under a JSON key equal to its field name through Jackson 1.x
 * getter and setter annotations.
 */
package cn.velrivik.pay.data.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class CitySubjectRequest implements Serializable {

    /**
     * The constructor appears before the field declarations, which Java allows; each parameter
     * goes to its own field, so the order of the assignments has no effect.
     */
    public CitySubjectRequest(String loginToken, String cityName, String cityValue, String subjectTypeValue) {
        this.loginToken = loginToken;
        this.cityName = cityName;
        this.cityValue = cityValue;
        this.subjectTypeValue = subjectTypeValue;

    }
    private String loginToken;
    private String cityName;
    private String cityValue;
    private String subjectTypeValue;

    @JsonProperty("loginToken")
    public String getLoginToken() {
        return loginToken;
    }

    @JsonSetter("loginToken")
    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    @JsonProperty("cityName")
    public String getCityName() {
        return cityName;
    }

    @JsonSetter("cityName")
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @JsonProperty("cityValue")
    public String getCityValue() {
        return cityValue;
    }

    @JsonSetter("cityValue")
    public void setCityValue(String cityValue) {
        this.cityValue = cityValue;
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
