/*
 * Robolectric tests that drive the forgotten-password screens, and one registration screen,
 * against an in-process PayServer that holds a single account. Each test starts a fresh server and
 * opens the home screen. The tests type the captcha and SMS codes the server issued, which they
 * read from server.accounts. They check the request names recorded in server.received to prove
 * that a refused form sent nothing.
 */
package cn.velrivik.smpay.activity.forget;

import static cn.velrivik.pay.fragment.account.login.Ui.error;
import static cn.velrivik.pay.fragment.account.login.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.velrivik.pay.AppDriver;
import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.HomepageActivity;
import cn.velrivik.pay.fragment.account.login.Ui;
import cn.velrivik.smpay.activity.regist.RegistActivity;
import stub.server.PayServer;

@RunWith(RobolectricTestRunner.class)
public class ForgetFirstActivityTest {

	/**
	 * Recreated by start and stopped by stop for each test, so issued codes, accounts and received
	 * requests never carry over between tests.
	 */
	private PayServer server;
	private HomepageActivity home;

	@Before
	public void start() throws Exception {
		server = PayServer.start();
		// The login name and the mobile number are the same number, so fill() can type it into
		// both the account and mobile fields; abc123 is the login password and pay135 the payment
		// password.
		server.accounts.create("13800138000", "abc123", "pay135", "13800138000");
		home = AppDriver.home();
	}

	@After
	public void stop() {
		server.stop();
	}

	/** Opens 我的账户 → 忘记密码 and waits for the captcha. */
	private ForgetFirstActivity open() throws Exception {
		Ui.click(home, R.id.myAccountRb);
		// Runs the work queued on the main looper by the tab click before forgetBtn is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		Ui.click(home, R.id.forgetBtn);
		final ForgetFirstActivity forget = AppDriver.follow(home);
		// captchaInfo is set only once the captcha has loaded, and fill() reads its code id, so
		// the helper must wait for it.
		AppDriver.waitUntil(() -> forget.captchaInfo != null);
		return forget;
	}

	/**
	 * Finds views by their visible text and clicks the first match; it throws
	 * IndexOutOfBoundsException when no view shows that text.
	 */
	private static void press(Activity activity, String text) {
		ArrayList<View> views = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
		views.get(0).performClick();
	}

	private void fill(ForgetFirstActivity forget) {
		type(forget, R.id.accountEd, "13800138000");
		type(forget, R.id.mobileNoEd, "13800138000");
		type(forget, R.id.paymentPwdEd, "pay135");
		// Looks up the captcha text in the server's captcha map under the code id the screen
		// received, so the typed captcha is the one the server will accept.
		type(forget, R.id.loginSignEd, server.accounts.captchas.get(forget.captchaInfo.getCodeID()));
	}

	@Test
	public void setsANewLoginPasswordThatLogsIn() throws Exception {
		ForgetFirstActivity forget = open();
		fill(forget);
		assertTrue(forget.getSignButton.isClickable());
		Ui.click(forget, R.id.getSignBtn);
		Ui.waitFor(forget, "短信已发送");
		Ui.closeDialog();
		// The countdown text appears only after the SMS send succeeds and its dialog is closed.
		Ui.waitFor(forget, "59秒");
		// The server keeps the last SMS code per mobile number, so the test types the code it just
		// issued.
		type(forget, R.id.signEd, server.accounts.smsCodes.get("13800138000"));
		press(forget, "下一步");
		SetNewPwdActivity setPwd = AppDriver.follow(forget);
		type(setPwd, R.id.newPwdEd, "new456");
		type(setPwd, R.id.confirmPwdEd, "new456");
		press(setPwd, "确  定");
		Ui.waitFor(setPwd, "登录密码修改成功！");
		Ui.confirmDialog();
		// SetNewPwdActivity finishes with result code 4696 on success. The next statement replays
		// that result into ForgetFirstActivity with the intent it was started with, and the screen
		// then finishes as well.
		assertEquals(4696, shadowOf(setPwd).getResultCode());
		assertTrue(setPwd.isFinishing());
		shadowOf(forget).receiveResult(shadowOf(forget).getNextStartedActivityForResult().intent, 4696, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(forget.isFinishing());

		// the old password no longer logs in, the new one does
		type(home, R.id.accountNameEd, "13800138000");
		// abc123 was the password before the reset, so this login must be refused.
		type(home, R.id.loginPwdEd, "abc123");
		Ui.click(home, R.id.loginBtn);
		Ui.waitFor(home, "用户名或密码错误！");
		Ui.closeDialog();
		AppDriver.login(home, "13800138000", "new456");
	}

	@Test
	public void fieldChecksSendNothingAndRefusalsShowTheServerText() throws Exception {
		ForgetFirstActivity forget = open();
		// Until every field is filled, the send-SMS button is not clickable.
		assertFalse(forget.getSignButton.isClickable());
		// Each press leaves exactly one field missing or malformed: empty account, 10-digit
		// mobile, empty payment password, empty captcha, then a 5-digit SMS code. The matching
		// field shows its error each time.
		press(forget, "下一步");
		assertEquals("请输入账户名(手机号码或邮箱)！", error(forget, R.id.accountEd));
		type(forget, R.id.accountEd, "13800138000");
		type(forget, R.id.mobileNoEd, "1380013800");
		press(forget, "下一步");
		assertEquals("请输入手机号码(11位数字字符)！", error(forget, R.id.mobileNoEd));
		type(forget, R.id.mobileNoEd, "13800138000");
		press(forget, "下一步");
		assertEquals("请输入支付密码！", error(forget, R.id.paymentPwdEd));
		type(forget, R.id.paymentPwdEd, "pay135");
		press(forget, "下一步");
		assertEquals("缺少必填字段，图片验证码！", error(forget, R.id.loginSignEd));
		type(forget, R.id.loginSignEd, "0000");
		type(forget, R.id.signEd, "12345");
		press(forget, "下一步");
		assertEquals("请输入短信验证码(6位数字字符)！", error(forget, R.id.signEd));
		// No field-check failure above reached the find-password request.
		assertFalse(server.received.contains("smpayFindPwd.do"));

		// refusals: a wrong captcha sends no SMS; a wrong payment password
		Ui.click(forget, R.id.getSignBtn);
		// The captcha typed is "0000", which the server does not accept, so the SMS request is
		// never made.
		Ui.waitFor(forget, "验证码错误！");
		Ui.closeDialog();
		assertFalse(server.received.contains("smpaySmsValidateCode.do"));
		fill(forget);
		// A wrong payment password still lets the SMS be sent; it is refused only at 下一步.
		type(forget, R.id.paymentPwdEd, "pay136");
		Ui.click(forget, R.id.getSignBtn);
		Ui.waitFor(forget, "短信已发送");
		Ui.closeDialog();
		type(forget, R.id.signEd, server.accounts.smsCodes.get("13800138000"));
		press(forget, "下一步");
		Ui.waitFor(forget, "支付密码错误！");
		Ui.closeDialog();
		forget.onBackPressed();

		// the new password's own screen: its rule, the confirmation, and a findKey the stand-in never gave
		SetNewPwdActivity setPwd = Robolectric.buildActivity(SetNewPwdActivity.class,
				new Intent().putExtra("findKey", "0000")).setup().get();
		// A letters-only password fails the screen's login-password rule before any request is
		// sent.
		type(setPwd, R.id.newPwdEd, "abcdef");
		press(setPwd, "确  定");
		assertTrue(error(setPwd, R.id.newPwdEd).startsWith("请输入登录密码"));
		type(setPwd, R.id.newPwdEd, "new456");
		type(setPwd, R.id.confirmPwdEd, "new457");
		press(setPwd, "确  定");
		assertEquals("两次输入的密码不一致，请重新输入！", error(setPwd, R.id.confirmPwdEd));
		assertFalse(server.received.contains("smpayModifyPwd.do"));
		type(setPwd, R.id.confirmPwdEd, "new456");
		press(setPwd, "确  定");
		// The server refuses the unknown findKey, and the next assertion shows the old password is
		// kept.
		Ui.waitFor(setPwd, "找回密码已失效，请重新操作！");
		assertEquals("abc123", server.accounts.find("13800138000").password);
	}

	@Test
	public void nextWithNoCaptchaAsksForTheCaptcha() throws Exception {
		// the captcha cannot load
		server.stop();
		Ui.click(home, R.id.myAccountRb);
		shadowOf(Looper.getMainLooper()).idle();
		Ui.click(home, R.id.forgetBtn);
		ForgetFirstActivity forget = AppDriver.follow(home);
		Ui.waitFor(forget, "无法连接服务器，请检查网络！");
		Ui.closeDialog();
		type(forget, R.id.accountEd, "13800138000");
		type(forget, R.id.mobileNoEd, "13800138000");
		type(forget, R.id.paymentPwdEd, "pay135");
		type(forget, R.id.loginSignEd, "abcd");
		type(forget, R.id.signEd, "123456");
		press(forget, "下一步");
		// Even with text in the captcha field, a missing captcha id is reported as a missing
		// captcha.
		assertEquals("缺少必填字段，图片验证码！", error(forget, R.id.loginSignEd));
	}

	/**
	 * Counts live threads of the registration screen's countdown class, matched by class name.
	 */
	private static long registCountdowns() {
		return Thread.getAllStackTraces().keySet().stream()
				.filter(t -> t.isAlive() && t.getClass().getName().equals("cn.velrivik.smpay.activity.regist.CountDownThread")).count();
	}

	@Test
	public void registrationSmsAskedTwiceCountsDownOnce() throws Exception {
		RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
		type(regist, R.id.mobileNoEd, "13900139000");
		type(regist, R.id.userNameEd, "张三");
		type(regist, R.id.idNoEd, "110101199001011234");
		type(regist, R.id.loginPwdEd, "abc246");
		type(regist, R.id.paymentPwdEd, "pay135");
		View sign = regist.getWindow().getDecorView().findViewWithTag("sign");
		// Two clicks on the view tagged "sign" send two SMS requests, which the frequency check
		// confirms, yet registCountdowns must settle at exactly one thread.
		sign.performClick();
		sign.performClick();
		AppDriver.waitUntil(() -> !AppDriver.screen(regist).contains("加载中"));
		assertEquals(2, java.util.Collections.frequency(server.received, "smpaySmsValidateCode.do"));
		AppDriver.waitUntil(() -> registCountdowns() == 1);
		regist.onBackPressed();
	}
}
