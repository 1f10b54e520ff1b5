/*
 * Drives the fuel-card top-up flow under Robolectric, starting from the home grid that
 * HomeGridCase provides, with the PayServer answering each request. A tile tap leads to the form,
 * then the confirmation screen, then the cashier. Each cashier result is handed back to the
 * calling screen by the test itself. One test logs in along the way and pays. The other walks the
 * form's checks in order, then the server's refusals, then a cashier result that closes both
 * screens. smsCode copies the code the server stored for a phone into the form, so that phone must
 * be the one the form sent.
 */
package cn.velrivik.pay.activity.refueling_card_prepaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.velrivik.pay.AppDriver;
import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.water_electricity_gas.AgreementActvity;
import cn.velrivik.pay.e.mobileprepaid.HomeGridCase;

@RunWith(RobolectricTestRunner.class)
public class RefuelingCardPrepaidTest extends HomeGridCase {

	/** Asks for an SMS code to the notify phone and types it in. */
	private void smsCode(RefuelingCardPrepaidActivity form, String mobile) throws Exception {
		// message reports the text that this tap produced, and the assertion carries that text so
		// a failure shows what actually appeared.
		String message = message(form.findViewById(R.id.signBtn));
		assertTrue(message, message.startsWith("短信已发送"));
		// The server's smsCodes map is keyed by phone, so the code read here is the one stored for
		// the number the form asked for.
		field(form, R.id.refueling_card_sign).setText(server.accounts.smsCodes.get(mobile));
	}

	@Test
	public void fuelCardFromTheGridAfterLogin() throws Exception {
		tap(R.drawable.gas_card);
		// The tile is tapped before logging in, and the form is only taken from home after
		// login(true) completes.
		login(true);
		RefuelingCardPrepaidActivity form = AppDriver.follow(home);
		// With a logged-in user who has a phone, the notify number is prefilled with 13800138000
		// and locked, and its hint is shown.
		assertEquals("13800138000", field(form, R.id.notify_mobile_number).getText().toString());
		assertFalse(form.findViewById(R.id.notify_mobile_number).isEnabled());
		assertEquals(View.VISIBLE, form.findViewById(R.id.notify_mobile_hint_tv).getVisibility());

		form.findViewById(R.id.pay_city_iv).performClick();
		// Row 0 of each popup is picked. The confirmation screen below shows these rows as 浙江 and
		// 100元.
		pick(form.provincePopup, 0);
		field(form, R.id.refueling_card_number).setText("10001234567");
		form.findViewById(R.id.pay_count_tv).performClick();
		pick(form.amountPopup, 0);
		smsCode(form, "13800138000");
		((CheckBox) form.findViewById(R.id.agreeCheckbox)).setChecked(true);
		form.findViewById(R.id.nextBtn).performClick();

		RefuelingCardPrepaidInfoActivity info = AppDriver.follow(form);
		String screen = AppDriver.screen(info);
		// Worked numbers: the 100 top-up plus the 1.00 fee gives the 101.00 to pay.
		assertTrue(screen, screen.contains("[浙江] [加油卡卡号] [10001234567] [充值金额] [100元] [手续费] [1.00元] [实付金额] [101.00元]"));
		info.findViewById(R.id.okBtn).performClick();
		Intent cashier = cashier(info);
		// order checks that the cashier intent carries the 101.00 total and returns its fields;
		// the fee must match the 1.00 shown on screen.
		assertEquals("1.00", order(cashier, "101.00").get("fee"));

		// paid: back to the form, which stays open
		shadowOf(info).receiveResult(cashier, 90000, null);
		assertTrue(info.isFinishing());
		assertFalse(form.isFinishing());
	}

	@Test
	public void gateFormChecksAndResults() throws Exception {
		login(false);
		// a restricted account gets the hint and no form
		user.status = "0";
		tap(R.drawable.gas_card);
		// The restricted account gets this hint on home instead of a form. The dialog is dismissed
		// so that the next tap starts with nothing showing.
		AppDriver.waitUntil(() -> AppDriver.screen(home).contains("[您的账户状态异常，暂时不能使用此功能，请联系客服。]"));
		ShadowDialog.getLatestDialog().dismiss();

		// no bound phone, two cards used before
		user.status = "1";
		user.mobile = "";
		// An empty mobile leaves the notify phone editable. The oilCards list in the user's extra
		// fills the card popup, whose row 1 is checked below.
		user.extra.put("oilCards", new ArrayList<String>(Arrays.asList("10001234567", "20001234567")));
		tap(R.drawable.gas_card);
		RefuelingCardPrepaidActivity form = AppDriver.follow(home);
		TextView card = field(form, R.id.refueling_card_number);
		TextView phone = field(form, R.id.notify_mobile_number);
		TextView code = field(form, R.id.refueling_card_sign);
		assertTrue(phone.isEnabled());
		// With stored cards the number field is not focusable, so the card is chosen through the
		// popup button.
		assertFalse(card.isFocusable());
		// Counts the requests received so far, so that the check further down proves none of the
		// refused Next taps reached the server.
		int sent = server.received.size();
		// Each Next tap stops at the first missing or bad field, in this order: province, card,
		// amount, phone, code, agreement.
		form.findViewById(R.id.nextBtn).performClick();
		assertEquals("请选择所属省份！", field(form, R.id.pay_city).getError().toString());
		form.findViewById(R.id.pay_city_iv).performClick();
		pick(form.provincePopup, 0);
		form.findViewById(R.id.nextBtn).performClick();
		assertEquals("请输入加油卡卡号！", card.getError().toString());
		form.findViewById(R.id.refueling_card_number_iv).performClick();
		pick(form.cardPopup, 1);
		assertEquals("20001234567", card.getText().toString());
		form.findViewById(R.id.nextBtn).performClick();
		assertEquals("请选择充值金额！", field(form, R.id.pay_count).getError().toString());
		form.findViewById(R.id.pay_count_tv).performClick();
		pick(form.amountPopup, 1);
		// Ten digits: both the Next button and the SMS button refuse this number.
		phone.setText("1391234567");
		form.findViewById(R.id.nextBtn).performClick();
		assertEquals("请输入通知手机号码！", phone.getError().toString());
		// The error is cleared first, so the following assertion proves that signBtn sets the
		// error itself.
		phone.setError(null);
		form.findViewById(R.id.signBtn).performClick();
		assertEquals("请输入通知手机号码！", phone.getError().toString());
		phone.setText("13912345678");
		// A five-digit code is refused locally; the six-digit one passes and lets the check move
		// on to the agreement.
		code.setText("12345");
		form.findViewById(R.id.nextBtn).performClick();
		assertEquals("请输入验证码！", code.getError().toString());
		code.setText("123456");
		form.findViewById(R.id.nextBtn).performClick();
		assertEquals("请选择“同意示例钱包充值缴费协议”！", ShadowToast.getTextOfLatestToast());
		assertEquals(sent, server.received.size());
		form.findViewById(R.id.viewAgreement).performClick();
		// Only the started intent is checked; the agreement screen is never followed.
		assertEquals(AgreementActvity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

		// refusals: a card of another province, then a wrong SMS code
		((CheckBox) form.findViewById(R.id.agreeCheckbox)).setChecked(true);
		smsCode(form, "13912345678");
		// The card 20001234567 picked earlier is refused by the server for the chosen province,
		// and message returns the refusal text.
		assertEquals("加油卡卡号不存在或不属于所选省份！", message(form.findViewById(R.id.nextBtn)));
		form.findViewById(R.id.refueling_card_number_iv).performClick();
		pick(form.cardPopup, 0);
		// Picks a code certain to differ from the stored one: 111111 if the stored code is 000000,
		// and 000000 otherwise.
		code.setText("000000".equals(server.accounts.smsCodes.get("13912345678")) ? "111111" : "000000");
		assertEquals("短信验证码错误！", message(form.findViewById(R.id.nextBtn)));

		// session over in the cashier: the confirmation and the form both close
		smsCode(form, "13912345678");
		form.findViewById(R.id.nextBtn).performClick();
		RefuelingCardPrepaidInfoActivity info = AppDriver.follow(form);
		info.findViewById(R.id.okBtn).performClick();
		// Cashier result 800000 finishes the confirmation with that code. The test then passes it
		// to the form by hand, and the form finishes with the same 800000.
		shadowOf(info).receiveResult(cashier(info), 800000, null);
		assertTrue(info.isFinishing());
		shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, shadowOf(info).getResultCode(), null);
		assertTrue(form.isFinishing());
		assertEquals(800000, shadowOf(form).getResultCode());
	}
}
