/*
 * Holds a city ID and a paging window as text and writes them under upper-case JSON keys, so new
 * CityPageRequest("10", "20", "0") serializes as
 * {"CITYID":"10","MAXRECORD":"20","STARTRECORD":"0"}. It neither extends ResponseVO nor implements
 * Serializable.
 */
package cn.velrivik.pay.data.request;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class CityPageRequest {

    private String cityId;

    private String maxRecord; //需要从后台查询的记录数.

    /**
     * Like maxRecord this is text, and neither is parsed or range-checked here, so "abc" or "-5"
     * is stored as given.
     */
    private String startRecord;

    public CityPageRequest (String cityId, String maxRecord, String startRecord) {
        this.cityId = cityId;
        this.maxRecord = maxRecord;
        this.startRecord = startRecord;
    }

    @JsonProperty("CITYID")
    public String getCityId() {
        return cityId;
    }

    @JsonSetter("CITYID")
    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    @JsonProperty("MAXRECORD")
    public String getMaxRecord() {
        return maxRecord;
    }

    @JsonSetter("MAXRECORD")
    public void setMaxRecord(String maxRecord) {
        this.maxRecord = maxRecord;
    }

    @JsonProperty("STARTRECORD")
    public String getStartRecord() {
        return startRecord;
    }

    @JsonSetter("STARTRECORD")
    public void setStartRecord(String startRecord) {
        this.startRecord = startRecord;
    }
}
