/*
 * Tests the My Account tab, each test starting from loggedIn with a balance string and using the
 * helpers inherited from CardsTestBase. They check the balance and name display, the top-up and
 * linked screens and the way back, and the hint shown for status "0". They also check that an
 * expired session or a logout returns to the login or home screen, and that replies arriving after
 * the tab was left open no dialog. A result from the transaction record screen must land on the
 * home page, logged out.
 */
package cn.velrivik.pay.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import cn.velrivik.pay.AppDriver;
import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.HomepageActivity;
import cn.velrivik.pay.activity.transactionrecord.TransactionRecordFragmentActivity;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.cards.CardsTestBase;
import cn.velrivik.pay.fragment.account.login.LoginFragment;
import cn.velrivik.pay.fragment.account.prepaid.PrepaidFragment;
import cn.velrivik.pay.home.HomeFragment;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;
import stub.server.Refusal;

public class MyAccountTest extends CardsTestBase {

	private static String balance(HomepageActivity home) {
		return ((TextView) home.findViewById(R.id.balanceTxt)).getText().toString();
	}

	@Test
	public void myAccountShowsNameAndBalanceAndGatesTopUp() throws Exception {
		HomepageActivity home = loggedIn("12.34");
		assertTrue(shown(home) instanceof MyAccountFragment);
		// The balance is checked only after sumpayBalance.do was received, shown with a " 元"
		// suffix: "12.34" is displayed as "12.34 元".
		AppDriver.waitUntil(() -> server.received.contains("sumpayBalance.do") && "12.34 元".equals(balance(home)));
		assertTrue(AppDriver.screen(home).contains("[13800138000]"));

		click(home, R.id.prepaidBtn);
		AppDriver.waitUntil(() -> shown(home) instanceof PrepaidFragment);
		click(home, R.id.goBackBtn);
		assertTrue(shown(home) instanceof MyAccountFragment);

		// links to the other account screens
		int[] links = {R.id.shangmengCardTv, R.id.bankCardTv, R.id.passwordManagerTv, R.id.transferBtn};
		String[] tags = {"SumpayCard", "MyBank", "PasswordManager", "transfor"};
		// The two arrays run in parallel: each link must open a fragment tagged with the string at
		// the same index, and popping the back stack must return to My Account.
		for (int i = 0; i < links.length; i++) {
			click(home, links[i]);
			assertEquals(tags[i], shown(home).getTag());
			home.getSupportFragmentManager().popBackStack();
			assertTrue(shown(home) instanceof MyAccountFragment);
		}

		// With status "0", the top-up button shows the account-state hint and stays on My Account
		// instead of opening PrepaidFragment.
		user().status = "0";
		click(home, R.id.prepaidBtn);
		confirm(home, home.getString(R.string.account_state_hint));
		assertTrue(shown(home) instanceof MyAccountFragment);

		// an expired session goes back to the home page, logged out
		server.accounts.expireAll();
		click(home, R.id.prepaidBtn);
		AppDriver.waitUntil(() -> shown(home) instanceof HomeFragment);
		assertFalse(((SumpayApplication) home.getApplication()).isLoggedIn());
	}

	@Test
	public void repliesArrivingAfterMyAccountIsLeftAreDropped() throws Exception {
		HomepageActivity home = loggedIn("1.00");
		// The top-up tap starts a request, and leaveBeforeReply pops the screen before that reply
		// is handled.
		user().status = "0";
		home.findViewById(R.id.prepaidBtn).performClick();
		AppDriver.leaveBeforeReply(home);
		// A refused balance request yields an error reply, which must not surface as a dialog once
		// the tab has been left again.
		server.on("sumpayBalance.do", request -> {
			throw new Refusal("系统繁忙！");
		});
		click(home, R.id.myUsedRb);
		home.findViewById(R.id.myAccountRb).performClick();
		// executePendingTransactions applies the tab switch without idling the main looper, so the
		// balance reply is still pending at the check.
		home.getSupportFragmentManager().executePendingTransactions();
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.contentFrameLayout) instanceof MyAccountFragment);
		AppDriver.leaveBeforeReply(home);
		assertFalse(AppDriver.screen(home).contains("dialog:"));
	}

	@Test
	public void logoutAsksThenReturnsToLoginAndLoginLandsOnMyAccount() throws Exception {
		HomepageActivity home = loggedIn("0.00");
		SumpayApplication app = (SumpayApplication) home.getApplication();
		assertEquals("注    销", ((TextView) home.findViewById(R.id.operationBtn)).getText().toString().trim());

		click(home, R.id.operationBtn);
		((ThreeButtonDialog) dialog(home, "您确定要退出登录吗？")).revealNextButton().performClick();
		// The next button cancels, so the user is still logged in.
		assertTrue(app.isLoggedIn());

		click(home, R.id.operationBtn);
		confirm(home, "您确定要退出登录吗？");
		assertFalse(app.isLoggedIn());
		assertEquals(null, app.getUserVo());
		assertTrue(shown(home) instanceof LoginFragment);

		// Logging in again from LoginFragment returns to My Account.
		AppDriver.login(home, "13800138000", "abc123");
		AppDriver.waitUntil(() -> shown(home) instanceof MyAccountFragment);
	}

	@Test
	public void sessionLostUnderMyAccountAsksLoginAndReturnsThere() throws Exception {
		HomepageActivity home = loggedIn("5.00");
		SumpayApplication app = (SumpayApplication) home.getApplication();
		// cleared by another screen (e.g. a login expiry there); back on My Account it asks for login
		click(home, R.id.shangmengCardTv);
		app.setLoggedIn(false);
		app.setUserVo(null);
		click(home, R.id.goBackBtn);
		assertTrue(shown(home) instanceof LoginFragment);
		AppDriver.login(home, "13800138000", "abc123");
		AppDriver.waitUntil(() -> shown(home) instanceof MyAccountFragment && "5.00 元".equals(balance(home)));

		// the record screen's logout result goes to the home page under its usual tag
		click(home, R.id.transactionRecordTv);
		ShadowActivity shadow = shadowOf(home);
		ShadowActivity.IntentForResult record = shadow.getNextStartedActivityForResult();
		assertEquals(TransactionRecordFragmentActivity.class.getName(), record.intent.getComponent().getClassName());
		// Delivers result code 800000 to the home page as the record activity's result; the
		// assertions require the homepage-tagged HomeFragment and a logged-out app.
		shadow.receiveResult(record.intent, 800000, null);
		assertTrue(shown(home) instanceof HomeFragment);
		assertTrue(home.getSupportFragmentManager().findFragmentByTag("homepage") instanceof HomeFragment);
		assertFalse(app.isLoggedIn());
	}
}
