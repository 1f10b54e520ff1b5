/*
 * Tests account-to-account transfer through BankTestCase's helpers. The sender starts with
 * 1000.00, and a payee account 13900139000 is created. The flow runs from payee and amount,
 * through a fee query whose screen shows the masked payee name and fee, to the payment password
 * and the money moved. Local field checks are shown to send nothing. The server's refusals show
 * their own text, and refusals that arrive after the screen is left show nothing and move no
 * money.
 */
package cn.velrivik.pay.ui.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.GridView;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.velrivik.pay.AppDriver;
import cn.velrivik.pay.R;
import cn.velrivik.pay.bankcard.BankTestCase;
import stub.server.Accounts;

/** 转账: payee and amount, the fee, the payment password, the money moved. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest extends BankTestCase {

	private Accounts.User payee;

	@Override
	protected void accounts() throws Exception {
		user.balance = new BigDecimal("1000.00");
		payee = server.accounts.create("13900139000", "abc456", "246800", "13900139000");
		payee.cstName = "李小明";
	}

	@Test
	public void transferFromMyAccount() throws Exception {
		click(R.id.transferBtn);
		edit(R.id.the_other_party_accountEt, "13900139000");
		// 200 with a 1.00 fee takes the sender from 1000.00 to 799.00 and the payee from 0.00 to
		// 200.00.
		edit(R.id.transfer_countsEt, "200");
		click(R.id.okBtn);
		// The masked payee name marks the confirmation step.
		waitShown("*小明");
		assertTrue(screen(), screen().contains("[13900139000] [转账金额] [200元] [手续费] [1.00元]"));
		edit(R.id.pay_password, "135790");
		edit(R.id.remark, "还款");
		click(R.id.ok_outBtn);
		waitShown("转账成功！");
		assertEquals("799.00", user.balance.toPlainString());
		assertEquals("200.00", payee.balance.toPlainString());

		// Leaves through the result and back twice to the account page, which shows 799.00.
		click(R.id.ok_outBtn);
		click(R.id.goBackBtn);
		click(R.id.goBackBtn);
		waitShown("799.00 元");
	}

	/** Refusals of the fee query and of the payment arriving after their screen is left are dropped. */
	@Test
	public void refusalsAfterTheScreenIsLeftAreDropped() throws Exception {
		click(R.id.transferBtn);
		// The fee query for an unknown account is refused after leaving; the same happens below to
		// the payment with wrong password 111111.
		edit(R.id.the_other_party_accountEt, "13700137000");
		edit(R.id.transfer_countsEt, "10");
		home.findViewById(R.id.okBtn).performClick();
		AppDriver.leaveBeforeReply(home);
		click(R.id.transferBtn);
		edit(R.id.the_other_party_accountEt, "13900139000");
		edit(R.id.transfer_countsEt, "10");
		click(R.id.okBtn);
		waitShown("*小明");
		edit(R.id.pay_password, "111111");
		home.findViewById(R.id.ok_outBtn).performClick();
		AppDriver.leaveBeforeReply(home);
		assertFalse(screen().contains("支付密码错误！"));
		assertEquals("1000.00", user.balance.toPlainString());
	}

	/** From the home grid's 账户转账: field checks send nothing; the stand-in's refusals show their text. */
	@Test
	public void transferChecksAndRefusals() throws Exception {
		click(R.id.myUsedRb);
		click(R.id.commonly_used_right);
		ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
		// Finds the pager page whose grid holds 9 items and clicks position 7 there with a null
		// view.
		for (int p = 0; p < pager.getChildCount(); p++) {
			GridView grid = (GridView) pager.getChildAt(p);
			if (grid.getAdapter().getCount() == 9) {
				grid.performItemClick(null, 7, 7); // 账户转账
			}
		}
		idle();
		click(R.id.okBtn);
		assertEquals("请输入对方统统付账户！", error(R.id.the_other_party_accountEt));
		edit(R.id.the_other_party_accountEt, "13700137000");
		click(R.id.okBtn);
		assertEquals("请输入转账金额！", error(R.id.transfer_countsEt));
		assertFalse(server.received.contains("tansferFeeQuery.do"));

		// Each row gives an account, an amount and the expected refusal. 999.50 is below the
		// 1000.00 balance yet is refused as insufficient.
		String[][] refusals = { { "13700137000", "10", "对方账户不存在！" }, { "13800138000", "10", "不能向自己的账户转账！" },
				{ "13900139000", "60000", "单笔转账金额不能超过50000.00元！" }, { "13900139000", "999.50", "账户余额不足！" } };
		for (String[] refusal : refusals) {
			edit(R.id.the_other_party_accountEt, refusal[0]);
			edit(R.id.transfer_countsEt, refusal[1]);
			click(R.id.okBtn);
			waitShown(refusal[2]);
			dismissDialogs();
		}

		// The account field still holds 13900139000 from the last row.
		edit(R.id.transfer_countsEt, "100");
		click(R.id.okBtn);
		waitShown("*小明");
		click(R.id.ok_outBtn);
		assertEquals("请输入支付密码！", error(R.id.pay_password));
		assertFalse(server.received.contains("tansferFee.do"));
		edit(R.id.pay_password, "111111");
		click(R.id.ok_outBtn);
		waitShown("支付密码错误！");
		assertEquals("1000.00", user.balance.toPlainString());
		assertEquals("0.00", payee.balance.toPlainString());
	}
}
