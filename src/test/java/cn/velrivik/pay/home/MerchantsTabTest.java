/*
 * Tests the home page's 商户 tab and the device location it uses, with a stub server and
 * Robolectric's location and permission shadows. The static helpers are public so other tests can
 * place the device, open the tab, tap rows of lists and popups, and build the activity an intent
 * names. merchantsTab calls locate before building the home activity, so the tab sees the position
 * from its creation. Started activities are read through started, which skips intents that name no
 * component.
 */
package cn.velrivik.pay.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.velrivik.pay.AppDriver;
import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.HomepageActivity;
import cn.velrivik.pay.activity.map.MerchantsMapFragmentActivity;
import cn.velrivik.pay.activity.map.PointsMapView;
import cn.velrivik.pay.activity.merchant.MerchantListFragmentActivity;
import cn.velrivik.pay.activity.merchant.NearMerchantsListFragmentActivity;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;
import stub.server.PayServer;

/** The 商户 tab (MerchantSearchFragment) and the location behind it. */
@RunWith(RobolectricTestRunner.class)
public class MerchantsTabTest {

	/** West Lake, Hangzhou. */
	public static final double[] HANGZHOU = { 120.1630, 30.2580 };
	/**
	 * Holds longitude first, then latitude, as locate reads them.
	 */
	public static final double[] BEIJING = { 116.4000, 39.9000 };

	private PayServer server;

	@Before
	public void start() throws Exception {
		server = PayServer.start();
	}

	@After
	public void stop() {
		server.stop();
	}

	/** Puts the device at the position (null: no position) with the location permission granted. */
	public static void locate(double[] position) {
		Application app = RuntimeEnvironment.getApplication();
		// Fine location is granted even when position is null, so the no-position case means a
		// missing fix, not a refused permission.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location location = null;
		// position[0] becomes the longitude and position[1] the latitude, and the fix is stamped
		// with the current time.
		if (position != null) {
			location = new Location(LocationManager.GPS_PROVIDER);
			location.setLongitude(position[0]);
			location.setLatitude(position[1]);
			location.setTime(System.currentTimeMillis());
		}
		// Passing null clears any last known GPS fix left by an earlier call.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
	}

	/** The home page located at the position, showing the 商户 tab. */
	public static HomepageActivity merchantsTab(double[] position) throws Exception {
		locate(position);
		HomepageActivity home = AppDriver.home();
		home.findViewById(R.id.merchantsRb).performClick();
		// Idling after the click attaches the tab's fragment under the tag merchants, where the
		// tests look it up.
		shadowOf(Looper.getMainLooper()).idle();
		return home;
	}

	public static void tapItem(AdapterView<?> list, int position) {
		// The row view is built from the adapter and passed with the click, so listeners that read
		// the clicked view get a real row. The position is also passed as the id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the row of the showing popup list with that text. */
	public static void choose(PopupWindow popup, String text) {
		// Each adapter item is compared with the text by equals, so items must be the strings
		// themselves. If none matches, the test fails with an AssertionError.
		ListView list = (ListView) popup.getContentView().findViewById(R.id.selectListView);
		for (int i = 0; i < list.getCount(); i++) {
			if (text.equals(list.getAdapter().getItem(i))) {
				tapItem(list, i);
				return;
			}
		}
		throw new AssertionError(text + " not offered");
	}

	/**
	 * Returns the next started intent that names a component, or null when none is left. Intents
	 * with no component are consumed and skipped.
	 */
	private static Intent started(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		while (intent != null && intent.getComponent() == null) {
			intent = shadowOf(from).getNextStartedActivity();
		}
		return intent;
	}

	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent) throws Exception {
		// Loads the class the intent names by reflection, then builds and sets up that activity
		// with the intent. The cast to T is unchecked, so a mismatched type fails only where the
		// caller uses the result.
		return (T) org.robolectric.Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
	}

	@Test
	public void cityChoiceAndKeywordSearch() throws Exception {
		HomepageActivity home = merchantsTab(HANGZHOU);
		MerchantSearchFragment tab = (MerchantSearchFragment) home.getSupportFragmentManager().findFragmentByTag("merchants");
		// At the Hangzhou position, the tab picks 杭州, and the application's stored user location
		// agrees.
		assertEquals("杭州", tab.citySelectBtn.getText().toString());
		assertEquals("杭州", ((SumpayApplication) home.getApplication()).getUserLocation().getCity());

		// an empty keyword asks for one and sends nothing
		home.findViewById(R.id.searchBtn).performClick();
		assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
		// An empty keyword only shows a toast, and no search activity starts.
		assertNull(started(home));

		((EditText) home.findViewById(R.id.keywordsEd)).setText("知味观");
		home.findViewById(R.id.searchBtn).performClick();
		Intent search = started(home);
		assertEquals(MerchantListFragmentActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("330100", search.getStringExtra("cityId"));
		// In the located city, the search carries the city id and the device's longitude, with
		// 120.1630 printed as 120.163.
		assertEquals("120.163", search.getStringExtra("longitude"));

		// another city: kept in the preferences, searched without the position
		home.findViewById(R.id.citySelecteBtn).performClick();
		// Choosing another city saves its id as lastCityID, and the search that follows carries no
		// position.
		choose(tab.cityPopup, "北京");
		assertEquals("北京", tab.citySelectBtn.getText().toString());
		assertEquals("110000", home.getSharedPreferences("userInfo", 0).getString("lastCityID", null));
		home.findViewById(R.id.searchBtn).performClick();
		search = started(home);
		assertEquals("110000", search.getStringExtra("cityId"));
		assertNull(search.getStringExtra("longitude"));
		MerchantListFragmentActivity list = open(search);
		// The list activity loads from the stub, and one row containing the Beijing branch is
		// expected.
		AppDriver.waitUntil(() -> list.adapter.getCount() == 1);
		assertTrue(AppDriver.screen(list).contains("[知味观(王府井店)]"));
	}

	@Test
	public void channelGridAndNearbyMap() throws Exception {
		HomepageActivity home = merchantsTab(HANGZHOU);
		MerchantSearchFragment tab = (MerchantSearchFragment) home.getSupportFragmentManager().findFragmentByTag("merchants");
		AdapterView<?> grid = (AdapterView<?>) home.findViewById(R.id.channelGridView);
		// in the chosen city: the nearby merchants of the channel (餐饮美食)
		tapItem(grid, 2);
		Intent near = started(home);
		assertEquals(NearMerchantsListFragmentActivity.class.getName(), near.getComponent().getClassName());
		assertEquals("2", near.getStringExtra("channelId"));
		assertTrue(near.getSerializableExtra("userLocation") != null);

		// the merchants within 1000 m on the map
		home.findViewById(R.id.hoemPageMapBtn).performClick();
		MerchantsMapFragmentActivity map = AppDriver.follow(home);
		// One point is subtracted from the map's count before it is compared with the seven
		// merchants expected.
		assertEquals(7, ((PointsMapView) map.findViewById(R.id.pointsMapView)).getPointCount() - 1);

		// elsewhere: the channel's merchants of the whole city
		home.findViewById(R.id.citySelecteBtn).performClick();
		// After switching to 上海, away from the position, the same cell opens the city-wide
		// merchant list with an empty keyword and 上海's id.
		choose(tab.cityPopup, "上海");
		tapItem(grid, 2);
		near = started(home);
		assertEquals(MerchantListFragmentActivity.class.getName(), near.getComponent().getClassName());
		assertEquals("", near.getStringExtra("keyWord"));
		assertEquals("310000", near.getStringExtra("cityId"));

		// the map asked for again, and the tab left before the merchants arrive: nothing opens
		home.findViewById(R.id.hoemPageMapBtn).performClick();
		// The map request's progress dialog is kept, so the test can wait until the reply has been
		// handled after the user moves to 更多.
		final Dialog progress = ShadowDialog.getLatestDialog();
		home.findViewById(R.id.moreRb).performClick();
		home.getSupportFragmentManager().executePendingTransactions();
		AppDriver.waitUntil(() -> !progress.isShowing());
		// No map activity may start after the user has left the tab.
		assertNull(started(home));
	}

	@Test
	public void withoutPositionNothingOpensUntilLocatedThenOffersTheCity() throws Exception {
		// With no fix, neither a channel cell nor the map button opens anything or asks the server
		// for merchants.
		HomepageActivity home = merchantsTab(null);
		tapItem((AdapterView<?>) home.findViewById(R.id.channelGridView), 0);
		home.findViewById(R.id.hoemPageMapBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(started(home));
		assertTrue(!server.received.contains("getMerchants.do"));

		// a fix in 北京 arrives: the switch is offered
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLongitude(BEIJING[0]);
		fix.setLatitude(BEIJING[1]);
		// simulateLocation delivers the Beijing fix to the registered listeners, and the app
		// answers with the switch-city dialog.
		shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
		ThreeButtonDialog dialog = (ThreeButtonDialog) ShadowDialog.getLatestDialog();
		assertEquals("您当前所在城市为北京，\n是否切换至北京？", dialog.getContentView().getText().toString());
		// the app goes to the background and back, with no fix yet, before the user answers
		shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, null);
		locate(null);
		new Instrumentation().callActivityOnPause(home);
		new Instrumentation().callActivityOnResume(home);
		shadowOf(Looper.getMainLooper()).idle();
		// Accepting the offer afterwards still switches to 北京: the button text, lastCityID and the
		// stored user location JSON all show it.
		dialog.revealPreviousButton().performClick();
		assertEquals("北京", ((Button) home.findViewById(R.id.citySelecteBtn)).getText().toString());
		assertEquals("110000", home.getSharedPreferences("userInfo", 0).getString("lastCityID", null));
		assertTrue(home.getSharedPreferences("USERLOCATIONSP", 0).getString("USERLOCATIONINFO", "").contains("\"city\":\"北京\""));
	}
}
