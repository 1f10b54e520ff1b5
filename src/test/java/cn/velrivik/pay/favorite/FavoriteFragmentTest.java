/*
 * Covers the saved-merchant list opened from the home grid, against a PayServer started for each
 * test. The list starts empty with the bottom tab bar hidden, and going back shows the bar again.
 * A merchant saved straight into PayDataStore then shows when the list is reopened. Tapping it
 * opens the merchant's detail for a result, and once the merchant is unsaved there, the list comes
 * back empty when that result arrives.
 */
package cn.velrivik.pay.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import cn.velrivik.pay.AppDriver;
import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.HomepageActivity;
import cn.velrivik.pay.data.database.PayDataStore;
import cn.velrivik.pay.data.vo.MerchantItemVO;
import cn.velrivik.pay.home.MerchantsTabTest;
import stub.server.PayServer;

/** 我的收藏: the saved merchants, a row opens the merchant, the list reloads after it. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteFragmentTest {

	private PayServer server;

	@Before
	public void start() throws Exception {
		server = PayServer.start();
	}

	@After
	public void stop() {
		server.stop();
	}

	/** Taps 全部 and then 我的收藏 (the last icon of the second page). */
	private static FavoriteFragment openFavourites(HomepageActivity home) {
		home.findViewById(R.id.commonly_used_right).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pages = (ViewPager) home.findViewById(R.id.viewpager);
		// Idling after the tap on 全部 builds the pager's pages before its children are read.
		AdapterView<?> cards = (AdapterView<?>) pages.getChildAt(pages.getChildCount() - 1);
		MerchantsTabTest.tapItem(cards, cards.getCount() - 1);
		// The cast fails if some other fragment fills the content frame.
		return (FavoriteFragment) home.getSupportFragmentManager().findFragmentById(R.id.contentFrameLayout);
	}

	@Test
	public void savedMerchantsOpenAndReload() throws Exception {
		HomepageActivity home = AppDriver.home();
		FavoriteFragment favourites = openFavourites(home);
		assertEquals(View.VISIBLE, home.findViewById(R.id.noFavoriteImg).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.bottomRadioGroup).getVisibility());
		home.findViewById(R.id.goBackBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, home.findViewById(R.id.bottomRadioGroup).getVisibility());

		MerchantItemVO saved = new MerchantItemVO();
		saved.setMerchHeadID("H01");
		saved.setMerchantID("1001");
		saved.setName("知味观(湖滨店)");
		saved.setScore("9");
		saved.setAddr("上城区仁和路83号");
		// The merchant is written to the local store only; reopening the screen reloads the list
		// from there.
		new PayDataStore(home).addMerchant(saved);
		favourites = openFavourites(home);
		assertTrue(AppDriver.screen(home).contains("[我的收藏] [知味观(湖滨店)] [上城区仁和路83号]"));

		// the merchant opens for a result; removed there, it leaves the list
		MerchantsTabTest.tapItem(favourites.listView, 0);
		ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
		Activity detail = MerchantsTabTest.open(opened.intent);
		// The favourite button is pressed only after the detail shows its info. For a saved
		// merchant the button removes the record, and the next line polls the store until the
		// record is gone.
		AppDriver.waitUntil(() -> detail.findViewById(R.id.infoLayout).getVisibility() == View.VISIBLE);
		detail.findViewById(R.id.favoriteBtn).performClick();
		AppDriver.waitUntil(() -> !new PayDataStore(home).merchantHasFavorite("H01", "1001"));
		// Even a cancelled result makes the list reload, and the reload now finds nothing.
		shadowOf(home).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
		assertEquals(View.VISIBLE, home.findViewById(R.id.noFavoriteImg).getVisibility());
		assertEquals(View.GONE, favourites.listView.getVisibility());
	}
}
