/*
 * Holds five strings for one city (cityIsHot, cityName, cityValue, showAmount, cityInitial), each
 * under a camel-case JSON key equal to its field name; CityListVO carries a list of these.
 * Extending ResponseVO lets each entry also accept VERSION, RESPONSECODE and RESPONSECONTENT.
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * Only the fields declared here take part in Java serialization: ResponseVO is not Serializable,
 * so its three fields come back null through its no-arg constructor.
 */
public class CityVO extends ResponseVO implements Serializable {

    private String cityIsHot;
    private String cityName;
    private String cityValue;
    private String showAmount;
    private String cityInitial;
    @JsonProperty("showAmount")
    public String getShowAmount() {
        return showAmount;
    }
    @JsonSetter("showAmount")
    public void setShowAmount(String showAmount) {
        this.showAmount = showAmount;
    }
    @JsonProperty("cityInitial")
    public String getCityInitial() {
        return cityInitial;
    }
    @JsonSetter("cityInitial")
    public void setCityInitial(String cityInitial) {
        this.cityInitial = cityInitial;
    }
    @JsonProperty("cityIsHot")
    public String getCityIsHot() {
        return cityIsHot;
    }
    @JsonSetter("cityIsHot")
    public void setCityIsHot(String cityIsHot) {
        this.cityIsHot = cityIsHot;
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

    
}
