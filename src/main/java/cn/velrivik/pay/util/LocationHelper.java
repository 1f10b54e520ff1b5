package cn.velrivik.pay.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import cn.velrivik.pay.activity.HomepageActivity;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.JsonBinder;
import cn.velrivik.pay.data.UserLocation;
import cn.velrivik.pay.data.database.PayDataStore;
import cn.velrivik.pay.data.vo.CityInfoVO;

import java.util.List;

/**
 * 用户定位:<br>
 * 从系统LocationManager取得经纬度，所在城市为本地城市表中最近的城市。
 * 定位结果保存到SumpayApplication、HomepageActivity和"USERLOCATIONSP"中，然后回调onLocated。
 */
public class LocationHelper implements LocationListener {

	/**
	 * Request code passed to requestPermissions; the activity's permission result callback
	 * receives it back.
	 */
	private static final int PERMISSION_REQUEST = 3701;

	private static JsonBinder jsonBinder = JsonBinder.buildNonNullBinder();

	/**
	 * Told after each fix; may be null.
	 */
	public LocationCallback callback;

	/**
	 * Name of the city of the latest fix, as stored in the local city table.
	 */
	public String city;

	private final Context context;
	private final SumpayApplication application;
	private final LocationManager locationManager;
	/**
	 * Whether the GPS provider is used besides the network one.
	 */
	private final boolean openGps;

	private Activity activity;
	private boolean continuous;
	private boolean notifyCallback;
	/**
	 * Keeps repeated requestLocation calls from registering the listener twice.
	 */
	private boolean listening = false;
	private boolean permissionAsked = false;

	public LocationHelper(Activity activity, boolean openGps, SumpayApplication application) {
		this.activity = activity;
		this.context = activity.getApplicationContext();
		this.openGps = openGps;
		this.application = application;
		this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * 开始定位。A last known position is delivered at once, so the caller can read it right after
	 * this call; later fixes follow through onLocationChanged.
	 * 
	 * @param continuous
	 *            false stops listening after the first new fix
	 * @param activity
	 *            the screen that asks; a HomepageActivity gets the location set on it
	 * @param notifyCallback
	 *            whether callback.onLocated() is called for each fix
	 */
	public void requestLocation(boolean continuous, Activity activity, boolean notifyCallback) {
		// Each call replaces these values even while a listener is already running, so later fixes
		// use the latest activity and flags.
		this.activity = activity;
		this.continuous = continuous;
		this.notifyCallback = notifyCallback;

		if (locationManager == null) {
			Logger.logError("没有定位服务");
			return;
		}
		if (!hasPermission()) {
			// Asked once per helper: the permission dialog pauses and resumes the screen, which
			// asks for the location again.
			if (!permissionAsked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				permissionAsked = true;
				activity.requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION,
						Manifest.permission.ACCESS_COARSE_LOCATION }, PERMISSION_REQUEST);
			}
			// Without permission this call delivers nothing; a call after the permission is
			// granted proceeds normally.
			Logger.logError("没有定位权限");
			return;
		}

		try {
			Location last = lastKnownLocation();
			if (last != null) {
				// Delivered in this call, before any listener is registered, so the callback may
				// fire before requestLocation returns.
				located(last);
			}
			if (!listening) {
				List<String> providers = locationManager.getProviders(true);
				for (String provider : providers) {
					// GPS is used only when openGps is set, and the passive provider is always
					// skipped.
					if (LocationManager.GPS_PROVIDER.equals(provider) && !openGps) {
						continue;
					}
					if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
						continue;
					}
					// Zero time and distance deliver every update. Updates arrive on the main
					// looper, so located runs on the main thread.
					locationManager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
					// Stays false when no provider is enabled, so the next call tries again.
					listening = true;
				}
			}
			Logger.logDebug("定位中：" + listening);
		} catch (SecurityException e) {
			Logger.logError("没有定位权限：" + e.getMessage());
		}
	}

	/**
	 * 停止定位
	 */
	public void stop() {
		if (locationManager != null && listening) {
			locationManager.removeUpdates(this);
		}
		listening = false;
	}

	private boolean hasPermission() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return true;
		}
		// Either permission is enough; coarse alone passes.
		return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
				|| context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * The newest of the providers' last known positions, or null.
	 */
	private Location lastKnownLocation() {
		Location best = null;
		for (String provider : locationManager.getProviders(true)) {
			Location location = locationManager.getLastKnownLocation(provider);
			// Picks by timestamp only, not by accuracy.
			if (location != null && (best == null || location.getTime() > best.getTime())) {
				best = location;
			}
		}
		return best;
	}

	/**
	 * Builds the UserLocation, stores it where the screens read it and tells the callback.
	 */
	private void located(Location location) {
		UserLocation userLocation = new UserLocation();
		userLocation.setLongitude(location.getLongitude());
		userLocation.setLatitude(location.getLatitude());
		CityInfoVO cityInfo = nearestCity(location.getLongitude(), location.getLatitude());
		// The city is empty when no table entry has usable coordinates.
		city = cityInfo == null ? "" : cityInfo.getCityName();
		userLocation.setCity(city);
		Logger.logInfo("定位成功：" + city + " " + location.getLongitude() + "," + location.getLatitude());

		application.setUserLocation(userLocation);
		if (activity instanceof HomepageActivity) {
			((HomepageActivity) activity).setAppUserLocation(userLocation);
		}
		SharedPreferences prefs = context.getSharedPreferences("USERLOCATIONSP", Context.MODE_PRIVATE);
		// commit() writes synchronously, here on the calling thread.
		prefs.edit().putString("USERLOCATIONINFO", jsonBinder.toJson(userLocation)).commit();

		if (notifyCallback && callback != null) {
			callback.onLocated();
		}
	}

	/**
	 * The city of the local city table nearest to the given point; cities without coordinates are
	 * skipped. Null when none has coordinates.
	 */
	private CityInfoVO nearestCity(double longitude, double latitude) {
		List<CityInfoVO> cities = new PayDataStore(context).queryCities();
		CityInfoVO nearest = null;
		double nearestDistance = Double.MAX_VALUE;
		// East-west degrees shrink with the latitude.
		double scale = Math.cos(Math.toRadians(latitude));
		for (CityInfoVO cityInfo : cities) {
			if (!isNumber(cityInfo.getLongitude()) || !isNumber(cityInfo.getLatitude())) {
				continue;
			}
			// Example: at latitude 60° the scale is 0.5, so a 1° longitude gap counts as 0.5°.
			double dx = (Double.parseDouble(cityInfo.getLongitude()) - longitude) * scale;
			double dy = Double.parseDouble(cityInfo.getLatitude()) - latitude;
			// Squared distance gives the same ordering, so no square root is needed.
			double distance = dx * dx + dy * dy;
			// Strict comparison, so on a tie the city earlier in the table wins.
			if (distance < nearestDistance) {
				nearestDistance = distance;
				nearest = cityInfo;
			}
		}
		return nearest;
	}

	private static boolean isNumber(String value) {
		// Blank values are rejected. "NaN" would pass here, but its distance is NaN, which never
		// compares less, so that city is skipped.
		if (value == null || value.trim().length() == 0) {
			return false;
		}
		try {
			Double.parseDouble(value);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		// In one-shot mode all providers are removed before storing, so only the first provider to
		// report is used.
		if (!continuous) {
			stop();
		}
		located(location);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
