/*
 * Serializable so it can travel as an intent extra, as MerchantMapFragmentActivity reads it.
 */
package cn.velrivik.pay.data;

import java.io.Serializable;

/**
 * 用户定位：所在城市（不带"市"）与经纬度
 */
public class UserLocation implements Serializable {

	private static final long serialVersionUID = 1L;

	private String city;
	/**
	 * Unset coordinates read 0.0 rather than null, so a missing position looks like a point at
	 * zero.
	 */
	private double longitude;
	private double latitude;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
}
