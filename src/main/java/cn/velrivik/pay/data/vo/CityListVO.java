/*
 * Wraps a response listing CityVO entries under the camel-case key cityList, alongside
 * ResponseVO's response fields.
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class CityListVO extends ResponseVO implements Serializable {

    /**
     * Null when the key is missing from the JSON.
     */
    private List<CityVO> cityList;

    @JsonProperty("cityList")
    public List<CityVO> getCityList() {
        return cityList;
    }

    @JsonSetter("cityList")
    public void setCityList(List<CityVO> cityList) {
        this.cityList = cityList;
    }
    
    
}
