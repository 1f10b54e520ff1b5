/*
 * Describes one business area in a city, linking a city ID to a business ID and name; CityDataVO
 * reads a list of these from the AREAS key.
 */
package cn.velrivik.pay.data.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class AreaVO {

	private String cityID;
	
	private String businessID;
	
	private String businessName;

	/**
	 * The no-arg constructor lets Jackson create an instance before it calls the JsonSetter
	 * methods.
	 */
	public AreaVO() {
		super();
	}

	/**
	 * Builds an area directly without JSON, assigning the three values without any checks.
	 */
	public AreaVO(String cityID, String businessID, String businessName) {
		super();
		this.cityID = cityID;
		this.businessID = businessID;
		this.businessName = businessName;
	}

	@JsonProperty("CITYID")
	public String getCityID() {
		return cityID;
	}

	@JsonSetter("CITYID") 
	public void setCityID(String cityID) {
		this.cityID = cityID;
	}

	@JsonProperty("BUSINESSID")
	public String getBusinessID() {
		return businessID;
	}

	@JsonSetter("BUSINESSID")
	public void setBusinessID(String businessID) {
		this.businessID = businessID;
	}

	@JsonProperty("BUSINESSNAME")
	public String getBusinessName() {
		return businessName;
	}

	@JsonSetter("BUSINESSNAME")
	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}
	
	

}
