/*
 * Holds one city's ID, name and coordinates under upper-case JSON keys, as listed under CITIES in
 * CityDataVO.
 */
package cn.velrivik.pay.data.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class CityInfoVO {

	/**
	 * Uses the same CITYID key as AreaVO's city ID.
	 */
	private String cityID;

	private String cityName;

	/**
	 * Longitude and latitude stay strings exactly as received, so any numeric use needs parsing,
	 * which can fail on malformed text.
	 */
	private String longitude;

	private String latitude;

	@JsonProperty("CITYID")
	public String getCityID() {
		return cityID;
	}

	@JsonSetter("CITYID")
	public void setCityID(String cityID) {
		this.cityID = cityID;
	}

	@JsonProperty("CITYNAME")
	public String getCityName() {
		return cityName;
	}

	@JsonSetter("CITYNAME")
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	@JsonProperty("LONGITUDE")
	public String getLongitude() {
		return longitude;
	}

	@JsonSetter("LONGITUDE")
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	@JsonProperty("LATITUDE")
	public String getLatitude() {
		return latitude;
	}

	@JsonSetter("LATITUDE")
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

}
