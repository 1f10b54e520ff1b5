/*
 * Tests the four home tabs, recreation on rotation, and the exit dialog, with a fresh PayServer
 * and a home page reached through AppDriver.home set up before each test. The tab helper clicks a
 * radio button, idles the main looper so the fragment transaction runs, and returns the fragment
 * now filling contentFrameLayout. The tests compare that fragment's class or the texts
 * AppDriver.screen collects.
 */
package cn.velrivik.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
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
import org.robolectric.shadows.ShadowDialog;

import cn.velrivik.pay.AppDriver;
import cn.velrivik.pay.R;
import cn.velrivik.pay.account.MyAccountFragment;
import cn.velrivik.pay.fragment.account.login.LoginFragment;
import cn.velrivik.pay.fragment.more.SettingsFragment;
import cn.velrivik.pay.home.MerchantSearchFragment;
import cn.velrivik.pay.home.HomeFragment;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;
import stub.server.PayServer;

/** The home page's four tabs and its exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomepageActivityTest {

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

	private Fragment tab(int radioId) {
		home.findViewById(radioId).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return home.getSupportFragmentManager().findFragmentById(R.id.contentFrameLayout);
	}

	@Test
	public void commonlyUsedTabShowsTheCheckedAppsOfTheDatabase() throws Exception {
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.contentFrameLayout) instanceof HomeFragment);
		// The ViewPager's first child is the first grid page, and each of its adapter items is a
		// map keyed "ItemImage".
		GridView grid = (GridView) ((ViewPager) home.findViewById(R.id.viewpager)).getChildAt(0);
		List<Object> icons = new ArrayList<Object>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			icons.add(((Map<?, ?>) grid.getAdapter().getItem(i)).get("ItemImage"));
		}
		// List equality checks the order too: eight app icons, then grid_more as the last cell.
		assertEquals(Arrays.<Object>asList(R.drawable.mobile_prepaird, R.drawable.gas_card, R.drawable.water, R.drawable.electric_charge,
				R.drawable.account_prepaird, R.drawable.account_out, R.drawable.account_transfer, R.drawable.cards_transfer, R.drawable.grid_more), icons);
	}

	@Test
	public void merchantsTab() throws Exception {
		assertTrue(tab(R.id.merchantsRb) instanceof MerchantSearchFragment);
		assertTrue(AppDriver.screen(home).contains("[搜索]"));
	}

	@Test
	public void accountTabAsksForLoginUntilLoggedIn() throws Exception {
		Fragment login = tab(R.id.myAccountRb);
		assertTrue(login instanceof LoginFragment);
		assertEquals(37160, login.getArguments().getInt("loginCallback"));
		// The account is created on the server before logging in; switching to another tab and
		// back then has to open MyAccountFragment.
		server.accounts.create("13800138000", "abc123", "135790", "13800138000");
		AppDriver.login(home, "13800138000", "abc123");
		tab(R.id.myUsedRb);
		assertTrue(tab(R.id.myAccountRb) instanceof MyAccountFragment);
	}

	@Test
	public void moreTab() throws Exception {
		assertTrue(tab(R.id.moreRb) instanceof SettingsFragment);
		assertTrue(AppDriver.screen(home).contains("[意见反馈]"));
	}

	@Test
	public void rotationRecreatesTheHomePageOnItsTab() throws Exception {
		// A separate controller is built so that configurationChange can recreate this activity,
		// and it replaces the home from setup.
		ActivityController<HomepageActivity> controller = Robolectric.buildActivity(HomepageActivity.class).setup();
		home = controller.get();
		tab(R.id.moreRb);
		Configuration landscape = new Configuration(home.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// configurationChange returns the recreated activity; on it the more tab must still open
		// SettingsFragment and be recorded in selectedRadioId.
		home = controller.configurationChange(landscape).get();
		assertTrue(tab(R.id.moreRb) instanceof SettingsFragment);
		assertEquals(R.id.moreRb, home.selectedRadioId);
	}

	@Test
	public void backOnTheLastScreenAsksToExit() throws Exception {
		tab(R.id.moreRb);
		home.onBackPressed();
		ThreeButtonDialog dialog = (ThreeButtonDialog) ShadowDialog.getLatestDialog();
		// The dialog's texts come in view order: title, message, the never-again CheckBox, then
		// the exit and cancel buttons.
		assertTrue(AppDriver.screen(home).endsWith("dialog: [提示] [您确定要退出客户端吗？] [下次不再提醒] [退出] [取消]"));
		CheckBox never = (CheckBox) dialog.getContentLayout().getChildAt(dialog.getContentLayout().getChildCount() - 1);
		never.performClick();
		// Ticking the box writes showExitDialog false to userInfo at once, before any button is
		// pressed.
		assertFalse(home.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getBoolean("showExitDialog", true));
		// The next button cancels: the dialog closes and the activity keeps running.
		dialog.revealNextButton().performClick();
		assertFalse(dialog.isShowing() || home.isFinishing());
		// With the preference cleared, a second back press finishes the activity at once and shows
		// no dialog.
		home.onBackPressed();
		assertTrue(home.isFinishing());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
