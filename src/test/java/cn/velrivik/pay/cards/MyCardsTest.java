/*
 * Drives the card screens of the home page against the PayServer that CardsTestBase starts for
 * each test. One test takes a card through adding, listing, paged transaction records, a password
 * change and deletion, and then a deletion whose reply comes late. The other checks that
 * AddCardActivity rejects bad fields with a toast before any request, and shows the server's
 * refusals in dialogs.
 */
package cn.velrivik.pay.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.AsyncTask;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.velrivik.pay.AppDriver;
import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.HomepageActivity;
import cn.velrivik.pay.cards.list.CardListFragment;
import cn.velrivik.pay.ui.cardpassword.PasswordChangeFragment;
import cn.velrivik.pay.ui.transactionrecord.TransactionRecordFragment;
import cn.velrivik.smpay.activity.cards.add.AddCardActivity;

public class MyCardsTest extends CardsTestBase {

	/**
	 * Logs in with a balance of 0.00 and no bound card, so the list's first reply leaves it empty
	 * and the no-card hint shows that the reply was handled.
	 */
	private HomepageActivity openMyCards() throws Exception {
		HomepageActivity home = loggedIn("0.00");
		click(home, R.id.shangmengCardTv);
		assertTrue(shown(home) instanceof CardListFragment);
		// the list's own request is answered before a test goes on (and counts requests)
		AppDriver.waitUntil(() -> home.findViewById(R.id.no_card_hint).getVisibility() == View.VISIBLE);
		return home;
	}

	private static ListView list(HomepageActivity home) {
		return (ListView) home.findViewById(R.id.lisview);
	}

	/** Taps the first card and one of its actions. */
	private static void cardAction(HomepageActivity home, int action) throws Exception {
		ListView list = list(home);
		// The list reloads asynchronously, so this waits for a visible list with at least one row;
		// getView(0, ...) then builds a row view to pass with the click on position 0.
		AppDriver.waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() > 0);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		ShadowDialog.getLatestDialog().findViewById(action).performClick();
	}

	private static void pressAdd(Activity add) {
		ArrayList<View> views = new ArrayList<View>();
		// More than one view may carry this text; the last one found in the decor view's traversal
		// order is clicked.
		add.getWindow().getDecorView().findViewsWithText(views, "添加", View.FIND_VIEWS_WITH_TEXT);
		views.get(views.size() - 1).performClick();
	}

	@Test
	public void addListRecordsPasswordAndDeleteMyCard() throws Exception {
		HomepageActivity home = openMyCards();

		click(home, R.id.addBankBtn);
		Activity add = AppDriver.follow(home);
		assertTrue(add instanceof AddCardActivity);
		type(add, R.id.cardNoEd, CARD);
		type(add, R.id.cardPwdEd, "123456");
		type(add, R.id.cardCVVEd, "123");
		pressAdd(add);
		confirm(add, "添加成功！");
		assertTrue(add.isFinishing());
		// Result code 0 is Activity.RESULT_CANCELED, so the add screen finishes without RESULT_OK
		// even when the add succeeds.
		assertEquals(0, shadowOf(add).getResultCode());
		// back on the list, which reloads as it resumes
		new Instrumentation().callActivityOnPause(home);
		new Instrumentation().callActivityOnResume(home);
		cardAction(home, R.id.detail);
		assertTrue(shown(home) instanceof TransactionRecordFragment);
		ListView records = (ListView) home.findViewById(R.id.transactionRecordListView);
		// The adapter is a HeaderViewListAdapter, so rows are counted on the wrapped adapter; 10
		// rows make the first page.
		AppDriver.waitUntil(() -> ((HeaderViewListAdapter) records.getAdapter()).getWrappedAdapter().getCount() == 10);
		View row = records.getAdapter().getView(0, null, records);
		assertEquals("百盛购物中心", ((TextView) row.findViewById(R.id.titleTv)).getText().toString());
		// scrolled to its end, the list adds the next page (the card's 11th transaction); scrolled to its end
		// again, the empty third page leaves it as it is
		for (int end : new int[] { 10, 11 }) {
			// Measuring and laying out at 480 by 800 around setSelection gives the list real
			// positions, so the idle scroll state reported next sees the selected end.
			records.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			records.setSelection(end);
			records.layout(0, 0, 480, 800);
			((TransactionRecordFragment) shown(home)).onScrollStateChanged(records, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			// requests run one at a time: once this has run, the page's reply is posted
			final boolean[] replied = { false };
			AsyncTask.SERIAL_EXECUTOR.execute(() -> replied[0] = true);
			AppDriver.waitUntil(() -> replied[0]);
			idle();
		}
		// Ten rows plus the single row of the second page give 11; the empty third page adds none.
		assertEquals(11, ((HeaderViewListAdapter) records.getAdapter()).getWrappedAdapter().getCount());
		assertEquals(View.VISIBLE, records.getVisibility());

		click(home, R.id.backBtn);
		cardAction(home, R.id.passw);
		assertTrue(shown(home) instanceof PasswordChangeFragment);
		assertTrue(AppDriver.screen(home).contains("[" + CARD + "] [500.00元]"));
		type(home, R.id.currentPassW, "123456");
		type(home, R.id.newPaswd, "246810");
		type(home, R.id.confirmPaswd, "246810");
		type(home, R.id.cvv, "123");
		click(home, R.id.nextBtn);
		dialog(home, "卡密码修改成功！").dismiss();
		// card(CARD) reads the server's own record, so this proves the change reached the server
		// and not just the dialog.
		assertEquals("246810", card(CARD).get("password"));

		click(home, R.id.goBackBtn);
		cardAction(home, R.id.delete);
		confirm(home, "删除成功！");
		AppDriver.waitUntil(() -> home.findViewById(R.id.no_card_hint).getVisibility() == View.VISIBLE);
		assertTrue(user().extra.get("smcards").toString().equals("[]"));

		// a deletion whose reply arrives after the list is left is dropped
		bind(CARD);
		// The bind above adds the card on the server side only; this pause and resume reload the
		// list so the row comes back.
		new Instrumentation().callActivityOnPause(home);
		new Instrumentation().callActivityOnResume(home);
		cardAction(home, R.id.delete);
		AppDriver.leaveBeforeReply(home);
		// The server still removes the card even though the app drops the late reply.
		assertEquals("[]", user().extra.get("smcards").toString());
	}

	@Test
	public void addCardChecksFieldsAndShowsRefusals() throws Exception {
		HomepageActivity home = openMyCards();
		bind(CARD);
		click(home, R.id.addBankBtn);
		Activity add = AppDriver.follow(home);
		int sent = server.received.size();
		// Each bad value is fixed before the next is tried: an 18-digit card number, a 5-digit
		// password, then a 2-digit CVV. Each one gets a toast holding that field's hint string,
		// and none of them reaches the server.
		type(add, R.id.cardNoEd, CARD.substring(1));
		pressAdd(add);
		assertEquals(add.getString(R.string.smpayCardNoHint), ShadowToast.getTextOfLatestToast());
		type(add, R.id.cardNoEd, CARD);
		type(add, R.id.cardPwdEd, "12345");
		pressAdd(add);
		assertEquals(add.getString(R.string.smpayCardPwdHint), ShadowToast.getTextOfLatestToast());
		type(add, R.id.cardPwdEd, "123456");
		type(add, R.id.cardCVVEd, "12");
		pressAdd(add);
		assertEquals(add.getString(R.string.smpayCardCVVHint), ShadowToast.getTextOfLatestToast());
		assertEquals(sent, server.received.size());

		type(add, R.id.cardCVVEd, "124");
		pressAdd(add);
		// CVV 124 is refused as a wrong password or CVV; with 123 the details pass, but the card
		// was bound at the start, so the server answers that it is already added.
		dialog(add, "卡密码或CVV错误！").dismiss();
		type(add, R.id.cardCVVEd, "123");
		pressAdd(add);
		dialog(add, "该卡已添加！").dismiss();
		add.onBackPressed();
		// Leaving with back sets result code -999, unlike the 0 set after a successful add.
		assertEquals(-999, shadowOf(add).getResultCode());
	}
}
