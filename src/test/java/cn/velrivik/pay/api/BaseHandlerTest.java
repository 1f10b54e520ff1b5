/*
 * Tests two behaviours of reply handling, each with a fresh PayServer and a logged-in user.
 * Cancelling the progress dialog of a pending request closes the screen that sent it. A session
 * the server has expired makes the cashier finish with 10001 and logs the application out.
 */
package cn.velrivik.pay.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.velrivik.pay.AppDriver;
import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.HomepageActivity;
import cn.velrivik.pay.activity.transactionrecord.TransactionRecordFragmentActivity;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.smpay.activity.payment.PaymentActivity;
import stub.server.PayServer;

/** What every reply handler inherits: a cancelled request, and a login that expired. */
@RunWith(RobolectricTestRunner.class)
public class BaseHandlerTest {

	private PayServer server;
	private HomepageActivity home;

	@Before
	public void start() throws Exception {
		server = PayServer.start();
		server.accounts.create("13800138000", "abc123", "135790", "13800138000");
		home = AppDriver.home();
		AppDriver.login(home, "13800138000", "abc123");
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void cancellingTheProgressFinishesTheScreen() throws Exception {
		// Waits until home shows 交易记录, so the tap below hits a view that is ready.
		AppDriver.waitUntil(() -> AppDriver.screen(home).contains("交易记录"));
		// the stand-in answers only when this test lets go of it
		synchronized (server) {
			home.findViewById(R.id.transactionRecordTv).performClick();
			Activity records = AppDriver.follow(home);
			assertTrue(records instanceof TransactionRecordFragmentActivity);
			Dialog progress = ShadowDialog.getLatestDialog();
			assertTrue(progress instanceof ProgressDialog && progress.isShowing());
			progress.cancel();
			AppDriver.waitUntil(records::isFinishing);
		}
	}

	@Test
	public void expiredLoginInTheCashierLogsOut() throws Exception {
		// All sessions are expired before the cashier opens, so its first request gets the expired
		// reply.
		server.accounts.expireAll();
		Intent intent = new Intent(home, PaymentActivity.class);
		// A small order JSON and a sign extra are all the cashier is given here.
		intent.putExtra("order", "{\"orderId\":\"O1\",\"amount\":\"10.00\"}");
		intent.putExtra("sign", "s");
		PaymentActivity cashier = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
		AppDriver.waitUntil(cashier::isFinishing);
		assertEquals(10001, shadowOf(cashier).getResultCode());
		// The application's login flag is cleared along with the cashier finishing.
		assertFalse(((SumpayApplication) home.getApplication()).isLoggedIn());
	}
}
