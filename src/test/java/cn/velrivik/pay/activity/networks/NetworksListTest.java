/*
 * Opens the card-outlet list from the More tab against a fresh PayServer. One test starts with the
 * Hangzhou city saved through MerchantsTabTest, and the other starts from a plain home page with
 * no city saved. Outlets are requested only once a city is known. Choosing a city in cityPopup
 * reloads both the list and the title, and that city's id is passed on in the map intent.
 */
package cn.velrivik.pay.activity.networks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.velrivik.pay.AppDriver;
import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.HomepageActivity;
import cn.velrivik.pay.activity.map.NetworkNodeMapActivity;
import cn.velrivik.pay.activity.map.PointsMapView;
import cn.velrivik.pay.home.MerchantsTabTest;
import stub.server.PayServer;

/** 更多 → 购卡网点: the points of the saved city, the city picker, calling a point, a point on the map. */
@RunWith(RobolectricTestRunner.class)
public class NetworksListTest {

	private PayServer server;

	@Before
	public void start() throws Exception {
		server = PayServer.start();
	}

	@After
	public void stop() {
		server.stop();
	}

	private static NetworksListFragmentActivity networks(HomepageActivity home) throws Exception {
		home.findViewById(R.id.moreRb).performClick();
		// The tab switch takes effect on the main looper. Without idling here, the menu item
		// clicked next may not be shown yet.
		shadowOf(Looper.getMainLooper()).idle();
		home.findViewById(R.id.saleNetworkMenu).performClick();
		return AppDriver.follow(home);
	}

	private static View row(NetworksListFragmentActivity list, int position) {
		// Builds a fresh row with no view to reuse. Its buttons respond for that position, so they
		// can be clicked without the row being on screen.
		return list.adapter.getView(position, null, list.listView);
	}

	@Test
	public void pointsOfTheCityCallAndMap() throws Exception {
		final NetworksListFragmentActivity list = networks(MerchantsTabTest.merchantsTab(MerchantsTabTest.HANGZHOU));
		AppDriver.waitUntil(() -> list.networks.size() == 3);
		assertTrue(AppDriver.screen(list).contains("[购卡网点-杭州] [武林服务网点] [地址：] [下城区延安路500号] [电话：] [0571-85100001] [邮编：] [310006]"));

		row(list, 0).findViewById(R.id.callTelBtn).performClick();
		Intent dial = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0571-85100001", dial.getDataString());

		row(list, 1).findViewById(R.id.viewMapBtn).performClick();
		NetworkNodeMapActivity map = AppDriver.follow(list);
		// One point, for the outlet in row 1 only.
		assertEquals(1, ((PointsMapView) map.findViewById(R.id.pointsMapView)).getPointCount());

		list.findViewById(R.id.networkTitleTxt).performClick();
		MerchantsTabTest.choose(list.cityPopup, "北京");
		AppDriver.waitUntil(() -> list.networks.size() == 1);
		assertTrue(AppDriver.screen(list).contains("[购卡网点-北京] [王府井服务网点]"));
		row(list, 0).findViewById(R.id.viewMapBtn).performClick();
		// The map intent carries the chosen city's id, not Hangzhou's.
		assertEquals("110000", shadowOf(list).getNextStartedActivity().getStringExtra("cityId"));
	}

	@Test
	public void noSavedCitySendsNothingUntilOneIsChosen() throws Exception {
		final NetworksListFragmentActivity list = networks(AppDriver.home());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AppDriver.screen(list).contains("[购卡网点-]"));
		// With no saved city, the outlet request is never sent and the title shows no city name.
		assertTrue(!server.received.contains("getCardNetWorkList.do"));
		list.findViewById(R.id.networkTitleTxt).performClick();
		MerchantsTabTest.choose(list.cityPopup, "上海");
		AppDriver.waitUntil(() -> list.networks.size() == 1);
	}
}
