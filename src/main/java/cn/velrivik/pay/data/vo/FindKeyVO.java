/*
 * Holds a single findKey string, read from and written to the JSON key "findKey".
 */
package cn.velrivik.pay.data.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class FindKeyVO extends ResponseVO {
	private String findKey;
	
	@JsonProperty("findKey")
	public String getFindKey() {
		return findKey;
	}
	
	@JsonSetter("findKey")
	public void setFindKey(String findKey) {
		this.findKey = findKey;
	}
}
