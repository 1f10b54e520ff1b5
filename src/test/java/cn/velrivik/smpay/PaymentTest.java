/*
 * Runs PaymentActivity, the cashier, against a stub PayServer holding the one user made in setUp,
 * and drives its fragments by tag and its dialogs by their text. The order helper stores an order
 * on that user and returns the order string and sign the cashier is opened with. fragment, dialog
 * and settled poll through AppDriver.waitUntil until a screen or dialog is up or every progress
 * dialog is gone, so replies land before the assertions. Afterwards the tests check server
 * balances, order state, card records, request names and the cashier's result codes.
 */
package cn.velrivik.smpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.passguard.PassGuardEdit;
import cn.velrivik.pay.AppDriver;
import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.HomepageActivity;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.vo.SumpayCardInfoVO;
import cn.velrivik.smpay.activity.cards.adapter.CardsAdapter;
import cn.velrivik.smpay.activity.payment.PaymentActivity;
import stub.server.Accounts;
import stub.server.PayServer;

/** The cashier: its login step, the order apply, choosing the balance and cards, paying; its checks and result codes. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

	/**
	 * The stub server for the test; its accounts, request log (received) and data map show what
	 * the cashier sent and changed.
	 */
	PayServer server;
	Accounts.User user;
	HomepageActivity home;

	@Before
	public void setUp() throws Exception {
		server = PayServer.start();
		// The tests log this account in with 13800138000 and abc123, and pay with 135790.
		user = server.accounts.create("13800138000", "abc123", "135790", "13800138000");
		home = AppDriver.home();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** An order as the order endpoints keep it on the user, with the order string and sign they hand the cashier. */
	public static Map<String, Object> order(Accounts.User user, String id, String amount, String state, long created) {
		Map<String, Object> order = new LinkedHashMap<String, Object>();
		order.put("orderId", id);
		order.put("amount", amount);
		order.put("fee", "0.00");
		order.put("productName", "手机充值20元");
		order.put("type", "手机充值");
		order.put("state", state);
		order.put("created", created);
		// The order string is JSON naming the merchant, product and amount that the cashier shows
		// in its header; the sign is "sign" followed by the id.
		order.put("order", "{\"orderId\":\"" + id + "\",\"merchantName\":\"示例钱包便民缴费\",\"productName\":\"手机充值20元\",\"amount\":\"" + amount + "\"}");
		order.put("sign", "sign" + id);
		// The user's orders list is made on first use, so each call appends one more order to that
		// user.
		@SuppressWarnings("unchecked")
		List<Map<String, Object>> orders = (List<Map<String, Object>>) user.extra.get("orders");
		if (orders == null) {
			user.extra.put("orders", orders = new ArrayList<Map<String, Object>>());
		}
		orders.add(order);
		return order;
	}

	/** The cashier as a payment screen starts it for an order. */
	PaymentActivity cashier(Map<String, Object> order) {
		return open(order).get();
	}

	/** The same, with its controller (to recreate or close it). */
	ActivityController<PaymentActivity> open(Map<String, Object> order) {
		Intent intent = new Intent(home, PaymentActivity.class);
		intent.putExtra("order", (String) order.get("order"));
		intent.putExtra("sign", (String) order.get("sign"));
		// setup takes the activity through create, start and resume, so its first fragment can
		// come up.
		return Robolectric.buildActivity(PaymentActivity.class, intent).setup();
	}

	/** Types the account, its password and the captcha that came after those shown, and logs in. */
	void logIn(View login, Set<String> shown) {
		// Only captchas issued since shown was taken are left, and one of them is typed, so
		// exactly one new captcha is expected; with none, next() throws NoSuchElementException.
		Set<String> ids = new HashSet<String>(server.accounts.captchas.keySet());
		ids.removeAll(shown);
		((TextView) login.findViewById(R.id.accountNameEd)).setText("13800138000");
		((TextView) login.findViewById(R.id.loginPwdEd)).setText("abc123");
		((TextView) login.findViewById(R.id.signCodeEd)).setText(server.accounts.captchas.get(ids.iterator().next()));
		login.findViewById(R.id.loginBtn).performClick();
	}

	static View fragment(final Activity cashier, final String tag) throws Exception {
		// Waits until the fragment with the tag exists, has its view and is resumed; the second
		// lookup then returns that view.
		AppDriver.waitUntil(() -> {
			Fragment f = ((FragmentActivity) cashier).getSupportFragmentManager().findFragmentByTag(tag);
			return f != null && f.getView() != null && f.isResumed();
		});
		return ((FragmentActivity) cashier).getSupportFragmentManager().findFragmentByTag(tag).getView();
	}

	static Dialog dialog(final String text) throws Exception {
		// Matches a showing latest dialog whose visible views include a TextView with exactly the
		// text.
		AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text, TextView.class) != null);
		return ShadowDialog.getLatestDialog();
	}

	public static void confirm(String text) throws Exception {
		// previousBtn is the button these dialogs are confirmed with.
		dialog(text).findViewById(R.id.previousBtn).performClick();
	}

	/** Waits until no request shows its progress dialog. */
	static void settled() throws Exception {
		AppDriver.waitUntil(() -> {
			// Any showing ProgressDialog keeps the wait going, even one older than the latest
			// dialog.
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				if (d instanceof ProgressDialog && d.isShowing()) {
					return false;
				}
			}
			return true;
		});
	}

	static String alert() throws Exception {
		settled();
		// Read only after every progress dialog has closed, so the alert raised by the reply is
		// the latest one.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** The first visible view of the type (with the text, when given) under the root. */
	static <T extends View> T find(View root, String text, Class<T> type) {
		// A hidden view hides its whole subtree, since its children are never visited.
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		// With a text given, the match is cast to TextView, so a text only works with TextView
		// types; with null, any instance of the type matches.
		if (type.isInstance(root) && (text == null || ((TextView) root).getText().toString().equals(text))) {
			return type.cast(root);
		}
		// The search is depth-first in child order, so the first match wins.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = find(((ViewGroup) root).getChildAt(i), text, type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** 下一步 on the payment type screen; the confirm screen it leads to. */
	public static View next(Activity cashier) throws Exception {
		// Both lookups wait, so the click lands on a resumed type screen and the confirm screen is
		// returned once it is up.
		fragment(cashier, "paymentTypeSelectFragment").findViewById(R.id.confirmBtn).performClick();
		return fragment(cashier, "paymentConfirmFragment");
	}

	/** On the confirm screen: the payment password, 确认支付 and its dialog, up to 订单支付成功. */
	public static void pay(Activity cashier, View confirm, String password) throws Exception {
		((TextView) confirm.findViewById(R.id.paymentPwdEd)).setText(password);
		confirm.findViewById(R.id.confirmBtn).performClick();
		confirm("您确定要支付该笔订单吗？");
		confirm("订单支付成功！");
		// The two dialogs come in order, the pay question and then the success notice, after which
		// the cashier is finishing.
		assertTrue(cashier.isFinishing());
	}

	/** Hands the result of a finished screen back to the screen that started it. */
	public static void back(Activity parent, Activity child) {
		assertTrue(child.isFinishing());
		// The child's own intent serves as the request, with the code and data the child set;
		// idling lets the parent handle them.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void loginAddCardAndPayWithBalanceAndCard() throws Exception {
		// A balance of 20.00 against an order of 50.00 leaves 30.00 to come from a card.
		user.balance = new BigDecimal("20.00");
		Map<String, Object> order = order(user, "O1", "50.00", "0", 1L);
		PaymentActivity cashier = cashier(order);
		String header = AppDriver.screen(cashier);
		// The screen text is passed as the message, so a failed check shows what was there.
		assertTrue(header, header.contains("[示例钱包便民缴费 订单]") && header.contains("[手机充值20元]") && header.contains("[50.00 元]"));

		View login = fragment(cashier, "loginFragment");
		// Waits for the first captcha request to finish before the set of issued captchas is
		// taken.
		settled();
		// another captcha: the new one is the one to type
		Set<String> shown = new HashSet<String>(server.accounts.captchas.keySet());
		login.findViewById(R.id.loginSignBtn).performClick();
		settled();
		logIn(login, shown);
		View type = fragment(cashier, "paymentTypeSelectFragment");
		// Logging in leads to the order apply request and then the type screen, which shows the
		// 20.00 balance.
		assertTrue(server.received.contains("smpayOrderApply.do"));
		assertTrue(AppDriver.screen(cashier).contains("[20.00元]"));

		type.findViewById(R.id.selectPayTypeBtn).performClick();
		final Activity cards = AppDriver.follow(cashier);
		AppDriver.waitUntil(() -> server.received.contains("smpayMySmcard.do"));
		// With no cards yet, the add button in the empty view leads to the add-card screen.
		cards.findViewById(R.id.noneCardsLinearLayout).findViewWithTag("add").performClick();
		Activity add = AppDriver.follow(cards);
		((TextView) add.findViewById(R.id.cardNoEd)).setText("6229000000000000029");
		((TextView) add.findViewById(R.id.cardPwdEd)).setText("654321");
		((TextView) add.findViewById(R.id.cardCVVEd)).setText("456");
		find(add.getWindow().getDecorView(), "添加", TextView.class).performClick();
		confirm("添加成功！");
		back(cards, add);
		final ListView list = (ListView) cards.findViewById(R.id.cardsListView);
		// The list reloads after the add result comes back, and the new card shows with 80.00.
		AppDriver.waitUntil(() -> list.getChildCount() == 1);
		assertTrue(AppDriver.screen(cards).contains("[6229000000000000029] [80.00 元]"));
		((CheckBox) list.getChildAt(0).findViewById(R.id.cardCheckbox)).performClick();
		cards.findViewById(R.id.cardsRelativeLayout).findViewWithTag("confirm").performClick();
		back(cashier, cards);
		assertTrue(AppDriver.screen(cashier).contains("[6229000000000000029]"));
		// After this click the confirm screen splits the amount as 20.00 from the balance and
		// 30.00 from the card.
		type.findViewById(R.id.balanceCheckbox).performClick();

		View confirm = next(cashier);
		String split = AppDriver.screen(cashier);
		assertTrue(split, split.contains("[账户余额支付] [20.00元]") && split.contains("[商盟卡支付] [30.00元]"));
		pay(cashier, confirm, "135790");
		// 90000 is the result code the cashier finishes with after a successful payment.
		assertEquals(90000, shadowOf(cashier).getResultCode());
		// The server balance, the app's kept balance and the order state all follow the payment;
		// the card is charged 30.00, leaving 50.00 of its 80.00.
		assertEquals(new BigDecimal("0.00"), user.balance);
		assertEquals("0.00", ((SumpayApplication) cashier.getApplication()).getUserVo().getBalance());
		assertEquals("1", order.get("state"));
		Map<?, ?> card = ((List<Map<?, ?>>) server.data.get("smcards")).stream().filter(c -> "SC0029".equals(c.get("cardID"))).findFirst().get();
		assertEquals("50.00", card.get("balance"));
		assertEquals("30.00", ((Map<?, ?>) ((List<?>) card.get("transactions")).get(0)).get("transMoney"));
	}

	@Test
	public void noPasswordPayment() throws Exception {
		user.balance = new BigDecimal("50.00");
		// no-password payment already on for this user (password manager), up to its limit
		user.noPassword = "1";
		// The limit is copied from the server's data map as a string.
		user.noPasswordAmount = String.valueOf(server.data.get("noPasswordAmount"));
		AppDriver.login(home, "13800138000", "abc123");
		PaymentActivity cashier = cashier(order(user, "O1", "30.00", "0", 1L));
		View type = fragment(cashier, "paymentTypeSelectFragment");
		type.findViewById(R.id.noPwdCheckBox).performClick();
		// Turning it on first asks for the payment password in a dialog.
		Dialog dialog = dialog("开通免输密码支付后，每天限额 ≤ 200元的小额支付可以免输支付密码；请输入支付密码确认。");
		find(dialog.getWindow().getDecorView(), null, PassGuardEdit.class).setText("135790");
		dialog.findViewById(R.id.previousBtn).performClick();
		// Once enabled, the tips show and the checkbox is hidden.
		AppDriver.waitUntil(() -> type.findViewById(R.id.noPwdTipsTxt).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, type.findViewById(R.id.noPwdCheckBox).getVisibility());

		type.findViewById(R.id.confirmBtn).performClick();
		View confirm = fragment(cashier, "paymentConfirmFragment");
		// With no-password payment on, the confirm screen has no password field, and 确认支付 goes
		// straight to its dialogs; 30.00 taken from 50.00 leaves 20.00.
		assertEquals(View.GONE, confirm.findViewById(R.id.paymentPwdEd).getVisibility());
		confirm.findViewById(R.id.confirmBtn).performClick();
		confirm("您确定要支付该笔订单吗？");
		confirm("订单支付成功！");
		assertEquals(90000, shadowOf(cashier).getResultCode());
		assertEquals(new BigDecimal("20.00"), user.balance);
	}

	@Test
	public void checksAndResultCodes() throws Exception {
		user.balance = new BigDecimal("20.00");
		AppDriver.login(home, "13800138000", "abc123");

		// an order the stand-in refuses: its text, then 1002
		PaymentActivity cashier = cashier(order(user, "O0", "10.00", "1", 1L));
		// Order state "1" is refused at once: the message is confirmed and the cashier finishes
		// with 1002.
		confirm("该订单已支付，请勿重复支付！");
		assertEquals(1002, shadowOf(cashier).getResultCode());

		// no source, then a sum under the amount: their messages, nothing sent; Back cancels with 10000
		cashier = cashier(order(user, "O1", "50.00", "0", 2L));
		View type = fragment(cashier, "paymentTypeSelectFragment");
		// The first click leaves no payment source, so 下一步 stops with a toast. The second click
		// adds back the balance, whose 20.00 is short of the 50.00 order, so the E20000 text
		// shows.
		type.findViewById(R.id.balanceCheckbox).performClick();
		type.findViewById(R.id.confirmBtn).performClick();
		assertEquals("请选择支付方式！", ShadowToast.getTextOfLatestToast());
		type.findViewById(R.id.balanceCheckbox).performClick();
		type.findViewById(R.id.confirmBtn).performClick();
		assertEquals(cashier.getString(R.string.E20000), ShadowToast.getTextOfLatestToast());
		// Neither case sent the order confirm request.
		assertFalse(server.received.contains("smpayPayConfirm.do"));
		cashier.onBackPressed();
		confirm("您确定要取消支付吗？");
		assertEquals(10000, shadowOf(cashier).getResultCode());

		// a short password sends nothing; a wrong one shows the stand-in's text; logout gives 10001
		cashier = cashier(order(user, "O2", "15.00", "0", 3L));
		// With 20.00 against 15.00, the type screen goes straight on to the confirm screen.
		View confirm = next(cashier);
		TextView password = (TextView) confirm.findViewById(R.id.paymentPwdEd);
		password.setText("1357");
		confirm.findViewById(R.id.confirmBtn).performClick();
		// The error is set on the field itself, not shown as a toast.
		assertEquals("请输入支付密码！", password.getError().toString());
		password.setText("000000");
		confirm.findViewById(R.id.confirmBtn).performClick();
		confirm("您确定要支付该笔订单吗？");
		assertEquals("支付密码错误！", alert());
		assertEquals(new BigDecimal("20.00"), user.balance);
		// Only the wrong password reached smpayPayOrder.do, once, and the balance is unchanged.
		assertEquals(1, java.util.Collections.frequency(server.received, "smpayPayOrder.do"));
		cashier.findViewById(R.id.logoutBtn).performClick();
		confirm("您确定要退出登录吗？");
		assertEquals(10001, shadowOf(cashier).getResultCode());
		// Logging out also clears the app's login state.
		assertFalse(((SumpayApplication) cashier.getApplication()).isLoggedIn());
	}

	@Test
	public void recreatedOrLeftCashier() throws Exception {
		user.balance = new BigDecimal("20.00");
		SumpayApplication app = (SumpayApplication) home.getApplication();
		// recreated at the login step: one login screen
		ActivityController<PaymentActivity> controller = open(order(user, "O1", "15.00", "0", 1L));
		fragment(controller.get(), "loginFragment");
		settled();
		Set<String> shown = new HashSet<String>(server.accounts.captchas.keySet());
		controller.recreate();
		View login = fragment(controller.get(), "loginFragment");
		// The content frame holds one child after recreation, so the login screen is not added
		// twice.
		assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.contentFrameLayout)).getChildCount());
		settled();

		// closed while its login, order confirm or payment is on its way: the reply is dropped
		logIn(login, shown);
		// Destroyed right after the login click, before settled lets the reply land.
		controller.pause().stop().destroy();
		settled();
		// The dropped reply leaves the app logged out.
		assertFalse(app.isLoggedIn());

		AppDriver.login(home, "13800138000", "abc123");
		controller = open(order(user, "O2", "15.00", "0", 2L));
		fragment(controller.get(), "paymentTypeSelectFragment").findViewById(R.id.confirmBtn).performClick();
		controller.pause().stop().destroy();
		settled();
		// The confirm request had gone out before the screen was destroyed.
		assertTrue(server.received.contains("smpayPayConfirm.do"));

		PaymentActivity cashier = cashier(order(user, "O3", "15.00", "0", 3L));
		View confirm = next(cashier);
		((TextView) confirm.findViewById(R.id.paymentPwdEd)).setText("135790");
		confirm.findViewById(R.id.confirmBtn).performClick();
		confirm("您确定要支付该笔订单吗？");
		// Popping the back stack leaves the confirm screen while its payment request is still on
		// its way.
		cashier.getSupportFragmentManager().popBackStackImmediate();
		settled();
		// the payment was made: the balance kept for the other screens is the new one
		assertEquals("5.00", app.getUserVo().getBalance());
	}

	@Test
	public void recycledCardRowKeepsTheChoice() {
		List<SumpayCardInfoVO> cards = new ArrayList<SumpayCardInfoVO>();
		for (String no : new String[] { "6229000000000000029", "6229000000000000030" }) {
			SumpayCardInfoVO card = new SumpayCardInfoVO();
			card.setCardNo(no);
			card.setAvBalance("80.00");
			cards.add(card);
		}
		CardsAdapter adapter = new CardsAdapter(home, cards);
		ListView list = new ListView(home);
		// The first row is made fresh and its card is checked.
		View row = adapter.getView(0, null, list);
		((CheckBox) row.findViewById(R.id.cardCheckbox)).performClick();
		// scrolled: the first card's row is reused for the second
		adapter.getView(1, row, list);
		// Checked positions are kept in the adapter as position strings, so rebinding the row to
		// the second card neither moves nor adds to the choice.
		assertEquals(Collections.singleton("0"), adapter.getCheckedPositions());
	}
}
