/*
 * Tests changing a bound prepaid card's password. Two cards are bound, the first is opened, the
 * password option is picked from its dialog, and each field check is triggered in turn. A wrong
 * current password is refused by the server. The test then switches to the second card through the
 * picker, whose rows must show their own checked state when recycled. Requests are counted around
 * the local checks to show they send nothing, and card passwords are read back from server data.
 */
package cn.velrivik.pay.ui.cardpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.velrivik.pay.AppDriver;
import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.HomepageActivity;
import cn.velrivik.pay.cards.CardsTestBase;

public class CardPasswordTest extends CardsTestBase {

	/**
	 * Also submits, so every call is one attempt.
	 */
	private static void fill(HomepageActivity home, String current, String newPwd, String confirm, String cvv) {
		type(home, R.id.currentPassW, current);
		type(home, R.id.newPaswd, newPwd);
		type(home, R.id.confirmPaswd, confirm);
		type(home, R.id.cvv, cvv);
		click(home, R.id.nextBtn);
	}

	private static String text(HomepageActivity home, int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	@Test
	public void passwordChangeChecksFieldsPicksCardAndShowsRefusals() throws Exception {
		HomepageActivity home = loggedIn("0.00");
		bind(CARD);
		bind(CARD2);
		click(home, R.id.shangmengCardTv);
		ListView cards = (ListView) home.findViewById(R.id.lisview);
		AppDriver.waitUntil(() -> cards.getAdapter().getCount() == 2);
		cards.performItemClick(cards.getAdapter().getView(0, null, cards), 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.passw).performClick();
		assertTrue(shown(home) instanceof PasswordChangeFragment);

		int sent = server.received.size();
		// A five-digit current password fails; each local error equals the matching string
		// resource.
		fill(home, "12345", "246810", "246810", "123");
		assertEquals(home.getString(R.string.cardPwdHint), error(home, R.id.currentPassW));
		fill(home, "123456", "24681", "246810", "123");
		assertEquals(home.getString(R.string.cardNewPwdHint), error(home, R.id.newPaswd));
		fill(home, "123456", "246810", "", "123");
		assertEquals(home.getString(R.string.cardConfirmPwdHint), error(home, R.id.confirmPaswd));
		fill(home, "123456", "246810", "246811", "123");
		// A mismatched confirmation is reported on the new-password field.
		assertEquals("两次输入密码不一致，请重新输入！", error(home, R.id.newPaswd));
		// Both password fields are cleared after the mismatch, so the concatenation is empty.
		assertEquals("", text(home, R.id.newPaswd) + text(home, R.id.confirmPaswd));
		fill(home, "123456", "246810", "246810", "1");
		assertEquals(home.getString(R.string.cardCVVHint), error(home, R.id.cvv));
		assertEquals(sent, server.received.size());

		// "000000" is refused as CARD's current password, and the stored one stays 123456.
		fill(home, "000000", "246810", "246810", "123");
		dialog(home, "卡密码或CVV错误！").dismiss();
		assertEquals("123456", card(CARD).get("password"));

		// another card from the picker
		click(home, R.id.selectedCardBtn);
		ListView picker = (ListView) home.findViewById(R.id.lisview);
		AppDriver.waitUntil(() -> picker.getAdapter().getCount() == 2);
		// a checked row, recycled for the other card, shows that card's own state
		View row = picker.getAdapter().getView(0, null, picker);
		row.findViewById(R.id.cardSlectedState).performClick();
		View recycled = picker.getAdapter().getView(1, row, picker);
		assertFalse(((CheckBox) recycled.findViewById(R.id.cardSlectedState)).isChecked());
		assertTrue(((CheckBox) picker.getAdapter().getView(0, recycled, picker).findViewById(R.id.cardSlectedState)).isChecked());
		picker.performItemClick(picker.getAdapter().getView(1, null, picker), 1, 1);
		assertTrue(shown(home) instanceof PasswordChangeFragment);
		assertTrue(AppDriver.screen(home).contains("[" + CARD2 + "] [80.00]"));
		// 654321 is CARD2's current password.
		fill(home, "654321", "112233", "112233", "456");
		dialog(home, "卡密码修改成功！").dismiss();
		assertEquals("112233", card(CARD2).get("password"));

		// a reply that arrives after the screen is left is dropped
		type(home, R.id.currentPassW, "112233");
		type(home, R.id.newPaswd, "224466");
		type(home, R.id.confirmPaswd, "224466");
		home.findViewById(R.id.nextBtn).performClick();
		AppDriver.leaveBeforeReply(home);
		assertEquals("224466", card(CARD2).get("password"));
	}
}
