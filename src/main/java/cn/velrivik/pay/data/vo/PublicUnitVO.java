/*
 * Holds one public unit as a name string and a value string under camel-case JSON keys;
 * PublicUnitListVO carries a list of these.
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * Extending ResponseVO lets each entry also accept the VERSION, RESPONSECODE and RESPONSECONTENT
 * keys, though only the two fields here are Java-serialized.
 */
public class PublicUnitVO extends ResponseVO implements Serializable {

    private String publicUnitName;
    private String publicUnitValue;
    @JsonProperty("publicUnitName")
    public String getPublicUnitName() {
        return publicUnitName;
    }
    @JsonSetter("publicUnitName")
    public void setPublicUnitName(String publicUnitName) {
        this.publicUnitName = publicUnitName;
    }
    @JsonProperty("publicUnitValue")
    public String getPublicUnitValue() {
        return publicUnitValue;
    }
    @JsonSetter("publicUnitValue")
    public void setPublicUnitValue(String publicUnitValue) {
        this.publicUnitValue = publicUnitValue;
    }
    
}
