/*
 * Drives the registration screen of HomepageActivity under Robolectric against a PayServer started
 * for each test. The tests cover the full sign-up and login path, the form's local field checks,
 * and the server's refusals. They also cover replies that arrive after the form is left. open()
 * navigates to the fragment tagged "regist". The captcha answer is read from the server's captchas
 * map through the fragment's codeInfo, and the SMS code from smsCodes, so no code is ever guessed.
 * The main looper is idled after each navigation so that queued fragment transactions have run
 * before views are looked up.
 */
package cn.velrivik.pay.login.handler;

import static cn.velrivik.pay.fragment.account.login.Ui.click;
import static cn.velrivik.pay.fragment.account.login.Ui.error;
import static cn.velrivik.pay.fragment.account.login.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.velrivik.pay.AppDriver;
import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.HomepageActivity;
import cn.velrivik.pay.fragment.account.login.Ui;
import stub.server.Accounts;
import stub.server.PayServer;
import stub.server.Refusal;

@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest {

	/**
	 * Started in start() and stopped in stop(); assertions read its accounts, captcha and SMS maps
	 * and its list of received request names.
	 */
	private PayServer server;
	private HomepageActivity home;

	@Before
	public void start() throws Exception {
		server = PayServer.start();
		home = AppDriver.home();
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Runs every task due on the paused main looper, so fragment transactions and callbacks posted
	 * by a click have happened before the next lookup.
	 */
	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens 我的账户 → 注册; returns the fragment. */
	private RegisterFragment open() throws Exception {
		click(home, R.id.myAccountRb);
		idle();
		click(home, R.id.registBtn);
		idle();
		// Returns null if no fragment carries the tag, and later reads of codeInfo would then
		// throw.
		return (RegisterFragment) home.getSupportFragmentManager().findFragmentByTag("regist");
	}

	/**
	 * The server keys each issued captcha by the code ID it handed to the fragment, so this is the
	 * answer for the image now shown; codeInfo must be non-null first, which is why callers wait
	 * for it.
	 */
	private String captcha(RegisterFragment fragment) {
		return server.accounts.captchas.get(fragment.codeInfo.getCodeID());
	}

	/**
	 * Name and ID number stay fixed, while mobile and both passwords vary so that tests can trip
	 * the format and equality checks.
	 */
	private void fill(String mobile, String login, String pay) {
		type(home, R.id.mobileEd, mobile);
		type(home, R.id.registName, "张三");
		type(home, R.id.registIdcard, "110101199001011234");
		type(home, R.id.loginPwdEd, login);
		type(home, R.id.paymentPwdEd, pay);
	}

	@Test
	public void registersANewUserWhoCanThenLogIn() throws Exception {
		RegisterFragment fragment = open();
		AppDriver.waitUntil(() -> fragment.codeInfo != null);
		// Kept so that the wait below can tell, by identity, that a second captcha reply replaced
		// the first.
		Object first = fragment.codeInfo;
		click(home, R.id.viewAgreement);
		idle();
		assertTrue(AppDriver.screen(home).contains("用户注册协议"));
		click(home, R.id.goBackBtn);
		idle();
		// back from the agreement, the form asks for a new captcha
		AppDriver.waitUntil(() -> fragment.codeInfo != first);
		// the stand-in's 80×30 PNG, decoded from its Base64 text
		assertEquals(80, ((BitmapDrawable) ((ImageView) home.findViewById(R.id.loginSignBtn)).getDrawable()).getBitmap().getWidth());
		// The SMS button stays unclickable until a captcha has been typed.
		assertFalse(home.findViewById(R.id.signBtn).isClickable());
		type(home, R.id.loginSignEd, captcha(fragment));
		assertTrue(home.findViewById(R.id.signBtn).isClickable());
		fill("13900139000", "abc123", "pay135");
		click(home, R.id.signBtn);
		Ui.waitFor(home, "短信已发送");
		Ui.closeDialog();
		assertTrue(AppDriver.screen(home).contains("秒后重新获取"));
		assertFalse(Ui.shown(home, R.id.signBtn));
		// Advancing 61 seconds of looper time lets the countdown end, and the SMS button shows
		// again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertTrue(Ui.shown(home, R.id.signBtn));

		type(home, R.id.signEd, server.accounts.smsCodes.get("13900139000"));
		click(home, R.id.agreeCheckbox);
		click(home, R.id.registBtn);
		Ui.waitFor(home, "注册成功！");
		Ui.confirmDialog();
		idle();
		// Confirming the success dialog switches the activity to the fragment tagged "login".
		assertTrue(home.getSupportFragmentManager().findFragmentByTag("login").isVisible());
		Accounts.User user = server.accounts.find("13900139000");
		assertEquals("张三", user.cstName);
		assertEquals("pay135", user.payPassword);

		// Logging in with "abc123" proves that the login password typed in fill() was stored.
		AppDriver.login(home, "13900139000", "abc123");
		Ui.waitFor(home, "账户余额");
	}

	@Test
	public void aFormWithoutCaptchaImageAsksForTheCaptcha() throws Exception {
		// The captcha request is refused, so codeInfo is never set.
		server.on("smpayValidateCode.do", request -> {
			throw new Refusal("验证码获取失败！");
		});
		open();
		Ui.waitFor(home, "验证码获取失败！");
		Ui.closeDialog();
		fill("13900139000", "abc123", "pay135");
		type(home, R.id.loginSignEd, "1234");
		type(home, R.id.signEd, "123456");
		click(home, R.id.agreeCheckbox);
		click(home, R.id.registBtn);
		// Text was typed into the captcha field, yet the form still reports the captcha as
		// missing, because no captcha was ever issued.
		assertEquals("缺少必填字段，图片验证码！", error(home, R.id.loginSignEd));
	}

	@Test
	public void fieldChecksSendNothingAndRefusalsShowTheServerText() throws Exception {
		RegisterFragment fragment = open();
		AppDriver.waitUntil(() -> fragment.codeInfo != null);
		click(home, R.id.registBtn);
		assertEquals("请输入手机号码(手机号码必须为11位)！", error(home, R.id.mobileEd));
		type(home, R.id.mobileEd, "13900139000");
		click(home, R.id.registBtn);
		assertEquals("请输入姓名！", error(home, R.id.registName));
		type(home, R.id.registName, "张三");
		click(home, R.id.registBtn);
		assertEquals("请输入身份证号码！", error(home, R.id.registIdcard));
		// The first three fields now pass, and "abcdef" as login password is rejected.
		fill("13900139000", "abcdef", "pay135");
		click(home, R.id.registBtn);
		assertTrue(error(home, R.id.loginPwdEd).startsWith("请输入登录密码"));
		type(home, R.id.loginPwdEd, "abc123");
		// "abc123" passes as login password; "123456" is rejected as payment password.
		type(home, R.id.paymentPwdEd, "123456");
		click(home, R.id.registBtn);
		assertTrue(error(home, R.id.paymentPwdEd).startsWith("请输入支付密码"));
		type(home, R.id.paymentPwdEd, "abc123");
		click(home, R.id.registBtn);
		assertEquals("登录密码不能同支付密码一致！", error(home, R.id.paymentPwdEd));
		type(home, R.id.paymentPwdEd, "pay135");
		click(home, R.id.registBtn);
		assertEquals("缺少必填字段，图片验证码！", error(home, R.id.loginSignEd));
		// "0000" passes the local check; only the server can refuse it.
		type(home, R.id.loginSignEd, "0000");
		type(home, R.id.signEd, "123");
		click(home, R.id.registBtn);
		assertEquals("请输入短信验证码（6位数字字符）！", error(home, R.id.signEd));
		type(home, R.id.signEd, "123456");
		click(home, R.id.registBtn);
		assertEquals("请阅读统统付注册协议，并同意协议内容！", ShadowToast.getTextOfLatestToast());
		// Lets any queued request go out before checking that the registration request was never
		// received.
		idle();
		assertFalse(server.received.contains("smpayRegist.do"));

		// the stand-in refuses a wrong captcha (then sends no SMS) and a wrong SMS code
		click(home, R.id.signBtn);
		// The SMS button submits the wrong captcha "0000"; the SMS request is absent from
		// received, so it is sent only after the captcha check passes.
		Ui.waitFor(home, "验证码错误！");
		Ui.closeDialog();
		assertFalse(server.received.contains("smpaySmsValidateCode.do"));
		// With the right captcha and the agreement now checked, the typed SMS code "123456" is
		// refused by the server and no account is created.
		type(home, R.id.loginSignEd, captcha(fragment));
		click(home, R.id.agreeCheckbox);
		click(home, R.id.registBtn);
		Ui.waitFor(home, "短信验证码错误！");
		assertEquals(null, server.accounts.find("13900139000"));

		// replies arriving after the form is left are dropped: a refusal, and an SMS asked for as a passed captcha check does
		Ui.closeDialog();
		// Resubmits the same refused form, then leaves before the reply arrives.
		click(home, R.id.registBtn);
		AppDriver.leaveBeforeReply(home);
		RegisterFragment again = open();
		type(home, R.id.mobileEd, "13900139000");
		// Called directly on a freshly opened form; the code found in smsCodes afterwards shows
		// that the request reached the server even though its reply was dropped.
		again.requestSmsCode();
		AppDriver.leaveBeforeReply(home);
		assertTrue(server.accounts.smsCodes.containsKey("13900139000"));
	}
}
