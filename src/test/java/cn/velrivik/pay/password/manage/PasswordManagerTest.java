/*
 * Exercises the password-manager screens against PayServer: payment and login password changes,
 * payment-password recovery by ID number and SMS, and the no-password-payment switch. start()
 * creates a user with known passwords and ID number, logs in, waits for the balance screen and
 * opens the manager list, so each test begins there. Assertions read the server-side user record
 * to see what was stored, and server.received to show that a local check sent nothing. Several
 * tests submit and then call AppDriver.leaveBeforeReply, which checks that the server still
 * applied the change while the dropped reply shows nothing.
 */
package cn.velrivik.pay.password.manage;

import static cn.velrivik.pay.fragment.account.login.Ui.click;
import static cn.velrivik.pay.fragment.account.login.Ui.error;
import static cn.velrivik.pay.fragment.account.login.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.velrivik.pay.AppDriver;
import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.HomepageActivity;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.fragment.account.login.Ui;
import stub.server.Accounts;
import stub.server.PayServer;

@RunWith(RobolectricTestRunner.class)
public class PasswordManagerTest {

	private PayServer server;
	private HomepageActivity home;
	/**
	 * The server's record for the logged-in user; tests read its fields after a request to see
	 * what the server stored.
	 */
	private Accounts.User user;

	@Before
	public void start() throws Exception {
		server = PayServer.start();
		// Login password "abc123" and payment password "pay135" are the values the tests type as
		// current passwords.
		user = server.accounts.create("13800138000", "abc123", "pay135", "13800138000");
		// The recovery flow's ID check compares against this number: "…1234" passes and "…1235" is
		// refused.
		user.extra.put("ctfNo", "110101199001011234");
		home = AppDriver.home();
		AppDriver.login(home, "13800138000", "abc123");
		// Waiting for the balance text ensures the login has finished before the manager row is
		// clicked.
		Ui.waitFor(home, "账户余额");
		click(home, R.id.passwordManagerTv);
		idle();
	}

	@After
	public void stop() {
		server.stop();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens a row of the password manager list. */
	private void row(int id) {
		click(home, id);
		idle();
	}

	/** Fills the three password fields of a change screen and submits. */
	private void change(String old, String password, String confirm) {
		type(home, R.id.currentPassW, old);
		type(home, R.id.newPaswd, password);
		type(home, R.id.confirmPaswd, confirm);
		click(home, R.id.nextBtn);
	}

	/** Clicks the no-password switch and answers its dialog with the payment password (null: cancel). */
	private void toggle(String payPassword) {
		click(home, R.id.powerSwitch);
		// The click must show the dialog synchronously for this to be the dialog it opened.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (payPassword == null) {
			dialog.findViewById(R.id.nextBtn).performClick();
		} else {
			((TextView) dialog.findViewById(R.id.payPwdEd)).setText(payPassword);
			dialog.findViewById(R.id.previousBtn).performClick();
		}
	}

	/** The switch as the app keeps it on the logged-in user. */
	private String kept() {
		// "1" after the switch is turned on and "0" after it is turned off, as the tests wait for.
		return ((SumpayApplication) home.getApplication()).getUserVo().getNoPassword();
	}

	private boolean switchOn() {
		return ((CheckBox) home.findViewById(R.id.powerSwitch)).isChecked();
	}

	@Test
	public void changesThePaymentPassword() throws Exception {
		row(R.id.changePayPswTv);
		change("pay135", "new246", "new246");
		Ui.waitFor(home, "修改密码成功！");
		assertEquals("new246", user.payPassword);
		// a reply arriving after the screen is left is dropped
		Ui.closeDialog();
		// The server still applies new357 even though its reply is dropped.
		change("new246", "new357", "new357");
		AppDriver.leaveBeforeReply(home);
		assertEquals("new357", user.payPassword);
	}

	@Test
	public void changePaymentPasswordChecks() throws Exception {
		row(R.id.changePayPswTv);
		// "pay13" is refused as the old password, then "246802" as the new one and "abcdef" as the
		// confirmation, all without a request.
		change("pay13", "new246", "new246");
		assertEquals("请输入旧密码！", error(home, R.id.currentPassW));
		change("pay135", "246802", "new246");
		assertTrue(error(home, R.id.newPaswd).startsWith("请输入新密码"));
		change("pay135", "new246", "abcdef");
		assertTrue(error(home, R.id.confirmPaswd).startsWith("请输入确认密码"));
		idle();
		assertFalse(server.received.contains("smpayChangePayPwd.do"));
		change("pay136", "new246", "new246");
		Ui.waitFor(home, "原支付密码错误！");
		Ui.closeDialog();
		// A confirmation that differs from the new password passes the local checks; the mismatch
		// only shows up as a reply after a wait.
		change("pay135", "new246", "new248");
		Ui.waitFor(home, "两次输入的新密码不一致！");
		assertEquals("pay135", user.payPassword);
	}

	@Test
	public void recoversThePaymentPassword() throws Exception {
		row(R.id.findPayPswTv);
		type(home, R.id.currentPassW, "110101199001011234");
		click(home, R.id.nextBtn);
		// The second step appears only after the ID check reply.
		AppDriver.waitUntil(() -> Ui.shown(home, R.id.please_input_number));
		type(home, R.id.please_input_number, "13800138000");
		click(home, R.id.signBtn);
		Ui.waitFor(home, "短信已发送");
		Ui.closeDialog();
		assertTrue(AppDriver.screen(home).contains("秒后重新获取"));
		type(home, R.id.new_passw, "new246");
		type(home, R.id.confirm_password, "new246");
		type(home, R.id.signEd, server.accounts.smsCodes.get("13800138000"));
		click(home, R.id.nextBtn);
		Ui.waitFor(home, "密码设置成功！");
		// After the success dialog closes, the first step's ID field is typed into again, so the
		// screen returns to the ID step.
		assertEquals("new246", user.payPassword);

		// again, leaving the page before the reply arrives
		Ui.closeDialog();
		type(home, R.id.currentPassW, "110101199001011234");
		click(home, R.id.nextBtn);
		AppDriver.waitUntil(() -> Ui.shown(home, R.id.please_input_number));
		type(home, R.id.please_input_number, "13800138000");
		type(home, R.id.new_passw, "new357");
		type(home, R.id.confirm_password, "new357");
		// Issues a code on the server directly, so this round needs no SMS reply before
		// submitting.
		type(home, R.id.signEd, server.accounts.sendSms("13800138000"));
		click(home, R.id.nextBtn);
		AppDriver.leaveBeforeReply(home);
		assertEquals("new357", user.payPassword);

		// and before the SMS reply
		type(home, R.id.currentPassW, "110101199001011234");
		click(home, R.id.nextBtn);
		AppDriver.waitUntil(() -> Ui.shown(home, R.id.please_input_number));
		type(home, R.id.please_input_number, "13800138000");
		click(home, R.id.signBtn);
		AppDriver.leaveBeforeReply(home);
		// After leaving, the ID field is shown again.
		assertTrue(Ui.shown(home, R.id.currentPassW));
	}

	@Test
	public void identityCheckChecks() throws Exception {
		row(R.id.findPayPswTv);
		click(home, R.id.nextBtn);
		assertEquals("请输入身份证号！", error(home, R.id.currentPassW));
		idle();
		assertFalse(server.received.contains("mpCheckCTF.do"));
		type(home, R.id.currentPassW, "110101199001011235");
		click(home, R.id.nextBtn);
		Ui.waitFor(home, "身份证号码与注册信息不符！");
		// A refused ID keeps the flow on the first step.
		assertFalse(Ui.shown(home, R.id.please_input_number));
		// a refusal arriving after the screen is left is dropped
		Ui.closeDialog();
		click(home, R.id.nextBtn);
		AppDriver.leaveBeforeReply(home);
		// After leaving, the manager list row is visible, and the late refusal shows nothing.
		assertTrue(Ui.shown(home, R.id.findPayPswTv));
	}

	@Test
	public void newPaymentPasswordChecks() throws Exception {
		row(R.id.findPayPswTv);
		type(home, R.id.currentPassW, "110101199001011234");
		click(home, R.id.nextBtn);
		AppDriver.waitUntil(() -> Ui.shown(home, R.id.please_input_number));
		type(home, R.id.please_input_number, "1380013800");
		click(home, R.id.signBtn);
		// "1380013800" has ten digits and is refused before any SMS is requested.
		assertTrue(error(home, R.id.please_input_number).startsWith("请输入手机账号"));
		type(home, R.id.please_input_number, "");
		click(home, R.id.nextBtn);
		// With the phone cleared, the new-password check fires first, so it runs before the phone
		// check.
		assertTrue(error(home, R.id.new_passw).startsWith("请输入新密码"));
		type(home, R.id.new_passw, "new246");
		click(home, R.id.nextBtn);
		assertTrue(error(home, R.id.confirm_password).startsWith("请输入确认密码"));
		type(home, R.id.confirm_password, "new246");
		click(home, R.id.nextBtn);
		assertEquals("请填写手机号码！", error(home, R.id.please_input_number));
		type(home, R.id.please_input_number, "13900139000");
		// A well-formed phone passes locally; the missing SMS code is reported next.
		click(home, R.id.nextBtn);
		assertEquals("请填写验证码！", error(home, R.id.signEd));
		idle();
		assertFalse(server.received.contains("smpaySmsValidateCode.do"));
		assertFalse(server.received.contains("smpayFindPayPwd.do"));
		type(home, R.id.signEd, "123456");
		click(home, R.id.nextBtn);
		// A phone other than the registered one is refused by the server, and then the right phone
		// with a wrong code is refused.
		Ui.waitFor(home, "手机号码与注册手机号码不符！");
		Ui.closeDialog();
		type(home, R.id.please_input_number, "13800138000");
		click(home, R.id.nextBtn);
		Ui.waitFor(home, "短信验证码错误！");
		assertEquals("pay135", user.payPassword);
	}

	@Test
	public void changesTheLoginPassword() throws Exception {
		row(R.id.changeLoginPswTv);
		change("abc123", "new246", "new246");
		Ui.waitFor(home, "修改密码成功");
		assertEquals("new246", user.password);
		Ui.closeDialog();
		change("new246", "new357", "new357");
		AppDriver.leaveBeforeReply(home);
		assertEquals("new357", user.password);
	}

	@Test
	public void changeLoginPasswordChecks() throws Exception {
		row(R.id.changeLoginPswTv);
		// "abcdef" is refused as the old login password, "new" as the new one and "123456" as the
		// confirmation, all locally.
		change("abcdef", "new246", "new246");
		assertEquals("请输入旧密码！", error(home, R.id.currentPassW));
		change("abc123", "new", "new246");
		assertTrue(error(home, R.id.newPaswd).startsWith("请输入新密码"));
		change("abc123", "new246", "123456");
		assertTrue(error(home, R.id.confirmPaswd).startsWith("请输入确认密码"));
		idle();
		assertFalse(server.received.contains("smpayChangePwd.do"));
		change("abc124", "new246", "new246");
		Ui.waitFor(home, "原登录密码错误！");
		assertEquals("abc123", user.password);
	}

	@Test
	public void switchesNoPasswordPaymentOnAndOff() throws Exception {
		row(R.id.noPswTv);
		assertFalse(switchOn());
		toggle("pay135");
		AppDriver.waitUntil(() -> "1".equals(kept()));
		assertEquals("1", user.noPassword);
		// Turning the switch on also stores an amount of "200" on the user.
		assertEquals("200", user.noPasswordAmount);
		// Reopening the screen shows the switch checked, so its state is restored from what was
		// kept rather than only flipped by the click.
		home.onBackPressed();
		idle();
		row(R.id.noPswTv);
		assertTrue(switchOn());
		// Cancelling the dialog leaves the switch as it was.
		toggle(null);
		assertTrue(switchOn());
		toggle("pay135");
		AppDriver.waitUntil(() -> "0".equals(kept()));
		assertEquals("0", user.noPassword);
		assertFalse(switchOn());
	}

	@Test
	public void noPasswordSwitchChecks() throws Exception {
		row(R.id.noPswTv);
		// An empty password keeps the dialog open with an error on its field, and sends nothing.
		toggle("");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("请输入支付密码！", ((TextView) dialog.findViewById(R.id.payPwdEd)).getError().toString());
		idle();
		assertFalse(server.received.contains("smpayNoPwdPay.do"));
		((TextView) dialog.findViewById(R.id.payPwdEd)).setText("pay136");
		dialog.findViewById(R.id.previousBtn).performClick();
		Ui.waitFor(home, "支付密码错误！");
		assertFalse(switchOn());
		assertEquals("0", user.noPassword);
		// a refusal arriving after the screen is left is dropped
		Ui.closeDialog();
		// Reopens the dialog, submits the wrong password and leaves; noPassword stays "0".
		toggle("pay136");
		AppDriver.leaveBeforeReply(home);
		assertEquals("0", user.noPassword);
	}
}
