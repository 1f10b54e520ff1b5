/*
 * Follows the share entry on the home screen's More tab to the Weibo share screen. Setup checks
 * that the chooser wraps a send intent carrying the app's share text and that SinaWeibo is
 * registered for that intent, then starts SinaWeibo with it. The tests type through publish and
 * read the counter, toasts, dialog and result code, with a stub PayServer running for each test.
 */
package cn.velrivik.pay.util.weiboshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.velrivik.pay.AppDriver;
import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.HomepageActivity;
import stub.server.PayServer;

/** 更多 → 分享给好友: the chooser reaches the Weibo share screen, which checks, counts and sends. */
@RunWith(RobolectricTestRunner.class)
public class SinaWeiboTest {

	private PayServer server;
	private SinaWeibo weibo;

	@Before
	public void start() throws Exception {
		server = PayServer.start();
		HomepageActivity home = AppDriver.home();
		home.findViewById(R.id.moreRb).performClick();
		// Idling the main looper lets the More page finish showing before its share row is
		// clicked.
		shadowOf(Looper.getMainLooper()).idle();
		home.findViewById(R.id.shareRelativeLayout).performClick();
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(home.getString(R.string.extratext), send.getStringExtra(Intent.EXTRA_TEXT));
		// queryIntentActivities lists every activity registered for the send intent, and the share
		// screen passes only if SinaWeibo is among them.
		boolean offered = false;
		for (ResolveInfo target : home.getPackageManager().queryIntentActivities(send, 0)) {
			offered |= SinaWeibo.class.getName().equals(target.activityInfo.name);
		}
		assertTrue(offered);
		// The screen gets the same send intent the chooser would pass to it.
		weibo = Robolectric.buildActivity(SinaWeibo.class, send).setup().get();
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Sets the comment text before pressing publish, so the counter and the publish step both see
	 * it.
	 */
	private void publish(String text) {
		((TextView) weibo.findViewById(R.id.edtComment)).setText(text);
		weibo.findViewById(R.id.publish).performClick();
	}

	@Test
	public void sendsNothingWithoutAWeiboUser() throws Exception {
		// Weibo's sign-in is not rebuilt: with no Weibo user the send shows its progress and posts nothing
		publish("推荐示例支付");
		// The counter shows what is left of 130 characters, so the six characters typed leave 124.
		assertEquals("124字", ((TextView) weibo.findViewById(R.id.txtTotal)).getText().toString());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(weibo.isFinishing());
	}

	@Test
	public void blankLongOrOfflineSendsNothing() throws Exception {
		publish("  ");
		assertEquals("说点什么吧~", ShadowToast.getTextOfLatestToast());
		EditText text = (EditText) weibo.findViewById(R.id.edtComment);
		text.setText("");
		// Inserts 135 characters at the cursor, but the field keeps only 130 of them, which leaves
		// 0 on the counter.
		text.getText().insert(text.getSelectionStart(), new String(new char[135]).replace('\0', '字'));
		assertEquals(130, text.length());
		assertEquals("0字", ((TextView) weibo.findViewById(R.id.txtTotal)).getText().toString());
		// With no active network, the next publish stops with a toast and leaves no progress
		// dialog showing.
		shadowOf((ConnectivityManager) weibo.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		weibo.findViewById(R.id.publish).performClick();
		assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		weibo.findViewById(R.id.backBtn).performClick();
		assertEquals(SinaWeibo.Sina_Weibo_Share_Cancel, shadowOf(weibo).getResultCode());
	}
}
