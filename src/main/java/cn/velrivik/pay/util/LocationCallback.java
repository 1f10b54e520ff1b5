package cn.velrivik.pay.util;

/**
 * 定位回调：LocationHelper取得用户位置后通知
 */
public interface LocationCallback {

	/**
	 * Called after the new UserLocation has been stored in the application (and in
	 * HomepageActivity when it asked), so it can be read there at once.
	 */
	void onLocated();
}
