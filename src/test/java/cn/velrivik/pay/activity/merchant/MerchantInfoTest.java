/*
 * Checks the merchant detail screen against a PayServer that is started and stopped around each
 * test. It covers the detail fields, the dial intent, the map, favourites kept in PayDataStore,
 * the other-stores and nearby lists, and the logo load. search opens the keyword list from a home
 * page located in Hangzhou, detail opens one intent and waits for the detail reply, and message
 * waits for the next alert that is not a progress dialog and then dismisses it. Opening the same
 * intent several times gives separate activities that share the local database. favouriteRules
 * relies on this to reach the duplicate refusal.
 */
package cn.velrivik.pay.activity.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.velrivik.pay.AppDriver;
import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.HomepageActivity;
import cn.velrivik.pay.activity.map.MerchantMapFragmentActivity;
import cn.velrivik.pay.activity.map.PointsMapView;
import cn.velrivik.pay.data.database.PayDataStore;
import cn.velrivik.pay.data.vo.MerchantItemVO;
import cn.velrivik.pay.home.MerchantsTabTest;
import cn.velrivik.pay.image.BackgroundTask;
import stub.server.PayServer;

/** The merchant detail: its reply, call, map, favourites, other stores and merchants around. */
@RunWith(RobolectricTestRunner.class)
public class MerchantInfoTest {

	private PayServer server;

	@Before
	public void start() throws Exception {
		// A new server for each test, so data changes such as emptying merchants cannot carry into
		// another test.
		server = PayServer.start();
	}

	@After
	public void stop() {
		server.stop();
	}

	/** The search list of the keyword in 杭州, located there. */
	static MerchantListFragmentActivity search(String keyword) throws Exception {
		HomepageActivity home = MerchantsTabTest.merchantsTab(MerchantsTabTest.HANGZHOU);
		((EditText) home.findViewById(R.id.keywordsEd)).setText(keyword);
		home.findViewById(R.id.searchBtn).performClick();
		final MerchantListFragmentActivity list = AppDriver.follow(home);
		// Waits for the first reply to fill the adapter, because callers tap row 0 or row 1 right
		// after.
		AppDriver.waitUntil(() -> list.adapter.getCount() > 0);
		return list;
	}

	static MerchantInfoFragmentActivity detail(Intent intent) throws Exception {
		// Each call opens a new activity, even when given the same intent.
		final MerchantInfoFragmentActivity detail = MerchantsTabTest.open(intent);
		// A non-null merchantDetail is taken as the sign that the detail reply has been handled,
		// so buttons clicked after this act on loaded data.
		AppDriver.waitUntil(() -> detail.merchantDetail != null);
		return detail;
	}

	static String message() throws Exception {
		// ProgressDialog is a kind of AlertDialog, so it is excluded here. Otherwise a loading
		// dialog could be read in place of the result.
		AppDriver.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
		String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		// Dismissing means the next call waits for a newly shown dialog instead of returning this
		// message again.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		return message;
	}

	@Test
	public void detailCallMapAndFavourite() throws Exception {
		MerchantListFragmentActivity list = search("知味观");
		MerchantsTabTest.tapItem(list.listView, 0);
		MerchantInfoFragmentActivity detail = detail(shadowOf(list).getNextStartedActivity());
		assertTrue(AppDriver.screen(detail), AppDriver.screen(detail).contains(
				"[知味观(湖滨店)] [餐饮美食] [收藏] [上城区仁和路83号] [其它门店] [周边商户] [0571-87065871] [拨打电话] [西湖] [查看地图] [优惠信息] [刷卡消费9折]"));
		// A delta of 0 means the rating must match exactly.
		assertEquals(4.5f, detail.ratingBar.getRating(), 0);

		detail.findViewById(R.id.callBtn).performClick();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		// ACTION_DIAL with a tel: URI opens the dialer with the number filled in and places no
		// call.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0571-87065871", dial.getDataString());

		detail.findViewById(R.id.viewMapBtn).performClick();
		MerchantMapFragmentActivity map = AppDriver.follow(detail);
		assertEquals(2, ((PointsMapView) map.findViewById(R.id.pointsMapView)).getPointCount());

		// the favourite is kept in the local database; the button follows it
		detail.findViewById(R.id.favoriteBtn).performClick();
		assertEquals("收藏成功！", message());
		// Looked up by head id H01 and merchant id 1001, the same two keys that the filler entries
		// below set.
		assertTrue(new PayDataStore(detail).merchantHasFavorite("H01", "1001"));
		detail.findViewById(R.id.favoriteBtn).performClick();
		assertEquals("取消成功！", message());
		assertFalse(new PayDataStore(detail).merchantHasFavorite("H01", "1001"));
		// Only one detail request is made in the whole test, so the map and both favourite clicks
		// work from the loaded detail and the local store.
		assertEquals(1, server.received.stream().filter("getMerchantDetail.do"::equals).count());
	}

	@Test
	public void favouriteRules() throws Exception {
		MerchantListFragmentActivity list = search("知味观");
		MerchantsTabTest.tapItem(list.listView, 0);
		Intent intent = shadowOf(list).getNextStartedActivity();
		MerchantInfoFragmentActivity first = detail(intent);
		// Two activities come from one intent. The second saves first, so the first still shows
		// the merchant as not saved, and its click has to be refused by the store.
		MerchantInfoFragmentActivity second = detail(intent);
		second.findViewById(R.id.favoriteBtn).performClick();
		assertEquals("收藏成功！", message());
		first.findViewById(R.id.favoriteBtn).performClick();
		assertEquals("已收藏，不能重复收藏！", message());
		// opened again: saved, so the button removes it
		MerchantInfoFragmentActivity third = detail(intent);
		// favorited reflects the store when the screen opens, so this third instance sees the
		// saved entry.
		assertTrue(third.favorited);
		third.findViewById(R.id.favoriteBtn).performClick();
		assertEquals("取消成功！", message());

		// at most 30
		for (int i = 0; i < 30; i++) {
			MerchantItemVO saved = new MerchantItemVO();
			saved.setMerchHeadID("X");
			saved.setMerchantID("x" + i);
			// Thirty filler favourites under head X, with ids x0 to x29. addMerchant returns 0 for
			// each one, which fills the store to its limit.
			assertEquals(0, new PayDataStore(third).addMerchant(saved));
		}
		third.findViewById(R.id.favoriteBtn).performClick();
		assertEquals("优惠收藏已满，不能收藏！", message());
		// A refused add leaves no entry behind.
		assertFalse(new PayDataStore(third).merchantHasFavorite("H01", "1001"));

		// a merchant the server does not know
		server.data.put("merchants", new ArrayList<Object>());
		final MerchantInfoFragmentActivity gone = MerchantsTabTest.open(intent);
		// The screen closes itself and reports the failure in a toast rather than in a dialog.
		AppDriver.waitUntil(() -> gone.isFinishing());
		assertEquals("查询失败！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void otherStoresAndMerchantsAround() throws Exception {
		MerchantListFragmentActivity list = search("知味观");
		MerchantsTabTest.tapItem(list.listView, 0);
		MerchantInfoFragmentActivity detail = detail(shadowOf(list).getNextStartedActivity());

		detail.findViewById(R.id.otherMerchantsBtn).performClick();
		final OtherMerhcantsListFragmentActivity others = AppDriver.follow(detail);
		// Exactly one other store is expected.
		AppDriver.waitUntil(() -> others.merchants.size() == 1);
		assertTrue(AppDriver.screen(others).contains("[知味观(武林店)] [下城区体育场路212号] [2.0公里]"));

		detail.findViewById(R.id.aroundMerchantsBtn).performClick();
		final AroundMerchantsListFragmentActivity around = AppDriver.follow(detail);
		// Ten nearby merchants are listed before the distance filter is applied.
		AppDriver.waitUntil(() -> around.merchants.size() == 10);
		around.findViewById(R.id.operationBtn).performClick();
		MerchantsTabTest.choose(around.distancePopup, "500米");
		// The 500 m filter narrows the ten down to 1005 and 1011.
		AppDriver.waitUntil(() -> MerchantListTest.names(around.merchants).equals("1005 1011"));
		MerchantsTabTest.tapItem(around.listView, 0);
		Intent next = shadowOf(around).getNextStartedActivity();
		assertEquals("外婆家(湖滨店)", ((MerchantItemVO) next.getParcelableExtra("merchantInfo")).getName());
		// The city id travels on to the next detail screen together with the merchant.
		assertEquals("330100", next.getStringExtra("cityId"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void logoFromTheNetworkOrThePlaceholder() throws Exception {
		// an image host: a 20x10 logo, anything else missing
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// An all-black 20×10 PNG encoded in memory. Its width of 20 is what tells a fetched logo
		// apart from the placeholder.
		ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", png);
		List<String> asked = Collections.synchronizedList(new ArrayList<String>());
		// Port 0 lets the system pick a free port, which is read back below through getAddress.
		HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		images.createContext("/", exchange -> {
			boolean found = exchange.getRequestURI().getPath().equals("/logo.png");
			// A length of -1 sends the headers with no body, which is how HttpExchange answers a
			// 404 without content.
			exchange.sendResponseHeaders(found ? 200 : 404, found ? png.size() : -1);
			if (found) {
				exchange.getResponseBody().write(png.toByteArray());
			}
			exchange.close();
			// Recorded after close, so a path found in asked means its response has been fully
			// sent.
			asked.add(exchange.getRequestURI().getPath());
		});
		images.start();
		try {
			String host = "http://127.0.0.1:" + images.getAddress().getPort();
			for (Map<String, Object> merchant : (List<Map<String, Object>>) server.data.get("merchants")) {
				// Only merchant 1001 gets a real logo. Every other icon URL answers 404.
				merchant.put("MERCHANTICON", host + ("1001".equals(merchant.get("MERCHANTID")) ? "/logo.png" : "/none.png"));
			}
			MerchantListFragmentActivity list = search("知味观");
			// Cast to reach the active count and the queue, which together tell when the fetch
			// task has finished.
			ThreadPoolExecutor pool = (ThreadPoolExecutor) BackgroundTask.EXECUTOR;
			for (int i = 0; i < 2; i++) {
				MerchantsTabTest.tapItem(list.listView, i);
				final MerchantInfoFragmentActivity detail = detail(shadowOf(list).getNextStartedActivity());
				// The path is the icon URL with the host prefix removed, for example /logo.png for
				// merchant 1001.
				AppDriver.waitUntil(() -> asked.contains(detail.merchant.getMerchantIcon().substring(host.length())));
				// the fetch answered: wait until its task has handed the result to the main thread
				AppDriver.waitUntil(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
				// Runs what the task posted back to the main thread, so the logo view is updated
				// before it is read.
				shadowOf(Looper.getMainLooper()).idle();
				Drawable logo = detail.logoView.getDrawable();
				// A TransitionDrawable's layer 1 is the image it ends on.
				if (logo instanceof TransitionDrawable) {
					logo = ((TransitionDrawable) logo).getDrawable(1);
				}
				// the fetched logo, or the placeholder (merchant_default_icon) when it is missing
				assertEquals(i == 0 ? 20 : 64, ((BitmapDrawable) logo).getBitmap().getWidth());
			}
		} finally {
			// Stops the image server at once, whether or not an assertion failed.
			images.stop(0);
		}
	}
}
