package cn.velrivik.pay.bankcard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import cn.velrivik.pay.AppDriver;
import cn.velrivik.pay.activity.HomepageActivity;
import stub.server.Accounts;
import stub.server.PayServer;

/** The bank part's tests: a user logged in on the home page, and what they do on its screens. */
public abstract class BankTestCase {

	protected PayServer server;
	protected Accounts.User user;
	protected HomepageActivity home;

	@Before
	public void setUp() throws Exception {
		server = PayServer.start();
		user = server.accounts.create("13800138000", "abc123", "135790", "13800138000");
		// Runs before login, so what a subclass adds is already there when the home page first
		// asks for it.
		accounts();
		home = AppDriver.home();
		AppDriver.login(home, "13800138000", "abc123");
	}

	/** Sets up the stand-in's accounts before the user logs in. */
	protected void accounts() throws Exception {
	}

	@After
	public void tearDown() {
		server.stop();
	}

	protected void click(int id) {
		home.findViewById(id).performClick();
		// Runs what the click posted to the main looper, so the screen shows its effect when this
		// returns.
		idle();
	}

	/**
	 * Does not idle; anything the new text posts runs at the next click or idle.
	 */
	protected void edit(int id, String text) {
		((TextView) home.findViewById(id)).setText(text);
	}

	protected String text(int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	protected String error(int id) {
		CharSequence error = ((TextView) home.findViewById(id)).getError();
		// null when the field shows no error.
		return error == null ? null : error.toString();
	}

	protected void dismissDialogs() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			dialog.dismiss();
		}
		// Lets the dismissals' callbacks run before the test goes on.
		idle();
	}

	/** The screen with the texts of every dialog still showing (a progress dialog may be the latest). */
	protected String screen() {
		return AppDriver.screen(home);
	}

	protected void waitShown(final String text) throws Exception {
		try {
			AppDriver.waitUntil(() -> screen().contains(text));
		} catch (AssertionError e) {
			// Rethrows with the screen and the requests the server received, so a failed wait
			// shows what was sent.
			throw new AssertionError(text + " not in " + screen() + " " + server.received);
		}
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
