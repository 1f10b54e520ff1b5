/*
 * Base for response objects: holds a version, a response code and response content, mapped to the
 * upper-case JSON keys VERSION, RESPONSECODE and RESPONSECONTENT. Subclasses inherit these
 * accessors, so their JSON accepts these three keys too.
 */
package cn.velrivik.pay.data.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * Subclasses marked Serializable do not save these fields, because this class is not Serializable.
 */
public class ResponseVO {
    private String version;
    private String responseCode;
    private String responseContent;

    @JsonProperty("VERSION")
    public String getVersion() {
        return version;
    }

    @JsonSetter("VERSION")
    public void setVersion(String version) {
        this.version = version;
    }

    @JsonProperty("RESPONSECODE")
    public String getResponseCode() {
        return responseCode;
    }

    @JsonSetter("RESPONSECODE")
    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    @JsonProperty("RESPONSECONTENT")
    public String getResponseContent() {
        return responseContent;
    }

    @JsonSetter("RESPONSECONTENT")
    public void setResponseContent(String responseContent) {
        this.responseContent = responseContent;
    }
    
    
}
