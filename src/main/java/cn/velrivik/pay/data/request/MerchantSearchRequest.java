/*
 * Collects the filters and paging values of a merchant search: city, keywords, channel, business,
 * range, sort order, coordinates, a record window and a cursor. Each value goes out under an
 * upper-case Jackson key, except the cursor, which uses "curMerchID". Two paging inputs sit side
 * by side: an offset pair (start record and max record) and the last merchant id of the previous
 * page for next-page requests. Every value, counts and coordinates included, is a string, so
 * callers format numbers themselves.
 */
package cn.velrivik.pay.data.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class MerchantSearchRequest implements Serializable{

	/**
	 * A fixed serialVersionUID keeps Java serialization stable across builds while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 2133226160126716643L;
	/**
	 * The empty-string initializers run before the constructor body, but the only constructor
	 * assigns every field, so a null argument still leaves null here.
	 */
	private String  cityID= "";//城市ID
	private String  keywords= "";//关键字
	private String  channelID= "";//区域ID
	private String  businessID= "";//品类ID
	private String  range= "";
	private String  orderBy= "";//排序类型
	private String  longitude= "";//经度
	private String  latitude= "";//纬度
	private String  maxRecord;//最大记录数
	private String  startRecord;//起始记录数;
    private String  curMerchID;//上一页的最后id，下一页请求用 
	
	/**
	 * Takes eleven positional strings in a fixed order. Because all are String, passing longitude
	 * and latitude swapped, or maxRecord before startRecord, compiles but sends wrong values, so
	 * callers must match this order exactly.
	 */
	public MerchantSearchRequest(String cityID,String keywords,String channelID,
			String businessID,String range,String orderBy,
			String longitude, String latitude, String maxRecord, String startRecord,String curMerchID){
		
		this.cityID = cityID;
		this.keywords = keywords;
		this.channelID = channelID;
		this.businessID = businessID;
		this.range = range;
		this.orderBy = orderBy;
		this.longitude = longitude;
		this.latitude = latitude;
		this.maxRecord = maxRecord;
		this.startRecord = startRecord;
		this.curMerchID = curMerchID;
	}
	

	/**
	 * Only this key is mixed case; every other key in the class is upper case.
	 */
	@JsonProperty("curMerchID")
	public String getCurMerchID() {
		return curMerchID;
	}

	
	@JsonSetter("curMerchID")
	public void setCurMerchID(String curMerchID) {
		this.curMerchID = curMerchID;
	}


	@JsonProperty("CITYID")
	public String getCityID() {
		return cityID;
	}
	
	@JsonSetter("CITYID")
	public void setCityID(String cityID) {
		this.cityID = cityID;
	}
	
	@JsonProperty("KEYWORDS")
	public String getKeywords() {
		return keywords;
	}
	
	@JsonSetter("KEYWORDS")
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	
	@JsonProperty("CHANNELID")
	public String getChannelID() {
		return channelID;
	}
	
	@JsonSetter("CHANNELID")	
	public void setChannelID(String channelID) {
		this.channelID = channelID;
	}
	
	@JsonProperty("BUSINESSID")
	public String getBusinessID() {
		return businessID;
	}
	
	@JsonSetter("BUSINESSID")
	public void setBusinessID(String businessID) {
		this.businessID = businessID;
	}
	
	@JsonProperty("RANGE")
	public String getRange() {
		return range;
	}
	
	@JsonSetter("RANGE")
	public void setRange(String range) {
		this.range = range;
	}
	
	@JsonProperty("ORDERBY")
	public String getOrderBy() {
		return orderBy;
	}
	
	@JsonSetter("ORDERBY")
	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}
	
	/**
	 * Coordinates are strings such as "121.47" and "31.23" and are sent verbatim, without any
	 * range check.
	 */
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
	
	/**
	 * The record count and start offset are sent as whatever strings the caller supplies; no
	 * parsing or bounds check happens here.
	 */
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
