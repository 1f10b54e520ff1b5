/*
 * Wraps a single city identifier and exposes it to Jackson under the upper-case key "CITYID" for
 * both reading and writing.
 */
package cn.velrivik.pay.data.request;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class CityRequest{
	
	private String cityId;
	
	public CityRequest(String cityId){
		this.cityId = cityId;
	}

	@JsonProperty(value="CITYID")
	public String getCityId() {
		return cityId;
	}

	@JsonSetter("CITYID")
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
}
