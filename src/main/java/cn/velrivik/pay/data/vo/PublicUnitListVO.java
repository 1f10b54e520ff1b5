/*
 * Wraps a response listing PublicUnitVO entries under the camel-case key publicUnitList, alongside
 * ResponseVO's response fields.
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class PublicUnitListVO extends ResponseVO implements Serializable {
    /**
     * Left null when the key is absent from the JSON.
     */
    private List<PublicUnitVO> publicUnitList;

    @JsonProperty("publicUnitList")
    public List<PublicUnitVO> getPublicUnitList() {
        return publicUnitList;
    }

    @JsonSetter("publicUnitList")
    public void setPublicUnitList(List<PublicUnitVO> publicUnitList) {
        this.publicUnitList = publicUnitList;
    }

}
