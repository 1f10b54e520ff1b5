/*
 * Drives the mobile top-up flow reached from the home grid, using HomeGridCase's tap, login,
 * cashier and order helpers. Screens are found by fragment tag: "login", "mobileprepaid" for the
 * number and "moblieprepaidnext" for the amount. The tests cover a paid top-up, the local and
 * server checks on both screens with a contact picked through the Contacts provider, the cashier's
 * logout result, and replies that arrive after a screen is left.
 */
package cn.velrivik.pay.e.mobileprepaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.velrivik.pay.AppDriver;
import cn.velrivik.pay.R;
import cn.velrivik.smpay.activity.payment.PaymentActivity;

@RunWith(RobolectricTestRunner.class)
public class MobilePrepaidTest extends HomeGridCase {

	/**
	 * Idling the main looper on each poll lets pending fragment transactions commit; the fragment
	 * must then exist under the tag and be visible.
	 */
	private void waitFor(final String tag) throws Exception {
		AppDriver.waitUntil(() -> {
			shadowOf(Looper.getMainLooper()).idle();
			return home.getSupportFragmentManager().findFragmentByTag(tag) != null
					&& home.getSupportFragmentManager().findFragmentByTag(tag).isVisible();
		});
	}

	@Test
	public void topUpFromTheGridAfterLogin() throws Exception {
		// Tapped before login, the grid item opens the login screen, and logging in there goes on
		// to the number screen.
		tap(R.drawable.mobile_prepaird);
		waitFor("login");
		login(true);
		waitFor("mobileprepaid");

		field(home, R.id.mobileNumber).setText("13912345678");
		home.findViewById(R.id.nextBtn).performClick();
		waitFor("moblieprepaidnext");
		assertTrue(AppDriver.screen(home), AppDriver.screen(home).contains("[13912345678] [充值金额（元）：] [10] [20] [30] [50] [100]"));
		// After the view with id 4 is clicked the price field reads 99.80元, and the order below is
		// for 99.80 under a 100元 product name.
		home.findViewById(4).performClick();
		assertEquals("99.80元", field(home, R.id.money).getText().toString());
		home.findViewById(R.id.nextBtn).performClick();
		Intent cashier = cashier(home);
		assertEquals("手机充值100元", order(cashier, "99.80").get("productName"));

		// paid: back to the number
		shadowOf(home).receiveResult(cashier, 90000, null);
		waitFor("mobileprepaid");
	}

	/** The contacts the picker answers from: one contact with two numbers. */
	public static class Contacts extends ContentProvider {
		/**
		 * A URI whose path starts with /contacts gets one contact row with id 7. Any other query
		 * is treated as a phone query: it gets two numbers only when the selection is exactly
		 * "contact_id = 7", and an empty cursor otherwise.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			if (uri.getPath().startsWith("/contacts")) {
				MatrixCursor contact = new MatrixCursor(new String[] {"_id", "display_name"});
				contact.addRow(new Object[] {7, "张三"});
				return contact;
			}
			MatrixCursor phones = new MatrixCursor(new String[] {"data1"});
			if ("contact_id = 7".equals(selection)) {
				phones.addRow(new Object[] {"+86 139-1234-5678"});
				phones.addRow(new Object[] {"138 0000 1111"});
			}
			return phones;
		}

		/**
		 * Returning true reports the provider as loaded; the write methods below change nothing.
		 */
		public boolean onCreate() {
			return true;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void numberAndAmountScreens() throws Exception {
		// Registered under the contacts authority, the provider answers the app's contact queries
		// in this test.
		Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
		login(false);
		tap(R.drawable.mobile_prepaird);
		waitFor("mobileprepaid");
		TextView number = field(home, R.id.mobileNumber);
		int sent = server.received.size();

		// number entry: only the length is checked here; the stand-in refuses what is no mobile number
		number.setText("1391234567");
		// Ten digits fail the length check on the field itself, and no request is sent.
		home.findViewById(R.id.nextBtn).performClick();
		assertEquals("请输入手机号码(手机号码为11位数字)！", number.getError().toString());
		assertEquals(sent, server.received.size());
		// Eleven digits pass locally, so the request goes out and the server's refusal comes back
		// in a dialog.
		number.setText("12345678901");
		assertEquals("请输入正确的手机号码！", message(home.findViewById(R.id.nextBtn)));

		// a contact with two numbers: the user picks one, cleaned of "+86", spaces and dashes
		home.findViewById(R.id.contactsIv).performClick();
		Intent pick;
		// Other activities may be started for result too; those are skipped until the ACTION_PICK
		// intent appears.
		do {
			pick = shadowOf(home).getNextStartedActivityForResult().intent;
		} while (!Intent.ACTION_PICK.equals(pick.getAction()));
		// The picked contact is 7, so the dialog lists both of its numbers cleaned: "+86
		// 139-1234-5678" becomes 13912345678, and "138 0000 1111" becomes 13800001111, the second
		// row, which is then picked.
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/contacts/7")));
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("13912345678", choice.getListView().getAdapter().getItem(0));
		shadowOf(choice.getListView()).performItemClick(1);
		assertEquals("13800001111", number.getText().toString());

		// amounts: none chosen sends nothing
		home.findViewById(R.id.nextBtn).performClick();
		waitFor("moblieprepaidnext");
		sent = server.received.size();
		// Next on the amount screen with no amount chosen gives a toast and sends nothing.
		home.findViewById(R.id.nextBtn).performClick();
		assertEquals("请选择充值金额！", ShadowToast.getTextOfLatestToast());
		assertEquals(sent, server.received.size());

		// logged out in the cashier: back to a new home page
		home.findViewById(0).performClick();
		home.findViewById(R.id.nextBtn).performClick();
		// cashier() returns the cashier Intent, and result code 10001 is delivered for it.
		shadowOf(home).receiveResult(cashier(home), 10001, null);
		waitFor("homepage");
		assertTrue(AppDriver.screen(home).contains("[常用] [全部]"));
	}

	/** Sends the screen's request and leaves the screen before the reply comes; returns when it has been handled. */
	private void nextThenLeave() throws Exception {
		final Dialog progress;
		// The click, the capture of its progress dialog and the back-stack pop all run while
		// holding the PayServer instance's monitor, and the pop is done before the block releases
		// it.
		synchronized (server) {
			home.findViewById(R.id.nextBtn).performClick();
			progress = ShadowDialog.getLatestDialog();
			home.getSupportFragmentManager().popBackStackImmediate();
		}
		// The progress dialog closes once the reply has been handled; idling then runs whatever
		// that handling posted.
		AppDriver.waitUntil(() -> !progress.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void repliesAfterLeavingAreDropped() throws Exception {
		login(false);
		tap(R.drawable.mobile_prepaird);
		waitFor("mobileprepaid");
		field(home, R.id.mobileNumber).setText("13912345678");
		// Left from the number screen, the number check's reply must not open the amount screen.
		nextThenLeave();
		assertNull(home.getSupportFragmentManager().findFragmentByTag("moblieprepaidnext"));

		tap(R.drawable.mobile_prepaird);
		waitFor("mobileprepaid");
		field(home, R.id.mobileNumber).setText("13912345678");
		home.findViewById(R.id.nextBtn).performClick();
		waitFor("moblieprepaidnext");
		home.findViewById(0).performClick();
		nextThenLeave();
		// The order request did reach the server; only the app's reaction to it is dropped.
		assertTrue(server.received.contains("phoneRecharge.do"));
		// no cashier for the order of a screen that is gone
		for (ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult(); started != null;
				started = shadowOf(home).getNextStartedActivityForResult()) {
			assertFalse(started.intent.getComponent() != null && started.intent.getComponent().getClassName().equals(PaymentActivity.class.getName()));
		}
	}
}
