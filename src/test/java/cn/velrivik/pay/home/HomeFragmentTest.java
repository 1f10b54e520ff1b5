/*
 * Tests the home page's app grid under Robolectric. It edits the commonly-used apps in
 * AllApplicationListActivity and checks the grid that results. It checks that each grid cell opens
 * its screen or login, and that replies arriving after the user leaves the grid are dropped. Each
 * test gets a fresh stub server and home activity. The grid is read through the ViewPager's
 * GridView children: pages collects each page's ItemImage drawables, click taps a cell, and open
 * combines choosing the tab, tapping a cell and reading back what opened.
 */
package cn.velrivik.pay.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cn.velrivik.pay.AppDriver;
import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.HomepageActivity;
import cn.velrivik.pay.activity.cardmanage.a.CardDetailSearchFragment;
import cn.velrivik.pay.activity.cardmanage.balance.BalanceQueryFragmentActivity;
import cn.velrivik.pay.activity.cardmanage.cardtransfer.CardTransferActivity;
import cn.velrivik.pay.activity.cardmanage.passwdmodify.card.CardPwdModifyFragmentActivity;
import cn.velrivik.pay.activity.used.AllApplicationListActivity;
import cn.velrivik.pay.favorite.FavoriteFragment;
import cn.velrivik.pay.fragment.account.login.LoginFragment;
import cn.velrivik.pay.fragment.more.SettingsFragment;
import stub.server.PayServer;

/** The commonly-used apps: the editor, and each app of the grid opening its screen (or login first). */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

	private PayServer server;
	private HomepageActivity home;

	@Before
	public void start() throws Exception {
		server = PayServer.start();
		home = AppDriver.home();
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Idles after the click, so work the click posted has run before the caller asserts.
	 */
	private static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The home grid's pages, each the list of its drawables. */
	private List<List<Object>> pages() {
		// Idles first, so a grid rebuilt after a result or tab change is in place before its pages
		// are read.
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
		List<List<Object>> pages = new ArrayList<List<Object>>();
		for (int p = 0; p < pager.getChildCount(); p++) {
			GridView grid = (GridView) pager.getChildAt(p);
			List<Object> icons = new ArrayList<Object>();
			for (int i = 0; i < grid.getAdapter().getCount(); i++) {
				// Each adapter item is a map, and its ItemImage entry is the drawable resource id
				// the tests compare.
				icons.add(((Map<?, ?>) grid.getAdapter().getItem(i)).get("ItemImage"));
			}
			pages.add(icons);
		}
		return pages;
	}

	private void click(int page, int cell) {
		((GridView) ((ViewPager) home.findViewById(R.id.viewpager)).getChildAt(page)).performItemClick(null, cell, cell);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the resource id the mark's background was created from, which tells the checked
	 * drawable from the unchecked one.
	 */
	private static int checkMark(Activity list, int id) {
		return shadowOf(list.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void editedAppsShowOnTheHomeGrid() throws Exception {
		// Cell 8 of the first page starts the editor for a result, and the editor is then built
		// from that same intent.
		click(0, 8);
		ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
		ActivityController<AllApplicationListActivity> controller = Robolectric.buildActivity(AllApplicationListActivity.class, started.intent).setup();
		Activity list = controller.get();
		assertTrue(AppDriver.screen(list).contains("[手机充值] [加油卡充值] [水费] [电费] [燃气费] [Q币充值]"));
		assertEquals(R.drawable.checked, checkMark(list, R.id.mobile_prepaid_cb));
		// Tapping a row toggles its mark, so 手机充值 goes from checked to unchecked.
		tap(list, R.id.mobile_prepaidRelayout);
		assertEquals(R.drawable.no_checked, checkMark(list, R.id.mobile_prepaid_cb));
		tap(list, R.id.accountManage);
		tap(list, R.id.account_transferRelayout);
		tap(list, R.id.shangMCardManage);
		assertEquals(R.drawable.no_checked, checkMark(list, R.id.card_balance_cb));
		tap(list, R.id.crad_balanceRelayout);
		tap(list, R.id.acard_password_changeRelayout);
		tap(list, R.id.merchantsSearch);
		tap(list, R.id.merchants_collectionRelayout);
		tap(list, R.id.backBtn);
		controller.pause().stop().destroy();

		// The editor hands back RESULT_CANCELED with no data, yet the grid below reflects the
		// edits.
		shadowOf(home).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		// Nine apps fill the first page, and the more cell moves alone to a second page.
		assertEquals(Arrays.asList(Arrays.<Object>asList(R.drawable.gas_card, R.drawable.water, R.drawable.electric_charge,
				R.drawable.account_prepaird, R.drawable.account_out, R.drawable.cards_transfer, R.drawable.crad_balance,
				R.drawable.card_password_change, R.drawable.merchants_collection), Arrays.<Object>asList(R.drawable.grid_more)), pages());
		// With two pages, flip_linearlayout becomes visible.
		assertEquals(View.VISIBLE, home.findViewById(R.id.flip_linearlayout).getVisibility());
		// The more cell, now on page 1, still opens the editor.
		click(1, 0);
		assertEquals(AllApplicationListActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void recreatedEditorShowsOnePage() throws Exception {
		ActivityController<AllApplicationListActivity> controller = Robolectric.buildActivity(AllApplicationListActivity.class).setup();
		controller.recreate();
		// After recreation, the editor's content frame must hold exactly one child, not a restored
		// page added on top of a new one.
		assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.contentFrameLayout)).getChildCount());
	}

	/** Taps cell i of the 全部 (or 常用) page with that many cells; the activity started, or the login's callback or fragment shown. */
	private Object open(int cells, int i) {
		// A cells value of 0 picks 常用 and page 0. Any other value picks 全部, then page 0 if that
		// page has that many cells, else page 1. For example, open(3, 1) with nine cells on page 0
		// clicks cell 1 of page 1.
		tap(home, cells == 0 ? R.id.commonly_used_left : R.id.commonly_used_right);
		click(cells == 0 || pages().get(0).size() == cells ? 0 : 1, i);
		Intent started = shadowOf(home).getNextStartedActivity();
		// Intents without a component are skipped, so only an activity class is returned.
		while (started != null && started.getComponent() == null) {
			started = shadowOf(home).getNextStartedActivity();
		}
		if (started != null) {
			return started.getComponent().getClassName();
		}
		// When no activity started, the fragment in the content frame is read and then popped, so
		// the next call starts from the grid again.
		Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.contentFrameLayout);
		home.getSupportFragmentManager().popBackStack();
		shadowOf(Looper.getMainLooper()).idle();
		// A LoginFragment is reported by its loginCallback argument, and any other fragment by its
		// class.
		return shown instanceof LoginFragment ? shown.getArguments().getInt("loginCallback") : shown.getClass();
	}

	@Test
	public void eachAppOpensItsScreenOrLogin() throws Exception {
		// With nobody logged in, each of the first eight 全部 cells shows the login fragment with
		// the callback value listed for it. Cells 2 to 4 share one value.
		int[] logins = { 37161, 37168, 37170, 37170, 37170, 37169, 37171, 37173 };
		for (int i = 0; i < logins.length; i++) {
			assertEquals("cell " + i, logins[i], open(9, i));
		}
		// Cell 8 opens balance query with no login.
		assertEquals(BalanceQueryFragmentActivity.class.getName(), open(9, 8));
		assertEquals(CardPwdModifyFragmentActivity.class.getName(), open(3, 0));
		assertEquals(CardDetailSearchFragment.class, open(3, 1));
		assertEquals(FavoriteFragment.class, open(3, 2));
		// 账户提现 and 线下卡转账 are on the 常用 page only
		assertEquals(37172, open(0, 5));
		assertEquals(CardTransferActivity.class.getName(), open(0, 7));
	}

	@Test
	public void repliesArrivingAfterLeavingTheGridAreDropped() throws Exception {
		// Creates an account with status 0 and logs in, so the taps below send requests instead of
		// stopping at login.
		server.accounts.create("13800138000", "abc123", "135790", "13800138000").status = "0";
		AppDriver.login(home, "13800138000", "abc123");
		// 加油卡充值 and 账户充值 ask for the account status, 水费 the cities and 全部's Q币充值 the products;
		// the user goes to 更多 before the reply
		for (int[] cell : new int[][] { { R.id.commonly_used_left, 1 }, { R.id.commonly_used_left, 4 },
				{ R.id.commonly_used_left, 2 }, { R.id.commonly_used_right, 5 } }) {
			tap(home, R.id.myUsedRb);
			tap(home, cell[0]);
			GridView grid = (GridView) ((ViewPager) home.findViewById(R.id.viewpager)).getChildAt(0);
			grid.performItemClick(null, cell[1], cell[1]);
			// The progress dialog for the request is captured before leaving, so the test can wait
			// until the reply has been handled.
			final Dialog progress = ShadowDialog.getLatestDialog();
			// Switching to 更多 and running the pending transaction replaces the grid before the
			// reply arrives.
			home.findViewById(R.id.moreRb).performClick();
			home.getSupportFragmentManager().executePendingTransactions();
			AppDriver.waitUntil(() -> !progress.isShowing());
			// The late reply must not move the content frame off SettingsFragment.
			assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.contentFrameLayout) instanceof SettingsFragment);
		}
	}
}
