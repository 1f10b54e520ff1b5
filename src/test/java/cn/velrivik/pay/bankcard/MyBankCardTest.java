/*
 * Tests the bank-card screens under the account page, all reached through views and fragments of
 * the home activity via the BankTestCase helpers, whose click idles the main looper. openBindForm
 * waits for the bank list and picks 中国农业银行, and fill then enters the holder, card and phone and
 * ticks the agreement. Cards the server binds are kept in the user's extra under bank.myCards. The
 * tests read that list directly to check binding, unbinding, the form's refusals, and replies that
 * arrive after the screen was left.
 */
package cn.velrivik.pay.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.velrivik.pay.AppDriver;
import cn.velrivik.pay.R;

/** 我的账户 → 银行卡: the list, binding a card with an SMS code, unbinding it. */
@RunWith(RobolectricTestRunner.class)
public class MyBankCardTest extends BankTestCase {

	@Test
	public void bindAndUnbindCard() throws Exception {
		click(R.id.bankCardTv);
		// With no cards, emptyLayout becomes visible once the list query returns.
		AppDriver.waitUntil(() -> home.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);

		openBindForm();
		fill("6222021234567890", "13900139000");
		click(R.id.signBtn);
		waitShown("短信已发送");
		// After a code is sent, the button counts down before it allows a resend.
		assertTrue(screen().contains("秒后重新获取"));
		edit(R.id.signEd, server.accounts.smsCodes.get("13900139000"));
		click(R.id.ok_outBtn);
		waitShown("绑定成功！");
		// The server keeps each bound card as a map; bankName comes from the bank picked in the
		// form.
		List<?> cards = (List<?>) user.extra.get("bank.myCards");
		assertEquals("中国农业银行", ((Map<?, ?>) cards.get(0)).get("bankName"));

		// back on the list, which queries again and shows the new card
		AppDriver.waitUntil(() -> screen().contains("**7890"));
		assertTrue(screen(), screen().contains("中国农业银行"));

		ListView list = (ListView) home.findViewById(R.id.bankListView);
		// The first row's long-click listener is called directly to bring up the delete
		// confirmation, and previousBtn on that dialog confirms it.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		assertTrue(screen().contains("您确定要删除该银行卡吗？"));
		ShadowDialog.getLatestDialog().findViewById(R.id.previousBtn).performClick();
		waitShown("解绑成功！");
		// cards is the same list read before, so the server's removal shows up in it directly.
		assertTrue(cards.isEmpty());
		AppDriver.waitUntil(() -> home.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
	}

	/** Field checks that send nothing, and the stand-in's refusals of a wrong SMS code or a known card. */
	@Test
	public void bindFormChecksAndRefusals() throws Exception {
		click(R.id.bankCardTv);
		openBindForm();

		// Seven digits: the SMS button refuses the number and puts an error on the field.
		edit(R.id.mobil_number, "1390013");
		click(R.id.signBtn);
		assertEquals("请输入手机号码(手机号码必须为11位)！", error(R.id.mobil_number));
		fill("6222021234567890", "13900139000");
		// A three-digit code fails the local check; 000000 passes it, so the agreement toast comes
		// next.
		edit(R.id.signEd, "123");
		click(R.id.ok_outBtn);
		assertEquals("请输入验证码！", error(R.id.signEd));
		((CheckBox) home.findViewById(R.id.agreeCheckbox)).setChecked(false);
		edit(R.id.signEd, "000000");
		click(R.id.ok_outBtn);
		assertEquals("请同意悦享宝手机支付服务协议！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		// None of these local refusals sent the SMS-check or bind request.
		assertFalse(server.received.contains("smpaySmsValidateCode.do") || server.received.contains("sumpayAddBankAcc.do"));

		((CheckBox) home.findViewById(R.id.agreeCheckbox)).setChecked(true);
		// sendSms stores a fresh code for the phone on the server; a different code is typed so
		// that the server refuses it.
		String code = server.accounts.sendSms("13900139000");
		edit(R.id.signEd, code.equals("111111") ? "222222" : "111111");
		click(R.id.ok_outBtn);
		waitShown("短信验证码错误！");
		assertTrue(user.extra.get("bank.myCards") == null || ((List<?>) user.extra.get("bank.myCards")).isEmpty());

		click(R.id.viewAgreement);
		// The agreement opens as its own activity, whose screen text begins with
		// AgreementActvity:.
		assertTrue(AppDriver.screen(AppDriver.follow(home)).startsWith("AgreementActvity:"));
		click(R.id.goBackBtn);
		// After goBackBtn, home shows the empty-list text again.
		waitShown("您还没有绑定银行卡");
	}

	/** The SMS, bind and unbind replies arriving after their screen is left are dropped; what they did stays done. */
	@Test
	public void repliesAfterTheScreenIsLeftAreDropped() throws Exception {
		click(R.id.bankCardTv);
		openBindForm();
		fill("6222021234567890", "13900139000");
		// The click is not followed by idle, so the screen is left before the reply is handled;
		// the code is still stored on the server for the second form.
		home.findViewById(R.id.signBtn).performClick();
		AppDriver.leaveBeforeReply(home);
		openBindForm();
		fill("6222021234567890", "13900139000");
		edit(R.id.signEd, server.accounts.smsCodes.get("13900139000"));
		home.findViewById(R.id.ok_outBtn).performClick();
		AppDriver.leaveBeforeReply(home);
		List<?> cards = (List<?>) user.extra.get("bank.myCards");
		// The bind took effect on the server even though its reply was dropped.
		assertEquals(1, cards.size());

		waitShown("**7890");
		ListView list = (ListView) home.findViewById(R.id.bankListView);
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.previousBtn).performClick();
		AppDriver.leaveBeforeReply(home);
		assertTrue(cards.isEmpty());
		// The unbind also took effect, but its success message never appears.
		assertFalse(screen().contains("解绑成功！"));
	}

	private void openBindForm() throws Exception {
		click(R.id.addBankBtn);
		// The bind form is the fragment tagged AddBank; its bankList is filled by a request, hence
		// the wait.
		final BindCardFragment form = (BindCardFragment) home.getSupportFragmentManager().findFragmentByTag("AddBank");
		AppDriver.waitUntil(() -> form.bankList != null);
		home.findViewById(R.id.open_bank_iv).performClick();
		ListView banks = (ListView) form.bankPopup.getContentView().findViewById(R.id.selectListView);
		// Row 1 of the bank popup is 中国农业银行.
		banks.performItemClick(null, 1, 1);
		assertEquals("中国农业银行", ((TextView) home.findViewById(R.id.open_bank)).getText().toString());
	}

	private void fill(String cardNo, String mobile) {
		// Fixed holder name and ID number. fill also ticks the agreement, which the checks test
		// unticks later.
		edit(R.id.name, "张三");
		edit(R.id.cardid, "110101199001011234");
		edit(R.id.bankId, cardNo);
		edit(R.id.mobil_number, mobile);
		((CheckBox) home.findViewById(R.id.agreeCheckbox)).setChecked(true);
	}
}
