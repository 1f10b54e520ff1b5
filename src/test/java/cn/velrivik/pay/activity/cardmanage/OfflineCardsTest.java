/*
 * Drives the card services that work without signing in (balance query, transaction history,
 * password change and card transfer) through the home page's grids, against the server that
 * CardsTestBase supplies. Each test opens an icon by grid size and position, fills the form with
 * fill or fillPasswords, and then checks field errors, dialogs and screen text. Local checks are
 * proven by comparing the size of server.received before and after the invalid input. For that
 * reason, each test submits its invalid input before any well-formed submission.
 */
package cn.velrivik.pay.activity.cardmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import cn.velrivik.pay.AppDriver;
import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.HomepageActivity;
import cn.velrivik.pay.activity.cardmanage.a.CardDetailSearchFragment;
import cn.velrivik.pay.activity.cardmanage.balance.BalanceFragmentActivity;
import cn.velrivik.pay.activity.cardmanage.balance.BalanceQueryFragmentActivity;
import cn.velrivik.pay.activity.cardmanage.cardtransfer.CardTransferActivity;
import cn.velrivik.pay.activity.cardmanage.cardtransfer.CardTransferNextStepActivity;
import cn.velrivik.pay.activity.cardmanage.passwdmodify.card.CardPwdModifyFragmentActivity;
import cn.velrivik.pay.cards.CardsTestBase;
import cn.velrivik.pay.ui.transactionrecord.TransactionRecordFragment;

public class OfflineCardsTest extends CardsTestBase {

	/**
	 * Item counts of the two grids. icon tells the pages apart by these counts, so a page of
	 * another size never gets the click, and two pages of the same size would both get it.
	 */
	private static final int SERVICES = 9, CARDS = 3;

	private HomepageActivity home;

	@Before
	public void openHome() throws Exception {
		home = AppDriver.home();
	}

	/** Taps an icon of the home page's 全部应用 grids (services: 9 icons, cards: 3). */
	private void icon(int grid, int position) {
		// Opens the all-apps view first, so that the pager holds the grids.
		click(home, R.id.commonly_used_right);
		ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
		// A ViewPager creates only the pages near the current one. Instantiating every index that
		// is not yet a child makes all grids exist, so the loop below can find any of them.
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			if (pager.getChildCount() <= i) {
				pager.getAdapter().instantiateItem(pager, i);
			}
		}
		for (int i = 0; i < pager.getChildCount(); i++) {
			AdapterView<?> page = (AdapterView<?>) pager.getChildAt(i);
			if (page.getCount() == grid) {
				// The position is passed again as the id argument.
				page.performItemClick(page, position, position);
			}
		}
		// Lets the work queued by the click run before the caller looks at the result.
		idle();
	}

	/**
	 * Types card number, password and CVV in that order and then presses the button, so one call
	 * stands for a full submission of the balance form or the transaction form.
	 */
	private static void fill(Activity activity, String cardNo, String pwd, String cvv, int button) {
		type(activity, R.id.cardNoEd, cardNo);
		type(activity, R.id.cardPwdEd, pwd);
		type(activity, R.id.cardCVVEd, cvv);
		click(activity, button);
	}

	private Activity balanceQuery() throws Exception {
		// Position 8 is the last of the nine service icons.
		icon(SERVICES, 8);
		Activity query = AppDriver.follow(home);
		assertTrue(query instanceof BalanceQueryFragmentActivity);
		return query;
	}

	@Test
	public void cardBalanceWithoutLogin() throws Exception {
		Activity query = balanceQuery();
		fill(query, CARD, "123456", "123", R.id.queryBtn);
		Activity result = AppDriver.follow(query);
		assertTrue(result instanceof BalanceFragmentActivity);
		assertTrue(AppDriver.screen(result).contains("[" + CARD + "]"));
		assertTrue(AppDriver.screen(result).contains("[500.00 元]"));
	}

	@Test
	public void cardBalanceChecksFieldsAndShowsRefusal() throws Exception {
		Activity query = balanceQuery();
		// Requests seen so far. None of the three invalid inputs below may add to it.
		int sent = server.received.size();
		// A six-digit card number is refused by the form itself, which sets the hint text as the
		// field's error.
		fill(query, "622900", "123456", "123", R.id.queryBtn);
		assertEquals(query.getString(R.string.cardNoHint), error(query, R.id.cardNoEd));
		fill(query, CARD, "12345", "123", R.id.queryBtn);
		assertEquals(query.getString(R.string.cardPwdHint), error(query, R.id.cardPwdEd));
		fill(query, CARD, "123456", "", R.id.queryBtn);
		assertEquals(query.getString(R.string.cardCVVHint), error(query, R.id.cardCVVEd));
		assertEquals(sent, server.received.size());
		// A well-formed but wrong password reaches the server and comes back as a refusal dialog.
		fill(query, CARD, "123457", "123", R.id.queryBtn);
		dialog(query, "卡密码或CVV错误！");
	}

	@Test
	public void cardTransactionsWithoutLogin() throws Exception {
		// Position 1 of the card grid swaps a fragment into home instead of starting an activity,
		// so the form is filled on home itself.
		icon(CARDS, 1);
		assertTrue(shown(home) instanceof CardDetailSearchFragment);
		int sent = server.received.size();
		fill(home, CARD, "12345", "123", R.id.queryBtn);
		assertEquals(home.getString(R.string.cardPwdHint), error(home, R.id.cardPwdEd));
		fill(home, CARD, "123456", "12", R.id.queryBtn);
		assertEquals(home.getString(R.string.cardCVVHint), error(home, R.id.cardCVVEd));
		assertEquals(sent, server.received.size());

		fill(home, CARD, "123456", "123", R.id.queryBtn);
		assertTrue(shown(home) instanceof TransactionRecordFragment);
		ListView records = (ListView) home.findViewById(R.id.transactionRecordListView);
		// The list has a header or footer, so ListView wraps the adapter. The wrapped adapter
		// counts only the records, ten here.
		AppDriver.waitUntil(() -> ((HeaderViewListAdapter) records.getAdapter()).getWrappedAdapter().getCount() == 10);

		// Back returns to the search fragment, whose fields take the next attempt.
		click(home, R.id.backBtn);
		fill(home, CARD, "111111", "123", R.id.queryBtn);
		dialog(home, "卡密码或CVV错误！");
	}

	private void fillPasswords(Activity modify, String cardNo, String current, String newPwd, String confirm, String cvv) {
		type(modify, R.id.cardNoEd, cardNo);
		type(modify, R.id.currentPassW, current);
		type(modify, R.id.newPaswd, newPwd);
		type(modify, R.id.confirmPaswd, confirm);
		type(modify, R.id.cardCVVEd, cvv);
		click(modify, R.id.modifyBtn);
	}

	@Test
	public void cardPasswordChangeWithoutLogin() throws Exception {
		icon(CARDS, 0);
		Activity modify = AppDriver.follow(home);
		assertTrue(modify instanceof CardPwdModifyFragmentActivity);
		int sent = server.received.size();
		// Seventeen digits fail the card-number check.
		fillPasswords(modify, "62290000000000000", "123456", "654321", "654321", "123");
		assertEquals(modify.getString(R.string.cardNoHint), error(modify, R.id.cardNoEd));
		fillPasswords(modify, CARD, "123", "654321", "654321", "123");
		assertEquals(modify.getString(R.string.cardPwdHint), error(modify, R.id.currentPassW));
		// A confirmation that differs from the new password puts the error on the new-password
		// field, not on the confirm field.
		fillPasswords(modify, CARD, "123456", "654321", "654320", "123");
		assertEquals("两次输入密码不一致，请重新输入！", error(modify, R.id.newPaswd));
		fillPasswords(modify, CARD, "123456", "654321", "654321", "");
		assertEquals(modify.getString(R.string.cardCVVHint), error(modify, R.id.cardCVVEd));
		assertEquals(sent, server.received.size());

		fillPasswords(modify, CARD, "123450", "654321", "654321", "123");
		// Dismissed so that the next lookup finds the success dialog rather than this one.
		dialog(modify, "卡密码或CVV错误！").dismiss();
		fillPasswords(modify, CARD, "123456", "654321", "654321", "123");
		dialog(modify, "卡密码修改成功！");
		// The card record read back through card holds the new password, so the change was stored
		// and not only reported.
		assertEquals("654321", card(CARD).get("password"));
	}

	@Test
	public void cardTransferGoesToItsSecondStepAndBack() throws Exception {
		// Built directly rather than from a grid icon. This test covers only the move to the
		// second step and both back buttons.
		Activity transfer = Robolectric.buildActivity(CardTransferActivity.class).setup().get();
		click(transfer, R.id.nextBtn);
		Activity next = AppDriver.follow(transfer);
		assertTrue(next instanceof CardTransferNextStepActivity);
		click(next, R.id.backBtn);
		assertTrue(next.isFinishing());
		click(transfer, R.id.backBtn);
		assertTrue(transfer.isFinishing());
	}
}
