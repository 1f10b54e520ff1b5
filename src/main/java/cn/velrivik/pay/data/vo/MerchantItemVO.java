/*
 * Describes one merchant in a listing, with type, city, IDs, icon, name, score, coordinates,
 * address, distance and discount, all as strings under uppercase JSON keys. Jackson fills it from
 * a response. As a Parcelable it travels in an Android Parcel: writeToParcel flattens the twelve
 * strings in a fixed order, and the CREATOR rebuilds the object from them. Equality and hashing
 * both rest on merchantID alone, so hash-based collections treat two entries with the same ID as
 * one merchant.
 */
package cn.velrivik.pay.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 *
 * 商家列表对象
 */
public class MerchantItemVO implements Parcelable {
	/**
	 * The fields are package-private, not private, so code in this package can assign them
	 * directly when rebuilding an item.
	 */
	String merchantType;
	String cityId;
	String merchHeadID;
	String merchantID;
	String merchantIcon;
	String name;
	String score;
	String longitude;
	String latitude;
	String addr;
	String distance;
	String discount;
	
	@JsonProperty("MERCHANTTYPE")
	public String getMerchantType() {
		return merchantType;
	}

	@JsonSetter("MERCHANTTYPE")
	public void setMerchantType(String merchantType) {
		this.merchantType = merchantType;
	}

	@JsonProperty("CITYID")
	public String getCityId() {
		return cityId;
	}

	@JsonSetter("CITYID")
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	@JsonProperty("MERCHHEADID")
	public String getMerchHeadID() {
		return merchHeadID;
	}

	@JsonSetter("MERCHHEADID")
	public void setMerchHeadID(String merchHeadID) {
		this.merchHeadID = merchHeadID;
	}

	/**
	 * Returns "" instead of null, so equals can call .equals on another item's ID without a null
	 * check.
	 */
	@JsonProperty("MERCHANTID")
	public String getMerchantID() {
		return merchantID!=null?merchantID:"";
	}

	@JsonSetter("MERCHANTID")
	public void setMerchantID(String merchantID) {
		this.merchantID = merchantID;
	}

	@JsonProperty("MERCHANTICON")
	public String getMerchantIcon() {
		return merchantIcon;
	}

	@JsonSetter("MERCHANTICON")
	public void setMerchantIcon(String merchantIcon) {
		this.merchantIcon = merchantIcon;
	}

	@JsonProperty("NAME")
	public String getName() {
		return name;
	}

	@JsonSetter("NAME")
	public void setName(String name) {
		this.name = name;
	}

	@JsonProperty("SCORE")
	public String getScore() {
		return score;
	}

	@JsonSetter("SCORE")
	public void setScore(String score) {
		this.score = score;
	}

	/**
	 * Longitude and latitude are kept as strings; any distance or map computation must parse them
	 * first.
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

	@JsonProperty("ADDR")
	public String getAddr() {
		return addr;
	}

	@JsonSetter("ADDR")
	public void setAddr(String addr) {
		this.addr = addr;
	}

	@JsonProperty("DISTANCE")
	public String getDistance() {
		return distance;
	}

	@JsonSetter("DISTANCE")
	public void setDistance(String distance) {
		this.distance = distance;
	}

	@JsonProperty("DISCOUNT")
	public String getDiscount() {
		return discount;
	}

	@JsonSetter("DISCOUNT")
	public void setDiscount(String discount) {
		this.discount = discount;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	

	/**
	 * Android finds this static field by the name CREATOR when unparcelling. Whatever it builds
	 * must read the strings in the order writeToParcel writes them.
	 */
	public static final Creator<MerchantItemVO> CREATOR = new MerchantItemCreator();

	@Override
	public boolean equals(Object o) {
		// Compares the other item's ID, read through getMerchantID so its null becomes "", with
		// this item's merchantID. For example, two items with ID "m1" are equal even if their
		// names and distances differ.
		if(o instanceof MerchantItemVO && ((MerchantItemVO)o).getMerchantID().equals(merchantID)) {
			return true;
		} else {
			return false;
		}
	}

	/** Matches equals: items with the same merchant ID hash alike. */
	@Override
	public int hashCode() {
		return merchantID == null ? 0 : merchantID.hashCode();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(merchHeadID);
		dest.writeString(merchantID);
		dest.writeString(merchantIcon);
		dest.writeString(name);
		dest.writeString(score);
		dest.writeString(longitude);
		dest.writeString(latitude);
		dest.writeString(addr);
		dest.writeString(distance);
		dest.writeString(cityId);
		dest.writeString(discount);
		dest.writeString(merchantType);
	}
}
