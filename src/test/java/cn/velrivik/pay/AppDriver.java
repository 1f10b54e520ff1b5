package cn.velrivik.pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.velrivik.pay.activity.HomepageActivity;
import cn.velrivik.pay.application.SumpayApplication;

/**
 * Drives the app under Robolectric: waits for replies from the server stand-in, follows the
 * activities the app starts, and reads what the screen shows.
 */
public final class AppDriver {

	private AppDriver() {
	}

	/** Runs the main looper until the condition holds (requests run on background threads). */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		// Waits at most 20 s. It idles the main looper and sleeps 20 ms between checks, so replies
		// from background threads can post.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	/** Runs the main looper until the app has started an activity; launches the newest one. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(final Activity from) throws Exception {
		final Intent[] next = new Intent[1];
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// the newest started (taken first), skipping what the system answers itself (e.g. a permission request)
				for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
					// Intents without a component are implicit and are skipped.
					if (next[0] == null && i.getComponent() != null) {
						next[0] = i;
					}
				}
				return next[0] != null;
			}
		});
		Class<T> type = (Class<T>) Class.forName(next[0].getComponent().getClassName());
		// The activity is built from the same intent, so its extras arrive.
		return Robolectric.buildActivity(type, next[0]).setup().get();
	}

	/** Launches the app from its launcher and returns the home page it reaches. */
	public static HomepageActivity home() throws Exception {
		return follow(Robolectric.buildActivity(LuanchActivity.class).setup().get());
	}

	/** Leaves the shown screen (pops it) before the reply to the request just sent is handled; then lets the reply arrive. */
	public static void leaveBeforeReply(HomepageActivity home) throws Exception {
		// The progress dialog is captured before the pop. The wait ends when it closes.
		final Dialog progress = ShadowDialog.getLatestDialog();
		home.getSupportFragmentManager().popBackStackImmediate();
		waitUntil(() -> !progress.isShowing());
	}

	/** Logs in from the 我的账户 tab with a login name and password the server stand-in knows. */
	public static void login(final HomepageActivity home, String name, String password) throws Exception {
		home.findViewById(R.id.myAccountRb).performClick();
		// Idle first, so the tab switch shows the login fields before they are filled.
		shadowOf(Looper.getMainLooper()).idle();
		((TextView) home.findViewById(R.id.accountNameEd)).setText(name);
		((TextView) home.findViewById(R.id.loginPwdEd)).setText(password);
		home.findViewById(R.id.loginBtn).performClick();
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// LoginHandler sets this only on a successful login reply, so a wrong password
				// ends in a timeout after 20 s.
				return ((SumpayApplication) home.getApplication()).isLoggedIn();
			}
		});
	}

	/** The activity's name and the texts it shows, with those of every dialog showing over it. */
	public static String screen(Activity activity) {
		StringBuilder sb = new StringBuilder(activity.getClass().getSimpleName()).append(':');
		texts(activity.getWindow().getDecorView(), sb);
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// Dialogs stay in the shown list after dismissal, so only those still showing are
			// read.
			if (dialog.isShowing()) {
				sb.append(" | dialog:");
				texts(dialog.getWindow().getDecorView(), sb);
			}
		}
		return sb.toString();
	}

	private static void texts(View view, StringBuilder sb) {
		// An invisible view hides its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), sb);
			}
		}
	}
}
