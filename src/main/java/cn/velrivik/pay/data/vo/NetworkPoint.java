/*
 * Describes one network point as plain strings, coordinates included, so no numeric parsing
 * happens here; Jackson 1.x maps each upper-case JSON key to a field through paired getter and
 * setter annotations. It is Java-serializable on its own, with a fixed serialVersionUID.
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 网点信息
 */

public class NetworkPoint implements Serializable {

	/**
	 * Kept fixed so serialized instances stay readable after the class changes; altering it makes
	 * previously serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = 8745088252094553240L;
	private String longitude;
	private String latitude;
	private String cityId;
	private String networkName;
	private String addr;
	private String tel;
	private String zipCode;
	private String img;
	private String img1;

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

	@JsonProperty("NETWORKNAME")
	public String getNetworkName() {
		return networkName;
	}

	@JsonSetter("NETWORKNAME")
	public void setNetworkName(String networkName) {
		this.networkName = networkName;
	}

	@JsonProperty("ADDR")
	public String getAddr() {
		return addr;
	}

	@JsonSetter("ADDR")
	public void setAddr(String addr) {
		this.addr = addr;
	}

	@JsonProperty("TEL")
	public String getTel() {
		return tel;
	}

	@JsonSetter("TEL")
	public void setTel(String tel) {
		this.tel = tel;
	}

	@JsonProperty("ZIPCODE")
	public String getZipCode() {
		return zipCode;
	}

	@JsonSetter("ZIPCODE")
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	@JsonProperty("IMG")
	public String getImg() {
		return img;
	}

	@JsonSetter("IMG")
	public void setImg(String img) {
		this.img = img;
	}

	@JsonProperty("IMG1")
	public String getImg1() {
		return img1;
	}

	@JsonSetter("IMG1")
	public void setImg1(String img1) {
		this.img1 = img1;
	}

	/**
	 * cityId carries no annotation, so Jackson's default bean naming maps it to the key "cityId"
	 * rather than an upper-case key like the other fields.
	 */
	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
}
