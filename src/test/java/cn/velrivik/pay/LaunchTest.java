/*
 * Robolectric tests of the launch screen, each run against a fresh PayServer that starts
 * LuanchActivity and follows where it goes. They cover a first run that seeds the local database
 * and sends checkMd5, phoneversion and getLocationLists in that order, and the fallback to stored
 * data when the location load is refused. They also cover the dialogs for no network, a failed MD5
 * check, forced and optional updates, and the update download. dialogShowing polls the main looper
 * until a ThreeButtonDialog is up.
 */
package cn.velrivik.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import cn.velrivik.pay.activity.HomepageActivity;
import cn.velrivik.pay.data.database.PayDataStore;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;
import stub.server.PayServer;
import stub.server.Refusal;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	private PayServer server;

	@Before
	public void startServer() throws Exception {
		server = PayServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * setup() drives the activity through create, start and resume, but the activity it starts
	 * next is not followed.
	 */
	private static Activity launch() {
		return Robolectric.buildActivity(LuanchActivity.class).setup().get();
	}

	private static ThreeButtonDialog dialogShowing() throws Exception {
		// Only the latest dialog counts, so an older ThreeButtonDialog left in ShadowDialog's
		// history is ignored unless it is the newest one and still showing.
		AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ThreeButtonDialog && ShadowDialog.getLatestDialog().isShowing());
		return (ThreeButtonDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void firstRunSeedsAppsAndBaseDataThenShowsHome() throws Exception {
		HomepageActivity home = AppDriver.home();
		PayDataStore store = new PayDataStore(home);
		assertEquals(8, store.queryCommonlyUsedApplication("true").size());
		assertEquals("110000", new PayDataStore(home).queryCityByCityName("北京").getCityID());
		assertEquals("1", home.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("initializationDataVO", ""));
		// Comparing the whole list checks both which launch requests were sent and their order.
		assertEquals("[checkMd5.do, phoneversion.do, getLocationLists.do]", server.received.toString());
	}

	@Test
	public void failedBaseDataLoadGoesHomeWithTheStoredData() throws Exception {
		// The first launch stores the base data, so the second launch has stored data to fall back
		// on when the location load is refused.
		AppDriver.home();
		server.on("getLocationLists.do", request -> {
			throw new Refusal("系统繁忙，请稍后再试");
		});
		assertTrue(AppDriver.follow(launch()) instanceof HomepageActivity);
	}

	@Test
	public void noNetworkOffersExitOnly() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the launch has to stop before any request: the dialog's previous
		// button exits, and received stays empty.
		shadowOf(cm).setActiveNetworkInfo(null);
		Activity launch = launch();
		ThreeButtonDialog dialog = dialogShowing();
		assertEquals(launch.getString(R.string.cannot_connect_server), dialog.getContentView().getText().toString());
		dialog.revealPreviousButton().performClick();
		assertTrue(launch.isFinishing());
		assertTrue(server.received.isEmpty());
	}

	@Test
	public void md5CheckFailures() throws Exception {
		// An MD5 that differs from the app's brings up the damaged-client message with nextBtn
		// GONE, leaving exit as the only choice.
		server.settings.put("md5", "0123");
		Activity launch = launch();
		ThreeButtonDialog dialog = dialogShowing();
		assertTrue(dialog.getContentView().getText().toString().startsWith("客户端文件已损毁或被篡改"));
		assertEquals(View.GONE, dialog.findViewById(R.id.nextBtn).getVisibility());
		dialog.revealPreviousButton().performClick();
		assertTrue(launch.isFinishing());

		// no reply: retry reaches the home page once the server answers
		server.stop();
		launch = launch();
		dialog = dialogShowing();
		assertEquals(launch.getString(R.string.cannot_connect_server), dialog.getContentView().getText().toString());
		// The server is restarted before the tap, so the retried requests get answers.
		server = PayServer.start();
		dialog.revealPreviousButton().performClick();
		assertTrue(AppDriver.follow(launch) instanceof HomepageActivity);
	}

	@Test
	public void forcedUpdateOffersUpdateOrExit() throws Exception {
		server.settings.put("version", "2.0");
		// isOptional "0" makes version 2.0 mandatory; the next button exits, and the location list
		// is never fetched.
		server.settings.put("isOptional", "0");
		Activity launch = launch();
		ThreeButtonDialog dialog = dialogShowing();
		assertTrue(dialog.getContentView().getText().toString().startsWith("为了确保您的正常使用，您必须升级"));
		dialog.revealNextButton().performClick();
		assertTrue(launch.isFinishing());
		assertFalse(server.received.contains("getLocationLists.do"));
	}

	@Test
	public void ignoredOptionalVersionIsNotOfferedAgain() throws Exception {
		server.settings.put("version", "2.0");
		Activity launch = launch();
		ThreeButtonDialog dialog = dialogShowing();
		// The ignore CheckBox is the last child of the dialog's content layout.
		CheckBox ignore = (CheckBox) dialog.getContentLayout().getChildAt(dialog.getContentLayout().getChildCount() - 1);
		assertEquals("忽略此版本", ignore.getText().toString());
		ignore.performClick();
		dialog.revealNextButton().performClick();
		assertTrue(AppDriver.follow(launch) instanceof HomepageActivity);

		// Clearing ShadowDialog's history lets the second launch show that no update dialog
		// appears for the ignored version.
		ShadowDialog.reset();
		assertTrue(AppDriver.follow(launch()) instanceof HomepageActivity);
		assertTrue(ShadowDialog.getLatestDialog() == null || !(ShadowDialog.getLatestDialog() instanceof ThreeButtonDialog));
	}

	@Test
	public void updateDownloadsThePackageAndOffersToInstall() throws Exception {
		server.settings.put("version", "2.0");
		Activity launch = launch();
		dialogShowing().revealPreviousButton().performClick();
		// Storage is not mounted at first, so the download asks for an SD card; after mounting,
		// the previous button retries the download.
		ThreeButtonDialog noCard = dialogShowing();
		assertEquals("您的SD卡未装载，请先装载SD卡！", noCard.getContentView().getText().toString());
		assertEquals("继续", noCard.revealNextButton().getText().toString());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		noCard.revealPreviousButton().performClick();
		assertTrue(installed(launch).startsWith("update package 2.0"));

		// a package sent without its length is downloaded whole too
		server.settings.put("chunked", true);
		launch = launch();
		dialogShowing().revealPreviousButton().performClick();
		assertTrue(installed(launch).startsWith("update package 2.0"));
	}

	/** Waits for the downloaded update, taps 安装 and returns the package the install intent opens. */
	private static String installed(Activity launch) throws Exception {
		AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ThreeButtonDialog
				&& "更新程序已下载完成".equals(((ThreeButtonDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString()));
		((ThreeButtonDialog) ShadowDialog.getLatestDialog()).revealPreviousButton().performClick();
		// The install intent's data URI points at the downloaded file, which is read back whole so
		// its contents can be compared.
		Intent install = shadowOf(launch).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		return new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8");
	}
}
