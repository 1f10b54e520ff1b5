package cn.velrivik.pay.fragment.account.login;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowDialog;

import cn.velrivik.pay.AppDriver;
import cn.velrivik.pay.R;

/** Steps the login, registration and password tests share. */
public final class Ui {

	private Ui() {
	}

	/** Types into the field of the activity (an EditText or a PassGuardEdit). */
	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** The error the field shows, or null. */
	public static String error(Activity activity, int id) {
		CharSequence error = ((TextView) activity.findViewById(id)).getError();
		// Null stays null rather than becoming the text "null", so callers can compare against an
		// expected error.
		return error == null ? null : error.toString();
	}

	/** Waits until the screen (or its dialog) shows the text. */
	public static void waitFor(final Activity activity, final String text) throws Exception {
		AppDriver.waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The screen text is read again on each poll, so text that appears later in a
				// dialog still counts.
				return AppDriver.screen(activity).contains(text);
			}
		});
	}

	/** Clicks the first button of the app's own dialog (ThreeButtonDialog) that is showing. */
	public static void confirmDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// getLatestDialog can return a dialog that was already dismissed, so this fails rather
		// than clicking a closed dialog.
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.previousBtn).performClick();
	}

	/** Closes the message dialog showing (its text was checked through the screen). */
	public static void closeDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// This does nothing when no dialog has been shown or the latest one is already closed.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public static boolean shown(Activity activity, int id) {
		View view = activity.findViewById(id);
		// A missing id gives false instead of a NullPointerException. isShown is also false when
		// an ancestor is hidden.
		return view != null && view.isShown();
	}
}
