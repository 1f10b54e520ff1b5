/*
 * Pairs a code ID with a code value for JSON, using Jackson 1.x annotations on each getter and
 * setter.
 */
package cn.velrivik.pay.data.request;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class CodeValueRequest {
    public CodeValueRequest(String codeID, String codeValue) {
        this.codeID = codeID;
        this.codeValue = codeValue;
    }

    private String codeID;
    private String codeValue;


    @JsonProperty("codeID")
    public String getCodeID() {
        return codeID;
    }
    @JsonSetter("codeID")
    public void setCodeID(String codeID) {
        this.codeID = codeID;
    }

   /**
    * The JSON key is "codeValue" even though the methods are named getCodeImgStr and
    * setCodeImgStr; the annotations, not the method names, decide the key.
    */
   @JsonProperty("codeValue")
    public String getCodeImgStr() {
        return codeValue;
    }
    @JsonSetter("codeValue")
    public void setCodeImgStr(String codeValue) {
        this.codeValue = codeValue;
    }
}
