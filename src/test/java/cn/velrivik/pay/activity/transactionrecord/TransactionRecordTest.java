/*
 * Covers the transaction-record list and detail screens. Each test gets a freshly started
 * PayServer and one logged-in user whose balance starts at 100.00. Orders are seeded on the server
 * through PaymentTest.order before any screen opens. records() opens the list from home and waits
 * for its first page, and open() taps a row and waits for the detail's orderInfo. The tests check
 * paging with a footer row, the empty list, reloading after recreation, cancelling an unpaid order
 * and paying one in the cashier. After each change the list is expected to reload and show the new
 * state.
 */
package cn.velrivik.pay.activity.transactionrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.velrivik.pay.AppDriver;
import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.HomepageActivity;
import cn.velrivik.smpay.PaymentTest;
import stub.server.Accounts;
import stub.server.PayServer;

/** 我的账户 → 交易记录: the paged list, an order's detail, cancelling it and paying it in the cashier. */
@RunWith(RobolectricTestRunner.class)
public class TransactionRecordTest {

	/**
	 * setUp assigns these fields afresh for each test, and tearDown stops the server.
	 */
	PayServer server;
	Accounts.User user;
	HomepageActivity home;

	@Before
	public void setUp() throws Exception {
		server = PayServer.start();
		// The third argument, 135790, is the password that the payment test later enters in the
		// cashier.
		user = server.accounts.create("13800138000", "abc123", "135790", "13800138000");
		// Starting from 100.00, the 30.00 payment below leaves exactly 70.00.
		user.balance = new BigDecimal("100.00");
		home = AppDriver.home();
		AppDriver.login(home, "13800138000", "abc123");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	TransactionRecordFragmentActivity records() throws Exception {
		home.findViewById(R.id.transactionRecordTv).performClick();
		final TransactionRecordFragmentActivity records = AppDriver.follow(home);
		// The list loads after the activity starts, so the helper waits for the first page before
		// returning.
		AppDriver.waitUntil(() -> !records.orders.isEmpty());
		return records;
	}

	TransactionInfoFragmentActivity open(TransactionRecordFragmentActivity records, int row) throws Exception {
		// The row index is passed as both position and id; a null view is enough for the list's
		// click handling here.
		records.listView.performItemClick(null, row, row);
		final TransactionInfoFragmentActivity detail = AppDriver.follow(records);
		AppDriver.waitUntil(() -> detail.orderInfo != null);
		return detail;
	}

	@Test
	public void pagedWithLoadMoreFooter() throws Exception {
		// Each order's time is 1,000,000 ms times i, so O21 is the newest; the list is expected to
		// put it first.
		for (int i = 1; i <= 21; i++) {
			PaymentTest.order(user, "O" + i, i + ".00", "0", 1000000L * i);
		}
		final TransactionRecordFragmentActivity records = records();
		// Only the first page of 10 is shown out of the 21 orders.
		assertEquals(10, records.orders.size());
		assertEquals("O21", records.orders.get(0).getOrderId());
		String screen = AppDriver.screen(records);
		assertTrue(screen, screen.contains("元] [手机充值] [未支付]"));
		// The footer sits right after the last row, so its position equals the current count. Two
		// taps load 10 and then 1 more: 10 → 20 → 21.
		for (final int rows : new int[] { 20, 21 }) {
			// the footer row, as the user taps it
			records.listView.performItemClick(records.moreItemView, records.orders.size(), records.orders.size());
			AppDriver.waitUntil(() -> records.orders.size() == rows);
		}
		// After the short last page the footer is removed, and the oldest order, O1, sits at index
		// 20.
		assertEquals(0, records.listView.getFooterViewsCount());
		assertEquals("O1", records.orders.get(20).getOrderId());
	}

	@Test
	public void emptyList() throws Exception {
		home.findViewById(R.id.transactionRecordTv).performClick();
		final TransactionRecordFragmentActivity records = AppDriver.follow(home);
		// The wait needs both the request and the footer's removal, so the empty text is checked
		// only after the load has finished.
		AppDriver.waitUntil(() -> server.received.contains("getOrderList.do") && records.listView.getFooterViewsCount() == 0);
		assertTrue(AppDriver.screen(records).contains("[暂无交易记录]"));
	}

	@Test
	public void recreatedListAndDetailLoadAgain() throws Exception {
		PaymentTest.order(user, "O1", "30.00", "0", System.currentTimeMillis());
		// Built directly rather than from home so that recreate can be called; the list must load
		// its single order again after recreation.
		ActivityController<TransactionRecordFragmentActivity> list = Robolectric.buildActivity(TransactionRecordFragmentActivity.class).setup();
		AppDriver.waitUntil(() -> list.get().orders.size() == 1);
		list.recreate();
		AppDriver.waitUntil(() -> list.get().orders.size() == 1);
		// The detail is given the list's own order object through the orderDetail extra.
		Intent intent = new Intent().putExtra("orderDetail", list.get().orders.get(0));
		ActivityController<TransactionInfoFragmentActivity> detail = Robolectric.buildActivity(TransactionInfoFragmentActivity.class, intent).setup();
		AppDriver.waitUntil(() -> detail.get().orderInfo != null);
		detail.recreate();
		AppDriver.waitUntil(() -> detail.get().orderInfo != null);
		assertTrue(AppDriver.screen(detail.get()).contains("[30.00元]"));
	}

	@Test
	public void cancelAnUnpaidOrder() throws Exception {
		// O1's server map is kept so its state can be read after cancelling. O0 is paid (state 1)
		// with a very early time, so it is row 1 and O1 is row 0.
		Map<String, Object> order = PaymentTest.order(user, "O1", "30.00", "0", System.currentTimeMillis());
		PaymentTest.order(user, "O0", "8.00", "1", 1000L);
		final TransactionRecordFragmentActivity records = records();
		TransactionInfoFragmentActivity detail = open(records, 1);
		String paid = AppDriver.screen(detail);
		// A paid order shows no cancel-order button text.
		assertTrue(paid, paid.contains("[8.00元]") && paid.contains("[已支付]") && !paid.contains("取消订单"));
		detail.findViewById(R.id.backBtn).performClick();
		// Returns from the detail to the list, which then reloads; the size wait below covers that
		// reload.
		PaymentTest.back(records, detail);
		AppDriver.waitUntil(() -> records.orders.size() == 2);
		detail = open(records, 0);
		String screen = AppDriver.screen(detail);
		assertTrue(screen, screen.contains("[手机充值20元]") && screen.contains("[30.00元]") && screen.contains("[未支付]")
				&& screen.contains("[示例钱包便民缴费]") && screen.contains("[O1]"));
		detail.findViewById(R.id.backoutOrderBtn).performClick();
		PaymentTest.confirm("您确定要取消订单吗？");
		final Activity shown = detail;
		AppDriver.waitUntil(() -> shown.isFinishing());
		// The confirmed cancel moves the order's server state from 0 to 2, and the reloaded list
		// then shows 已撤销 for it.
		assertEquals("2", order.get("state"));
		PaymentTest.back(records, detail);
		AppDriver.waitUntil(() -> records.orders.size() == 2 && "已撤销".equals(records.orders.get(0).getOrderStatus()));
	}

	@Test
	public void payAnUnpaidOrderInTheCashier() throws Exception {
		PaymentTest.order(user, "O1", "30.00", "0", System.currentTimeMillis());
		final TransactionRecordFragmentActivity records = records();
		TransactionInfoFragmentActivity detail = open(records, 0);
		detail.findViewById(R.id.nowPayBtn).performClick();
		PaymentTest.confirm("您确定要提交订单吗？");
		Activity cashier = AppDriver.follow(detail);
		assertTrue(AppDriver.screen(cashier).contains("[30.00 元]"));
		// Steps through the cashier and pays with 135790, the password the account was created
		// with.
		PaymentTest.pay(cashier, PaymentTest.next(cashier), "135790");
		assertEquals(90000, shadowOf(cashier).getResultCode());
		// Worked numbers: 100.00 − 30.00 = 70.00 is taken from the balance.
		assertEquals(new BigDecimal("70.00"), user.balance);
		// Paying an existing order must not apply for a new one, so smpayOrderApply.do never
		// reaches the server.
		assertTrue(server.received.toString(), !server.received.contains("smpayOrderApply.do"));
		PaymentTest.back(detail, cashier);
		assertTrue(detail.isFinishing());
		PaymentTest.back(records, detail);
		AppDriver.waitUntil(() -> !records.orders.isEmpty() && "已支付".equals(records.orders.get(0).getOrderStatus()));
	}
}
