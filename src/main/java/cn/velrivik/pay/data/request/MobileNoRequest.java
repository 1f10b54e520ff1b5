/*
 * Wraps one mobile number for JSON.
 */
package cn.velrivik.pay.data.request;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class MobileNoRequest {

    private String mobile;

    public MobileNoRequest(String mobile) {
        this.mobile = mobile;
    }

    /**
     * The field is named mobile but the JSON key is "mobileNo", set here and on the setter; both
     * must match for reading and writing to agree.
     */
    public @JsonProperty("mobileNo")
    String getMobile() {
        return mobile;
    }

    public @JsonSetter("mobileNo")
    void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
