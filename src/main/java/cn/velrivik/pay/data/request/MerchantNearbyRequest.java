/*
 * Holds two merchant identifiers, a city ID, longitude and latitude as text, and a paging window
 * of maxRecord and startRecord. Each is written and read under the upper-case JSON key given in
 * its annotation rather than under its Java name, so getCityID maps to "CITYID" and getMerchHeadId
 * to "MERCHHEADID". It is not Serializable and does not extend ResponseVO.
 */
package cn.velrivik.pay.data.request;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class MerchantNearbyRequest {

	private String merchHeadId; // 商户ID

	private String merchantId;

	/**
	 * These empty-string defaults, like those on longitude and latitude, are overwritten by the
	 * only constructor, so they never survive construction, and passing null leaves the field
	 * null.
	 */
	private String cityID = ""; // 城市ID

	private String longitude = ""; // 当前居位置的经度

	private String latitude = ""; // 当前居位置的纬度

	private String maxRecord; //需要从后台查询的记录数.
	private String startRecord;

	/**
	 * @param merchHeadId
	 *            商户ID
	 * @param cityID
	 *            城市ID
	 * @param longitude
	 *            经度
	 * @param latitude
	 *            纬度
	 */
	public MerchantNearbyRequest(String merchHeadId, String merchantId,
			String cityID, String longitude, String latitude, String maxRecord, String startRecord) {
		// All seven parameters are Strings and must keep this order; swapping longitude and
		// latitude still compiles and puts each coordinate in the other's field.
		this.merchHeadId = merchHeadId;
		this.merchantId = merchantId;
		this.cityID = cityID;
		this.longitude = longitude;
		this.latitude = latitude;
		this.maxRecord = maxRecord;
		this.startRecord = startRecord;
	}

	@JsonProperty("MERCHANTID")
	public String getMerchantId() {
		return merchantId;
	}

	@JsonSetter("MERCHANTID")
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
	/**
	 * 获取 商户ID
	 * 
	 * @return
	 */
	@JsonProperty("MERCHHEADID")
	public String getMerchHeadId() {
		return merchHeadId;
	}

	/**
	 * 设置 商户ID
	 * 
	 * @param merchHeadId
	 */
	@JsonSetter("MERCHHEADID")
	public void setMerchHeadId(String merchHeadId) {
		this.merchHeadId = merchHeadId;
	}

	/**
	 * 获取当前城市ID
	 * 
	 * @return
	 */
	@JsonProperty("CITYID")
	public String getCityID() {
		return cityID;
	}

	/**
	 * 设置当前城市ID
	 * 
	 * @param cityID
	 */
	@JsonSetter("CITYID")
	public void setCityID(String cityID) {
		this.cityID = cityID;
	}

	/**
	 * 获取当前居位置的经度
	 * 
	 * @return
	 */
	@JsonProperty("LONGITUDE")
	public String getLongitude() {
		// The coordinate is returned as the stored text with no parsing, so its format is whatever
		// the caller supplied.
		return longitude;
	}

	/**
	 * 设置当前居位置得到经度
	 * 
	 * @param longitude
	 */
	@JsonSetter("LONGITUDE")
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	/**
	 * 获取当前居位置的纬度
	 * 
	 * @return
	 */
	@JsonProperty("LATITUDE")
	public String getLatitude() {
		return latitude;
	}

	/**
	 * 设置当前居位置的纬度
	 * 
	 * @param latitude
	 */
	@JsonSetter("LATITUDE")
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

    @JsonProperty("MAXRECORD")
    public String getMaxRecord() {
        return maxRecord;
    }

    @JsonSetter("MAXRECORD")
    public void setMaxRecord(String maxRecord) {
        this.maxRecord = maxRecord;
    }

    @JsonProperty("STARTRECORD")
    public String getStartRecord() {
        return startRecord;
    }

    @JsonSetter("STARTRECORD")
    public void setStartRecord(String startRecord) {
        this.startRecord = startRecord;
    }
}
