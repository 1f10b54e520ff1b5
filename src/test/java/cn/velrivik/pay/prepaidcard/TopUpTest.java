/*
 * Tests top-up of the account from a prepaid card, either typed into the form (unbound) or picked
 * from the bound cards. The helpers loggedIn, bind, card, user, dialog, confirm, shown and server
 * come from CardsTestBase. Each test logs in with a 0.00 balance. Assertions compare the card
 * balance kept by the server with the user's account balance. As the tests show, CARD starts at
 * 500.00 with password 123456 and CVV 123, and CARD2 starts at 80.00 and is paid with the payment
 * password 135790.
 */
package cn.velrivik.pay.prepaidcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;

import cn.velrivik.pay.AppDriver;
import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.HomepageActivity;
import cn.velrivik.pay.cards.CardsTestBase;
import cn.velrivik.pay.fragment.account.prepaid.PrepaidFragment;

public class TopUpTest extends CardsTestBase {

	/** 我的账户 → 充值 → 商盟卡: the unbound-card top-up form. */
	private HomepageActivity openTopUp() throws Exception {
		// The user starts at 0.00, as the later balance assertions confirm.
		HomepageActivity home = loggedIn("0.00");
		click(home, R.id.prepaidBtn);
		// The prepaid menu appears only after a wait, while the card form below is checked
		// straight after its click.
		AppDriver.waitUntil(() -> shown(home) instanceof PrepaidFragment);
		click(home, R.id.shangmengCardTv);
		assertTrue(shown(home) instanceof RechargeCardFragment);
		return home;
	}

	private static void fill(HomepageActivity home, String cardNo, String pwd, String cvv, String amount) {
		type(home, R.id.cardNoTitleEt, cardNo);
		type(home, R.id.cardPwdTitleEt, pwd);
		type(home, R.id.cardCVVTitleEt, cvv);
		type(home, R.id.payCoutInfoEt, amount);
	}

	@Test
	public void topUpWithUnboundCardMovesMoneyAndShowsCardBalance() throws Exception {
		HomepageActivity home = openTopUp();
		// 100 moves CARD from 500.00 to 400.00 and the account from 0.00 to 100.00.
		fill(home, CARD, "123456", "123", "100");
		click(home, R.id.okBtn);
		dialog(home, "充值成功！").dismiss();
		assertEquals("400.00", card(CARD).get("balance"));
		assertEquals("100.00", user().balance.toPlainString());

		// Opens the balance query for the card just used, which shows the new 400.00.
		click(home, R.id.operationBtn);
		AppDriver.waitUntil(() -> shown(home) instanceof CardBalanceFragment);
		assertTrue(AppDriver.screen(home).contains("[" + CARD + "]"));
		assertTrue(AppDriver.screen(home).contains("[400.00 元]"));
	}

	@Test
	public void unboundTopUpChecksFieldsAndShowsRefusals() throws Exception {
		HomepageActivity home = openTopUp();
		// Counts requests so far; the count must stay the same through the local checks below.
		int sent = server.received.size();
		// Dropping the first digit makes the card number too short.
		fill(home, CARD.substring(1), "123456", "123", "10");
		click(home, R.id.okBtn);
		assertEquals("请填写商盟卡卡号！", error(home, R.id.cardNoTitleEt));
		fill(home, CARD, "12345", "123", "10");
		// The balance-query button runs the same field checks as top-up; the five-digit password
		// is caught.
		click(home, R.id.operationBtn);
		assertEquals("请输入商盟卡背面独立的6位数字！", error(home, R.id.cardPwdTitleEt));
		fill(home, CARD, "123456", "12", "10");
		click(home, R.id.okBtn);
		assertEquals("请输入商盟卡背面独立的3位数字！", error(home, R.id.cardCVVTitleEt));
		fill(home, CARD, "123456", "123", "");
		click(home, R.id.okBtn);
		assertEquals("请填写充值金额！", error(home, R.id.payCoutInfoEt));
		assertEquals(sent, server.received.size());

		fill(home, CARD, "654321", "123", "10");
		click(home, R.id.okBtn);
		dialog(home, "卡密码或CVV错误！").dismiss();
		// 500.01 exceeds the card's 500.00 by one cent and is refused.
		fill(home, CARD, "123456", "123", "500.01");
		click(home, R.id.okBtn);
		dialog(home, "卡余额不足！").dismiss();
		assertEquals("500.00", card(CARD).get("balance"));
		assertEquals("0.00", user().balance.toPlainString());

		// a refusal that arrives after the form is left is dropped
		home.findViewById(R.id.okBtn).performClick();
		AppDriver.leaveBeforeReply(home);
		assertTrue(shown(home) instanceof PrepaidFragment);
		// and so is that of a balance query
		click(home, R.id.shangmengCardTv);
		fill(home, CARD, "654321", "123", "10");
		home.findViewById(R.id.operationBtn).performClick();
		AppDriver.leaveBeforeReply(home);
		assertTrue(shown(home) instanceof PrepaidFragment);
	}

	/** Picks the bound card from the top-up form's card list. */
	private HomepageActivity openBoundCard() throws Exception {
		HomepageActivity home = openTopUp();
		// Bound after the form is open; the card list fetched by selectedCardBtn includes it.
		bind(CARD2);
		click(home, R.id.selectedCardBtn);
		ListView list = (ListView) home.findViewById(R.id.lisview);
		AppDriver.waitUntil(() -> list.getAdapter().getCount() == 1);
		assertTrue(AppDriver.screen(home).contains("[80.00 元]"));
		// Clicks the single row with a freshly built row view.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertTrue(shown(home) instanceof ShangmengCardInfoFragment);
		assertTrue(AppDriver.screen(home).contains("[" + CARD2 + "]"));
		return home;
	}

	@Test
	public void topUpFromBoundCardMovesMoneyAndGoesBack() throws Exception {
		HomepageActivity home = openBoundCard();
		// 30.5 takes CARD2 from 80.00 to 49.50 and the account from 0.00 to 30.50; after
		// confirming, the card list is shown.
		type(home, R.id.cardAmount, "30.5");
		type(home, R.id.payPsw, "135790");
		click(home, R.id.okBtn);
		confirm(home, "充值成功！");
		assertTrue(shown(home) instanceof ShangmengCardListFragment);
		assertEquals("49.50", card(CARD2).get("balance"));
		assertEquals("30.50", user().balance.toPlainString());
	}

	@Test
	public void boundTopUpChecksFieldsAndShowsRefusals() throws Exception {
		HomepageActivity home = openBoundCard();
		int sent = server.received.size();
		click(home, R.id.okBtn);
		assertEquals("请填写充值金额！", error(home, R.id.cardAmount));
		type(home, R.id.cardAmount, "10");
		click(home, R.id.okBtn);
		assertEquals("请填写支付密码！", error(home, R.id.payPsw));
		assertEquals(sent, server.received.size());

		type(home, R.id.payPsw, "111111");
		click(home, R.id.okBtn);
		dialog(home, "支付密码错误！").dismiss();
		// 81 is one more than CARD2's 80.00 and is refused, so the balance stays unchanged.
		type(home, R.id.cardAmount, "81");
		type(home, R.id.payPsw, "135790");
		click(home, R.id.okBtn);
		dialog(home, "卡余额不足！").dismiss();
		assertEquals("80.00", card(CARD2).get("balance"));
		// a refusal that arrives after the card is left is dropped
		home.findViewById(R.id.okBtn).performClick();
		AppDriver.leaveBeforeReply(home);
		assertTrue(shown(home) instanceof ShangmengCardListFragment);
	}
}
