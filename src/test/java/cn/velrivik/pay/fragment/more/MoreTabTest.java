/*
 * Drives the home activity's 更多 tab against a stub payment server under Robolectric, covering
 * feedback, the about page, the update check and the picture setting. Each test gets a fresh
 * server and a home activity from start, which also opens the tab, and stop shuts the server
 * afterwards. Taps go through tap, which drains the main looper before and after each click, so
 * queued posts and fragment changes have run before assertions read the screen. What the server
 * kept, received or answers is read or changed through its data, received and settings fields, and
 * dialogs are found through ShadowDialog.
 */
package cn.velrivik.pay.fragment.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import cn.velrivik.pay.AppDriver;
import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.HomepageActivity;
import cn.velrivik.pay.data.database.PayDataStore;
import cn.velrivik.pay.data.vo.MerchantItemVO;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;
import stub.server.PayServer;

/** The 更多 tab's feedback, about, check for updates and picture setting. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {

	private PayServer server;
	private HomepageActivity home;

	@Before
	public void start() throws Exception {
		server = PayServer.start();
		home = AppDriver.home();
		// Every test begins on the 更多 tab, so the menu ids tapped later exist in the activity's
		// view tree.
		tap(R.id.moreRb);
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Idling first runs work queued by earlier steps, so the view looked up is the current one.
	 * Idling after runs what the click posted, such as fragment switches and toasts, so callers
	 * can assert at once.
	 */
	private void tap(int id) {
		shadowOf(Looper.getMainLooper()).idle();
		home.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The feedback page must already be showing: otherwise findViewById returns null and setText
	 * throws.
	 */
	private void feedback(String content, String contact) {
		((TextView) home.findViewById(R.id.feedbackContentEd)).setText(content);
		((TextView) home.findViewById(R.id.contactEd)).setText(contact);
		tap(R.id.confirmBtn);
	}

	@Test
	public void feedbackReachesTheServer() throws Exception {
		tap(R.id.feedbackMenu);
		feedback("希望增加公交卡充值", "13800138000");
		// The success text may only appear after the request completes, so the test waits for it
		// instead of asserting right away.
		AppDriver.waitUntil(() -> AppDriver.screen(home).contains("提交成功！"));
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.contentFrameLayout) instanceof SettingsFragment);
		// The stub keeps each suggestion as a map in the list under suggestions, and the first
		// entry must hold the fields just sent.
		Map<?, ?> kept = (Map<?, ?>) ((List<?>) server.data.get("suggestions")).get(0);
		assertEquals("希望增加公交卡充值", kept.get("suggestContent"));
		assertEquals("13800138000", kept.get("contactWay"));

		// sent again and the page left before the reply: the feedback is kept, the reply dropped
		tap(R.id.feedbackMenu);
		feedback("希望增加地铁卡充值", "13800138000");
		AppDriver.leaveBeforeReply(home);
		// A count of two shows the second feedback still reached the server, although its reply
		// came after the page was left.
		assertEquals(2, ((List<?>) server.data.get("suggestions")).size());
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.contentFrameLayout) instanceof SettingsFragment);
	}

	@Test
	public void emptyFeedbackOrContactSendsNothing() throws Exception {
		tap(R.id.feedbackMenu);
		// Whitespace-only content counts as empty: a space and a newline still bring the 请输入反馈意见！
		// toast.
		feedback(" \n", "13800138000");
		assertEquals("请输入反馈意见！", ShadowToast.getTextOfLatestToast());
		// Once content is present, an empty contact is the next check that stops the send.
		feedback("意见", "");
		assertEquals("请输入联系方式！", ShadowToast.getTextOfLatestToast());
		// Neither attempt may reach the server, so the feedback endpoint must be absent from what
		// it received.
		assertFalse(server.received.contains("receiveSuggest.do"));
	}

	@Test
	public void aboutShowsTheVersionAndOpensPhoneAndWeb() throws Exception {
		// a browser on the device
		ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
		// Registers an activity that accepts http VIEW intents, so the about page's web link has
		// something to resolve to.
		shadowOf(home.getPackageManager()).addActivityIfNotPresent(browser);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("http");
		shadowOf(home.getPackageManager()).addIntentFilterForActivity(browser, filter);

		tap(R.id.aboutMenu);
		assertTrue(AppDriver.screen(home).contains("[版本号：1.0]"));
		tap(R.id.telNumberMenu);
		// The phone entry starts a dial intent, which only fills in the dialer and does not place
		// the call.
		Intent dial = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-000-0000", dial.getDataString());
		tap(R.id.networkMenu);
		// A non-null resolveActivity shows the started intent matches the http filter registered
		// above.
		assertNotNull(home.getPackageManager().resolveActivity(shadowOf(home).getNextStartedActivity(), 0));
	}

	/**
	 * ShadowDialog is reset first, so getLatestDialog cannot return a dialog left over from an
	 * earlier step. The method returns the new dialog only if it is a ThreeButtonDialog, and null
	 * for any other dialog.
	 */
	private ThreeButtonDialog checkForUpdates() throws Exception {
		ShadowDialog.reset();
		tap(R.id.checkVersionMenu);
		AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog() instanceof ThreeButtonDialog ? (ThreeButtonDialog) ShadowDialog.getLatestDialog() : null;
	}

	@Test
	public void currentVersionIsSaidToBeLatest() throws Exception {
		checkForUpdates();
		// With the stub's default version, only the up-to-date message dialog appears, and screen
		// renders it last.
		assertTrue(AppDriver.screen(home).endsWith("dialog: [提示] [已经是最新版本！] [确定]"));
	}

	@Test
	public void newVersionOffersUpdateThenDownloads() throws Exception {
		// Raising the server's version to 2.0 makes the check offer an update that can still be
		// postponed.
		server.settings.put("version", "2.0");
		ThreeButtonDialog offer = checkForUpdates();
		assertEquals("更新内容：修复已知问题\n安装包大小：0.06 M", offer.getContentView().getText().toString());
		assertEquals(1, offer.getContentLayout().getChildCount());
		assertEquals("下次再说", offer.revealNextButton().getText().toString());
		offer.revealNextButton().performClick();
		// Declining an optional update only closes the dialog and leaves the activity running.
		assertFalse(offer.isShowing() || home.isFinishing());

		// Setting isOptional to 0 turns the same offer into a forced one that opens with the
		// must-upgrade text.
		server.settings.put("isOptional", "0");
		offer = checkForUpdates();
		assertTrue(offer.getContentView().getText().toString().startsWith("为了确保您的正常使用，您必须升级后才能继续使用。"));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		offer.revealPreviousButton().performClick();
		AppDriver.waitUntil(() -> AppDriver.screen(home).contains("[更新程序已下载完成]"));
		((ThreeButtonDialog) ShadowDialog.getLatestDialog()).revealPreviousButton().performClick();
		// Accepting the download-finished dialog starts an install intent with the APK MIME type.
		// Its data points at the downloaded file, whose text begins with the stub's update package
		// for 2.0.
		Intent install = shadowOf(home).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8").startsWith("update package 2.0"));
		// A forced update finishes the home activity once the install is launched.
		assertTrue(home.isFinishing());
	}

	/** The icon of the first favourite merchant, opened from the home grid's 全部 → 我的收藏. */
	private View favouriteIcon() {
		tap(R.id.commonly_used_right);
		ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
		// The page holding the favourites cell is found by having exactly three cells, not by its
		// position in the pager.
		for (int p = 0; p < pager.getChildCount(); p++) {
			GridView grid = (GridView) pager.getChildAt(p);
			if (grid.getAdapter().getCount() == 3) {
				grid.performItemClick(null, 2, 2);
			}
		}
		// Idling attaches the fragment opened by the click before its list is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) home.findViewById(R.id.favoriteListView);
		// Row 0 is built straight from the adapter, so the check does not depend on the list
		// having been laid out.
		return list.getAdapter().getView(0, null, list).findViewById(R.id.merchantIcon);
	}

	@Test
	public void pictureSettingIsKeptAndHidesMerchantPicturesOffWifi() throws Exception {
		// Stores one favourite merchant whose icon URL is on the stub server, so the favourite
		// list has a row whose icon can be hidden or shown.
		MerchantItemVO merchant = new MerchantItemVO();
		merchant.setMerchHeadID("1");
		merchant.setMerchantID("11");
		merchant.setName("知味观");
		merchant.setScore("8");
		merchant.setMerchantIcon(server.address() + "icon.png");
		new PayDataStore(home).addMerchant(merchant);

		tap(R.id.picSetMenu);
		CheckBox box = (CheckBox) home.findViewById(R.id.pictureSettingCheckBox);
		assertFalse(box.isChecked());
		box.performClick();
		// The check box stores its state at once under picture_mode_setting in the setting
		// preferences.
		assertTrue(home.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("picture_mode_setting", false));
		home.onBackPressed();
		tap(R.id.picSetMenu);
		// Leaving the page and opening it again must show the box still checked.
		assertTrue(((CheckBox) home.findViewById(R.id.pictureSettingCheckBox)).isChecked());

		tap(R.id.myUsedRb);
		// With picture mode on and no Wi-Fi network reported, the merchant icon is hidden.
		assertEquals(View.GONE, favouriteIcon().getVisibility());
		home.onBackPressed();
		ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Once a connected Wi-Fi network is reported, the same row shows its icon again, so the
		// setting only hides pictures off Wi-Fi.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(View.VISIBLE, favouriteIcon().getVisibility());
	}
}
