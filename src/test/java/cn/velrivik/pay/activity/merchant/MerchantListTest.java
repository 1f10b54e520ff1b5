/*
 * Exercises the keyword search list and the nearby list for Hangzhou against a fresh PayServer. It
 * covers the first page and its footer, loading the next page by tapping the footer or by
 * scrolling, the area, channel and order filters, the distance filter, the map of the results and
 * the empty view. List contents are compared as space-joined merchant ids through names, and both
 * names and scrollToEnd are also used by MerchantInfoTest. Each wait polls until the asynchronous
 * reply has been applied, so every asserted value is the settled state after its action.
 */
package cn.velrivik.pay.activity.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.velrivik.pay.AppDriver;
import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.HomepageActivity;
import cn.velrivik.pay.activity.map.MerchantsMapFragmentActivity;
import cn.velrivik.pay.activity.map.PointsMapView;
import cn.velrivik.pay.home.MerchantsTabTest;
import stub.server.PayServer;

/** The keyword search list and the nearby list: paging, filters, the empty view and the map. */
@RunWith(RobolectricTestRunner.class)
public class MerchantListTest {

	private PayServer server;

	@Before
	public void start() throws Exception {
		server = PayServer.start();
	}

	@After
	public void stop() {
		server.stop();
	}

	/** Scrolls the list to its end and stops, as a user does to load the next page. */
	static void scrollToEnd(cn.velrivik.pay.activity.BaseImageFragmentActivity activity) {
		int count = activity.listView.getCount();
		// First visible 0, with the visible count and the total count both equal to the row count,
		// marks the last row as on screen. The idle state that follows is the moment a user's
		// scroll ends.
		activity.onScroll(activity.listView, 0, count, count);
		activity.onScrollStateChanged(activity.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	static String names(java.util.List<cn.velrivik.pay.data.vo.MerchantItemVO> merchants) {
		StringBuilder sb = new StringBuilder();
		for (cn.velrivik.pay.data.vo.MerchantItemVO merchant : merchants) {
			sb.append(merchant.getMerchantID()).append(' ');
		}
		// trim drops the trailing space, and an empty list gives an empty string.
		return sb.toString().trim();
	}

	@Test
	public void keywordSearchPagesFiltersAndMaps() throws Exception {
		HomepageActivity home = MerchantsTabTest.merchantsTab(MerchantsTabTest.HANGZHOU);
		((EditText) home.findViewById(R.id.keywordsEd)).setText("区");
		home.findViewById(R.id.searchBtn).performClick();
		final MerchantListFragmentActivity list = AppDriver.follow(home);
		// The keyword 区 matches thirteen merchants: ten on page 1 and three more on page 2.
		AppDriver.waitUntil(() -> list.merchants.size() == 10);
		assertEquals(1, list.listView.getFooterViewsCount());
		assertTrue(AppDriver.screen(list).contains("[国美电器(解放路店)] [上城区解放路199号] [893米] [加载更多]"));
		// the footer row loads the next page, as scrolling to it does
		MerchantsTabTest.tapItem(list.listView, 10);
		AppDriver.waitUntil(() -> list.merchants.size() == 13);
		// Once all thirteen are loaded, the footer is removed.
		assertEquals(0, list.listView.getFooterViewsCount());
		// searching again starts from page 1; scrolling to the end loads the next
		list.findViewById(R.id.searchBtn).performClick();
		// The new search replaces the list rather than appending to it, so the count falls back to
		// ten.
		AppDriver.waitUntil(() -> list.merchants.size() == 10);
		scrollToEnd(list);
		AppDriver.waitUntil(() -> list.merchants.size() == 13);

		// filters reload from page 1
		list.findViewById(R.id.areaSelectTxt).performClick();
		MerchantsTabTest.choose(list.popupWindow, "西湖");
		// The 西湖 area leaves six merchants.
		AppDriver.waitUntil(() -> list.merchants.size() == 6);
		list.findViewById(R.id.channelSelectTxt).performClick();
		MerchantsTabTest.choose(list.popupWindow, "餐饮美食");
		// The channel filter applies on top of the area filter, leaving three of the six.
		AppDriver.waitUntil(() -> names(list.merchants).equals("1001 1005 1009"));
		list.findViewById(R.id.orderSelectTxt).performClick();
		MerchantsTabTest.choose(list.popupWindow, "距离最近");
		// The same three merchants, reordered by distance here and by rating in the next step.
		AppDriver.waitUntil(() -> names(list.merchants).equals("1005 1001 1009"));
		list.findViewById(R.id.orderSelectTxt).performClick();
		MerchantsTabTest.choose(list.popupWindow, "评分最高");
		AppDriver.waitUntil(() -> names(list.merchants).equals("1009 1001 1005"));

		list.findViewById(R.id.showMapBtn).performClick();
		MerchantsMapFragmentActivity map = AppDriver.follow(list);
		// Three result points plus one more point on the map.
		assertEquals(3 + 1, ((PointsMapView) map.findViewById(R.id.pointsMapView)).getPointCount());

		// a row opens the merchant
		MerchantsTabTest.tapItem(list.listView, 1);
		Intent detail = org.robolectric.Shadows.shadowOf(list).getNextStartedActivity();
		assertEquals("知味观(湖滨店)", ((cn.velrivik.pay.data.vo.MerchantItemVO) detail.getParcelableExtra("merchantInfo")).getName());

		// nothing found; an empty keyword is refused and sends nothing
		((EditText) list.findViewById(R.id.keywordsEd)).setText("没有这家");
		list.findViewById(R.id.searchBtn).performClick();
		AppDriver.waitUntil(() -> list.noneMerchantView.getVisibility() == View.VISIBLE);
		// Taken after the not-found search has been answered, so only the empty-keyword click
		// could change it.
		int sent = server.received.size();
		((EditText) list.findViewById(R.id.keywordsEd)).setText("");
		list.findViewById(R.id.searchBtn).performClick();
		assertEquals("请输入关键字！", ((EditText) list.findViewById(R.id.keywordsEd)).getError().toString());
		assertEquals(sent, server.received.size());
	}

	@Test
	public void nearbyListFiltersByDistanceAndMaps() throws Exception {
		HomepageActivity home = MerchantsTabTest.merchantsTab(MerchantsTabTest.HANGZHOU);
		// Position 2 of the channel grid opens the nearby list with that channel already set, as
		// the filter header shows.
		MerchantsTabTest.tapItem((android.widget.AdapterView<?>) home.findViewById(R.id.channelGridView), 2);
		final NearMerchantsListFragmentActivity near = AppDriver.follow(home);
		AppDriver.waitUntil(() -> names(near.merchants).equals("1001 1002 1005 1009 1012"));
		assertTrue(AppDriver.screen(near).contains("[全部范围] [餐饮美食] [默认排序]"));
		near.findViewById(R.id.distanceSelectTxt).performClick();
		MerchantsTabTest.choose(near.popupWindow, "500米");
		// Two of the five merchants lie within 500 m.
		AppDriver.waitUntil(() -> names(near.merchants).equals("1001 1005"));

		near.findViewById(R.id.operationBtn).performClick();
		MerchantsMapFragmentActivity map = AppDriver.follow(near);
		// Two points for the filtered merchants plus one more.
		assertEquals(2 + 1, ((PointsMapView) map.findViewById(R.id.pointsMapView)).getPointCount());
	}
}
