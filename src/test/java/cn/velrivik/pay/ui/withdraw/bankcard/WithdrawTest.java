/*
 * Tests the withdrawal flow through BankTestCase's helpers, with a user holding 1000.00. With no
 * card bound, the withdraw button opens the bind form tagged "outBingBank". Once a card exists,
 * from the form or put into the user's extra data by card(), it opens the withdrawal form with the
 * card picker. Assertions check the server-side balance and card list, and the limits text the
 * form shows. Refusals are forced with server.on, and leaveBeforeReply checks that late replies
 * show nothing while the server's change stands.
 */
package cn.velrivik.pay.ui.withdraw.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.velrivik.pay.AppDriver;
import cn.velrivik.pay.R;
import cn.velrivik.pay.bankcard.BankTestCase;
import stub.server.Refusal;

/** 我的账户 → 提现: binding a withdrawal card, withdrawing to it, unbinding it. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest extends BankTestCase {

	@Override
	protected void accounts() throws Exception {
		// Every withdrawal below is checked against this starting amount.
		user.balance = new java.math.BigDecimal("1000.00");
	}

	@Test
	public void bindCardThenWithdraw() throws Exception {
		click(R.id.outBtn);
		waitShown("开户行城市");
		// The form loads the bank list itself; the popup can only be opened once openBankList is
		// set.
		final WithdrawBindBankFragment form = (WithdrawBindBankFragment) fragment("outBingBank");
		AppDriver.waitUntil(() -> form.openBankList != null);
		// Opens the popup; row 0 is the bank later shown as 中国工商银行.
		click(R.id.account_bank_iv);
		((ListView) form.openBankPopup.getContentView().findViewById(R.id.selectListView)).performItemClick(null, 0, 0);
		fillBindForm("6222021234561234");
		click(R.id.ok_outBtn);
		waitShown("绑定银行卡成功！");
		// Confirming the success dialog moves to the card page, which shows the masked number.
		ShadowDialog.getLatestDialog().findViewById(R.id.previousBtn).performClick();
		waitShown("**1234");
		assertTrue(screen().contains("中国工商银行"));

		// back to 我的账户, 提现 again: the card is there now
		click(R.id.goBackBtn);
		click(R.id.outBtn);
		waitShown("1000.00元");
		// The limits text shows 3 withdrawals left today, and 2 after the one below.
		assertTrue(screen().contains("5000.00元,本日还可提现3次。"));
		click(R.id.selectedCardBtn);
		ListView cards = oneCardList();
		cards.performItemClick(null, 0, 0);
		idle();
		assertEquals("中国工商银行**1234", text(R.id.bank_card));
		// 300 takes the balance from 1000.00 to 700.00.
		edit(R.id.out_count, "300");
		edit(R.id.pay_passw, "135790");
		click(R.id.ok_outBtn);
		waitShown("提现申请已提交");
		assertEquals("700.00", user.balance.toPlainString());
		click(R.id.okBtn);
		waitShown("本日还可提现2次。");
		assertTrue(screen().contains("700.00元"));

		click(R.id.goBackBtn);
		waitShown("700.00 元");

		// a second withdrawal: the limits reply, refused here, arrives after the page is left
		click(R.id.outBtn);
		waitShown("700.00元");
		click(R.id.selectedCardBtn);
		ListView again = oneCardList();
		again.performItemClick(null, 0, 0);
		idle();
		edit(R.id.out_count, "100");
		edit(R.id.pay_passw, "135790");
		click(R.id.ok_outBtn);
		waitShown("提现申请已提交");
		// Refuses the next bank query, which the result's OK button triggers, and that reply
		// arrives after leaving.
		server.on("bankQuery.do", request -> {
			throw new Refusal("系统繁忙！");
		});
		home.findViewById(R.id.okBtn).performClick();
		AppDriver.leaveBeforeReply(home);
		// 600.00 confirms that the second withdrawal of 100 was applied.
		assertEquals("600.00", user.balance.toPlainString());
	}

	@Test
	public void unbindWithdrawCard() throws Exception {
		// Binding on the server directly means the withdraw button opens the withdrawal form
		// instead of the bind form.
		card("ICBC", "中国工商银行", "6222021234561234");
		click(R.id.outBtn);
		waitShown("1000.00元");
		click(R.id.selectedCardBtn);
		ListView cards = oneCardList();
		// Calls the long-click listener directly, with a null view.
		cards.getOnItemLongClickListener().onItemLongClick(cards, null, 0, 0);
		assertTrue(screen().contains("您确定要删除该银行卡吗？"));
		ShadowDialog.getLatestDialog().findViewById(R.id.previousBtn).performClick();
		waitShown("解绑成功！");
		// The server's list is empty once unbinding succeeds; confirming the dialog then empties
		// the adapter.
		assertTrue(cards().isEmpty());
		ShadowDialog.getLatestDialog().findViewById(R.id.previousBtn).performClick();
		AppDriver.waitUntil(() -> cards.getAdapter().getCount() == 0);
	}

	/** WithdrawFragment: field checks send nothing; the stand-in's refusals show their text. */
	@Test
	public void withdrawChecksAndRefusals() throws Exception {
		card("ICBC", "中国工商银行", "6222021234561234");
		click(R.id.outBtn);
		waitShown("1000.00元");
		click(R.id.ok_outBtn);
		assertEquals("请输入支付密码！", error(R.id.pay_passw));
		edit(R.id.pay_passw, "135790");
		click(R.id.ok_outBtn);
		// The missing-card error is set on the password field.
		assertEquals("请选择银行卡！", error(R.id.pay_passw));
		click(R.id.selectedCardBtn);
		ListView cards = oneCardList();
		cards.performItemClick(null, 0, 0);
		idle();
		edit(R.id.pay_passw, "135790");
		click(R.id.ok_outBtn);
		assertEquals("请输入提现金额！", error(R.id.out_count));
		assertFalse(server.received.contains("bankWithdraw.do"));

		// Each row gives a password, an amount and the expected refusal: a wrong password, 6000
		// over the 5000.00 per-withdrawal limit, and 1200 over the balance.
		String[][] refusals = { { "111111", "100", "支付密码错误！" }, { "135790", "6000", "单笔提现金额不能超过5000.00元！" },
				{ "135790", "1200", "账户余额不足！" } };
		for (String[] refusal : refusals) {
			edit(R.id.pay_passw, refusal[0]);
			edit(R.id.out_count, refusal[1]);
			click(R.id.ok_outBtn);
			waitShown(refusal[2]);
			dismissDialogs();
		}
		assertEquals("1000.00", user.balance.toPlainString());
	}

	@Test
	public void bankIconWithoutTheBankListOpensNothing() throws Exception {
		// With the bank list refused, openBankList stays null and clicking the icon creates no
		// popup.
		server.on("openBankQuery.do", request -> {
			throw new Refusal("系统繁忙！");
		});
		click(R.id.outBtn);
		waitShown("系统繁忙！");
		dismissDialogs();
		click(R.id.account_bank_iv);
		assertEquals(null, ((WithdrawBindBankFragment) fragment("outBingBank")).openBankPopup);
	}

	/** WithdrawBindBankFragment: each empty field is named and nothing is sent; a bad card number is refused. */
	@Test
	public void bindFormChecksAndRefusals() throws Exception {
		click(R.id.outBtn);
		final WithdrawBindBankFragment form = (WithdrawBindBankFragment) waitFragment("outBingBank");
		AppDriver.waitUntil(() -> form.openBankList != null);
		// Each pass submits, checks the next field's error, then types "x" so the following submit
		// reaches the next field.
		int[] fields = { R.id.account_peaple_name, R.id.account_bank, R.id.account_bank_city, R.id.account_sub_bank,
				R.id.bank_card_number };
		String[] errors = { "请输入开户人姓名！", "请选择开户人银行！", "请输入开户行城市！", "请输入开户行支行！", "请输入银行卡账号！" };
		for (int i = 0; i < fields.length; i++) {
			click(R.id.ok_outBtn);
			assertEquals(errors[i], error(fields[i]));
			edit(fields[i], "x");
		}
		assertFalse(server.received.contains("bankBind.do"));
		click(R.id.ok_outBtn);
		waitShown("请选择开户银行！"); // the bank was typed, not picked from the list
		dismissDialogs();
		click(R.id.account_bank_iv);
		((ListView) form.openBankPopup.getContentView().findViewById(R.id.selectListView)).performItemClick(null, 2, 2);
		click(R.id.ok_outBtn);
		waitShown("银行卡号格式不正确！");
		assertTrue(cards().isEmpty());
	}

	/** Bind, card list, withdraw, unbind and bank list replies arriving after their page is left are dropped. */
	@Test
	public void repliesAfterThePageIsLeftAreDropped() throws Exception {
		click(R.id.outBtn);
		final WithdrawBindBankFragment form = (WithdrawBindBankFragment) waitFragment("outBingBank");
		AppDriver.waitUntil(() -> form.openBankList != null);
		click(R.id.account_bank_iv);
		((ListView) form.openBankPopup.getContentView().findViewById(R.id.selectListView)).performItemClick(null, 0, 0);
		fillBindForm("6222021234561234");
		// The bind request completes on the server although its reply is dropped, which leaves one
		// card.
		home.findViewById(R.id.ok_outBtn).performClick();
		AppDriver.leaveBeforeReply(home);
		assertEquals(1, cards().size());

		click(R.id.outBtn);
		waitShown("1000.00元");
		home.findViewById(R.id.selectedCardBtn).performClick();
		// Runs the pending fragment transaction at once, so the card list screen is in place when
		// it is left before its reply.
		home.getSupportFragmentManager().executePendingTransactions();
		AppDriver.leaveBeforeReply(home);
		click(R.id.selectedCardBtn);
		ListView cards = oneCardList();
		cards.performItemClick(null, 0, 0);
		idle();
		edit(R.id.out_count, "100");
		edit(R.id.pay_passw, "111111");
		home.findViewById(R.id.ok_outBtn).performClick();
		AppDriver.leaveBeforeReply(home);

		click(R.id.outBtn);
		waitShown("1000.00元");
		click(R.id.selectedCardBtn);
		ListView again = oneCardList();
		// Unbinding goes through even though its reply is dropped, and no success text is shown.
		again.getOnItemLongClickListener().onItemLongClick(again, null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.previousBtn).performClick();
		AppDriver.leaveBeforeReply(home);
		assertTrue(cards().isEmpty());
		assertFalse(screen().contains("解绑成功！"));

		server.on("openBankQuery.do", request -> {
			throw new Refusal("系统繁忙！");
		});
		// Opens the bind form while the bank list is refused, then leaves before that reply.
		home.findViewById(R.id.add_bank_cardBtn).performClick();
		home.getSupportFragmentManager().executePendingTransactions();
		AppDriver.leaveBeforeReply(home);
		assertEquals("1000.00", user.balance.toPlainString());
	}

	/**
	 * cardID is fixed at "900"; the card goes into the user's extra data under the key cards()
	 * reads.
	 */
	private void card(String bankId, String bankName, String cardNo) {
		Map<String, Object> card = new LinkedHashMap<String, Object>();
		card.put("bankID", bankId);
		card.put("cardID", "900");
		card.put("bankName", bankName);
		card.put("cardNo", cardNo);
		List<Map<String, Object>> cards = new ArrayList<Map<String, Object>>();
		cards.add(card);
		user.extra.put("bank.withdrawCards", cards);
	}

	/** The withdrawal card list, once it shows its one card. */
	private ListView oneCardList() throws Exception {
		final ListView cards = (ListView) home.findViewById(R.id.lisview);
		// The adapter is checked for null before its count is read.
		AppDriver.waitUntil(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 1);
		return cards;
	}

	private List<?> cards() {
		Object cards = user.extra.get("bank.withdrawCards");
		// Returns an empty list when the key is absent, so isEmpty holds before any card is bound.
		return cards == null ? new ArrayList<Object>() : (List<?>) cards;
	}

	private void fillBindForm(String cardNo) {
		edit(R.id.account_peaple_name, "张三");
		edit(R.id.account_bank_city, "杭州");
		edit(R.id.account_sub_bank, "西湖支行");
		edit(R.id.bank_card_number, cardNo);
	}

	private android.support.v4.app.Fragment fragment(String tag) {
		return home.getSupportFragmentManager().findFragmentByTag(tag);
	}

	private android.support.v4.app.Fragment waitFragment(final String tag) throws Exception {
		// Waits for the view as well, so the form's fields exist before the test clicks them.
		AppDriver.waitUntil(() -> fragment(tag) != null && fragment(tag).getView() != null);
		return fragment(tag);
	}
}
