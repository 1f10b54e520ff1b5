package cn.velrivik.pay.e.mobileprepaid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.velrivik.pay.AppDriver;
import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.HomepageActivity;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.smpay.activity.payment.PaymentActivity;
import stub.server.Accounts;
import stub.server.PayServer;

/**
 * What the convenience tests share: the stand-in with one user and the home page; a tap on a
 * home-grid item, the login it asks for, the picker popups, the dialogs and the cashier hand-off.
 */
public abstract class HomeGridCase {

	protected PayServer server;
	protected Accounts.User user;
	protected HomepageActivity home;

	@Before
	public void start() throws Exception {
		server = PayServer.start();
		user = server.accounts.create("13800138000", "abc123", "135790", "13800138000");
		// No login here; a test logs in through login(boolean).
		home = AppDriver.home();
	}

	@After
	public void stop() {
		server.stop();
	}

	/** Taps the item with this icon on the home page's "全部" grid. */
	protected void tap(int icon) {
		// Switches to the 全部 grid before the item is looked for.
		home.findViewById(R.id.commonly_used_right).performClick();
		ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
		// The pager has no page views with grids until it is measured and laid out.
		pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		pager.layout(0, 0, 480, 800);
		for (int c = 0; c < pager.getChildCount(); c++) {
			GridView grid = (GridView) pager.getChildAt(c).findViewById(R.id.channelGridView);
			// Pages without channelGridView give a null grid and are skipped.
			for (int i = 0; grid != null && i < grid.getAdapter().getCount(); i++) {
				// Items are maps whose ItemImage is the drawable id of their icon.
				if (Integer.valueOf(icon).equals(((Map<?, ?>) grid.getAdapter().getItem(i)).get("ItemImage"))) {
					grid.performItemClick(grid.getChildAt(i), i, i);
					shadowOf(Looper.getMainLooper()).idle();
					return;
				}
			}
		}
		throw new AssertionError("no grid item " + icon);
	}

	/** Logs in on the login screen a grid item opened (here), or beforehand from the account tab (back to the grid). */
	protected void login(boolean here) throws Exception {
		if (!here) {
			AppDriver.login(home, "13800138000", "abc123");
			// After logging in from the account tab, this button leads back to the grid.
			home.findViewById(R.id.myUsedRb).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			return;
		}
		((TextView) home.findViewById(R.id.accountNameEd)).setText("13800138000");
		((TextView) home.findViewById(R.id.loginPwdEd)).setText("abc123");
		home.findViewById(R.id.loginBtn).performClick();
		// The login reply comes later, so this waits until the application marks the user logged
		// in.
		AppDriver.waitUntil(() -> ((SumpayApplication) home.getApplication()).isLoggedIn());
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void pick(PopupWindow popup, int position) {
		((ListView) popup.getContentView().findViewById(R.id.selectListView)).performItemClick(null, position, position);
	}

	protected static TextView field(Activity activity, int id) {
		return (TextView) activity.findViewById(id);
	}

	/** Clicks and returns the message of the dialog that answers (not the progress dialog), closing it. */
	public static String message(View button) throws Exception {
		// Remembered so that a dialog shown before the click is not taken as the answer.
		final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		button.performClick();
		AppDriver.waitUntil(() -> {
			AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
			// ProgressDialog is itself an AlertDialog, so it has to be skipped.
			return latest != null && latest != before && !(latest instanceof ProgressDialog) && latest.isShowing();
		});
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.dismiss();
		// Read after dismiss; the shadow still holds the message.
		return shadowOf(dialog).getMessage().toString();
	}

	/** Waits for the cashier started for result from this activity (request code 38199); returns its Intent. */
	public static Intent cashier(final Activity from) throws Exception {
		final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
		final String cashier = PaymentActivity.class.getName();
		AppDriver.waitUntil(() -> {
			// skips what else was started for result, such as the location permission request
			do {
				started[0] = shadowOf(from).getNextStartedActivityForResult();
			} while (started[0] != null && (started[0].intent.getComponent() == null
					|| !cashier.equals(started[0].intent.getComponent().getClassName())));
			return started[0] != null;
		});
		// Only the low 16 bits are compared, because a fragment's startActivityForResult puts its
		// own index above them.
		assertEquals(38199, started[0].requestCode & 0xffff);
		// it is also in the list of activities started, where AppDriver.follow must not find it
		while (shadowOf(from).getNextStartedActivity() != null) {
		}
		return started[0].intent;
	}

	/** Checks that the order handed to the cashier is the user's last order at the stand-in, unpaid; returns it. */
	@SuppressWarnings("unchecked")
	protected Map<String, Object> order(Intent cashier, String amount) throws Exception {
		// The order extra is JSON, read into a map to compare its fields.
		Map<?, ?> handed = new ObjectMapper().readValue(cashier.getStringExtra("order"), Map.class);
		List<Map<String, Object>> orders = (List<Map<String, Object>>) user.extra.get("orders");
		// The last order recorded for the user is the one the screen just placed.
		Map<String, Object> order = orders.get(orders.size() - 1);
		assertEquals(order.get("orderId"), handed.get("orderId"));
		assertEquals(amount, handed.get("amount"));
		assertEquals(amount, order.get("amount"));
		assertEquals("0", order.get("state"));
		assertEquals(order.get("sign"), cashier.getStringExtra("sign"));
		return order;
	}
}
