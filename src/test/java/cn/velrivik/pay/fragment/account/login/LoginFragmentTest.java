/*
 * Tests the login screen of the home page against a PayServer that holds one account. The first
 * test logs in with the name remembered in the userInfo preferences. The second drops a reply that
 * arrives after the screen is left. The third has a grid item ask for login and go on to transfer.
 * The last checks that bad fields send no request and that a wrong password brings back the
 * remembered name.
 */
package cn.velrivik.pay.fragment.account.login;

import static cn.velrivik.pay.fragment.account.login.Ui.click;
import static cn.velrivik.pay.fragment.account.login.Ui.error;
import static cn.velrivik.pay.fragment.account.login.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.velrivik.pay.AppDriver;
import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.HomepageActivity;
import stub.server.PayServer;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

	private PayServer server;
	private HomepageActivity home;

	@Before
	public void start() throws Exception {
		server = PayServer.start();
		server.accounts.create("13800138000", "abc123", "pay135", "13800138000");
		home = AppDriver.home();
	}

	@After
	public void stop() {
		server.stop();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void logsInFromMyAccountAndRemembersTheName() throws Exception {
		click(home, R.id.myAccountRb);
		idle();
		// The remember box is ticked before logging in, so the saved name can be checked below.
		click(home, R.id.rememberCheckBox);
		AppDriver.login(home, "13800138000", "abc123");
		Ui.waitFor(home, "账户余额");
		assertNotNull(home.getSupportFragmentManager().findFragmentByTag("account"));
		assertTrue(AppDriver.screen(home).contains("13800138000"));
		// Mode 0 is Context.MODE_PRIVATE.
		assertEquals("13800138000", home.getSharedPreferences("userInfo", 0).getString("loginUserName", ""));
	}

	@Test
	public void loginReplyAfterTheLoginScreenIsLeftIsDropped() throws Exception {
		click(home, R.id.myAccountRb);
		idle();
		type(home, R.id.accountNameEd, "13800138000");
		type(home, R.id.loginPwdEd, "abc123");
		click(home, R.id.loginBtn);
		AppDriver.leaveBeforeReply(home);
		// The reply came after the screen was left, so no account fragment was added.
		assertEquals(null, home.getSupportFragmentManager().findFragmentByTag("account"));
	}

	@Test
	public void loginAskedByTransferGoesOnToTransfer() throws Exception {
		click(home, R.id.commonly_used_right);
		idle();
		// find searches depth first, so the grid taken is the first one under the pager, from its
		// first built page.
		ViewPager pager = find(home.getWindow().getDecorView(), ViewPager.class);
		GridView grid = find(pager, GridView.class);
		grid.performItemClick(null, 7, 7); // 账户转账
		idle();
		assertNotNull(home.getSupportFragmentManager().findFragmentByTag("login"));
		type(home, R.id.accountNameEd, "13800138000");
		type(home, R.id.loginPwdEd, "abc123");
		click(home, R.id.loginBtn);
		// Logging in from the screen that the grid item opened goes on to the transfer fragment,
		// which is waited for until it exists and is visible.
		AppDriver.waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("transfor") != null
				&& home.getSupportFragmentManager().findFragmentByTag("transfor").isVisible());
	}

	@Test
	public void fieldChecksSendNothingAndRefusalsShowTheServerText() throws Exception {
		click(home, R.id.myAccountRb);
		idle();
		String[][] names = { { "", "请输入账户名！" },
				{ "abcdefgh", home.getString(R.string.name_not_pure_character) },
				{ "张三13800138000", home.getString(R.string.name_composition) },
				{ "123456", home.getString(R.string.name_length_six) },
				{ "1234567", home.getString(R.string.name_composition) },
				{ "a@b.cn", home.getString(R.string.name_length_six) } };
		for (String[] name : names) {
			type(home, R.id.accountNameEd, name[0]);
			click(home, R.id.loginBtn);
			// The input is the assertion message, so a failing row names itself.
			assertEquals(name[0], name[1], error(home, R.id.accountNameEd));
		}
		type(home, R.id.accountNameEd, "13800138000");
		// An empty password and a five-character password get the same error, which is checked by
		// its prefix.
		for (String password : new String[] { "", "abc12" }) {
			type(home, R.id.loginPwdEd, password);
			click(home, R.id.loginBtn);
			assertTrue(error(home, R.id.loginPwdEd).startsWith("请输入登录密码(6-20位字符"));
		}
		idle();
		// None of the bad inputs above sent a login request.
		assertFalse(server.received.contains("smpayLogin.do"));

		// a wrong password: the stand-in's text; the remembered name comes back on the next login screen
		click(home, R.id.rememberCheckBox);
		// A well-formed but wrong password passes the local checks, so it is sent.
		type(home, R.id.loginPwdEd, "abc124");
		click(home, R.id.loginBtn);
		Ui.waitFor(home, "用户名或密码错误！");
		Ui.closeDialog();
		click(home, R.id.myUsedRb);
		idle();
		click(home, R.id.myAccountRb);
		idle();
		// After the user leaves the account tab and comes back, the name typed before the failed
		// login is filled in again, with the box still ticked.
		assertEquals("13800138000", ((TextView) home.findViewById(R.id.accountNameEd)).getText().toString());
		assertTrue(((CheckBox) home.findViewById(R.id.rememberCheckBox)).isChecked());
	}

	/**
	 * Searches depth first in child order: returns the view itself when it matches, else the first
	 * match among its descendants, else null.
	 */
	@SuppressWarnings("unchecked")
	static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return (T) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
