package cn.velrivik.pay.cards;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.velrivik.pay.AppDriver;
import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.HomepageActivity;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;
import stub.server.Accounts;
import stub.server.PayServer;

/** Base of the account and card tests: the stand-in, a logged-in user, the shown fragment, the stand-in's cards. */
@RunWith(RobolectricTestRunner.class)
public abstract class CardsTestBase {

	/**
	 * Card numbers the server knows; MyCardsTest uses password 123456 and CVV 123 for CARD.
	 */
	public static final String CARD = "6229000000000000011", CARD2 = "6229000000000000029";

	protected PayServer server;

	@Before
	public void startServer() throws Exception {
		server = PayServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Home page with user 13800138000 (password abc123, payment password 135790) logged in. */
	protected HomepageActivity loggedIn(String balance) throws Exception {
		Accounts.User user = server.accounts.create("13800138000", "abc123", "135790", "13800138000");
		// Parsed from a string so the scale is kept: "0.00" has two decimals.
		user.balance = new java.math.BigDecimal(balance);
		HomepageActivity home = AppDriver.home();
		AppDriver.login(home, "13800138000", "abc123");
		// Lets the home page handle what the login posted before a test looks at it.
		idle();
		return home;
	}

	protected Accounts.User user() {
		return server.accounts.find("13800138000");
	}

	/** Binds the card to the user in the stand-in. */
	@SuppressWarnings("unchecked")
	protected void bind(String cardNo) {
		Accounts.User user = user();
		// The user's card list is created on the first bind.
		if (!user.extra.containsKey("smcards")) {
			user.extra.put("smcards", new ArrayList<String>());
		}
		((List<String>) user.extra.get("smcards")).add(cardNo);
	}

	/** The stand-in's card of this number. */
	@SuppressWarnings("unchecked")
	protected Map<String, Object> card(String cardNo) {
		// The server data must hold an "smcards" list of maps keyed by cardNo; an unknown number
		// gives null.
		for (Object card : (List<Object>) server.data.get("smcards")) {
			if (cardNo.equals(((Map<String, Object>) card).get("cardNo"))) {
				return (Map<String, Object>) card;
			}
		}
		return null;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The fragment shown in the home page's content frame. */
	protected static Fragment shown(HomepageActivity home) {
		// Idles first, so pending fragment transactions are committed before the lookup.
		idle();
		return home.getSupportFragmentManager().findFragmentById(R.id.contentFrameLayout);
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/**
	 * Does not idle.
	 */
	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** Waits until a dialog showing this text is up; returns it. */
	protected static Dialog dialog(Activity activity, String text) throws Exception {
		// "dialog:" must appear as well as the text, so the same text on the activity's own views
		// does not end the wait.
		AppDriver.waitUntil(() -> AppDriver.screen(activity).contains("dialog:") && AppDriver.screen(activity).contains(text));
		// The latest dialog is taken to be the one showing the text.
		return ShadowDialog.getLatestDialog();
	}

	/** Presses 确定 on the ThreeButtonDialog showing this text. */
	protected static void confirm(Activity activity, String text) throws Exception {
		((ThreeButtonDialog) dialog(activity, text)).revealPreviousButton().performClick();
		// Runs what the button posted.
		idle();
	}

	/** The error a field shows. */
	protected static String error(Activity activity, int id) {
		CharSequence error = ((TextView) activity.findViewById(id)).getError();
		return error == null ? null : error.toString();
	}
}
