/*
 * Drives the prepaid top-up form opened from the home grid after login, with HomeGridCase
 * supplying taps, popups, fields, the cashier intent and server messages. The form takes a product
 * type, then a count whose price it shows, then an account and the agreement. Only after these
 * local checks pass does the next button reach the server, which may refuse the account, before
 * the confirmation screen opens. The confirmation sends the order to the cashier, and the result
 * code it gets back closes the confirmation.
 */
package cn.velrivik.pay.activity.q_prepaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.velrivik.pay.AppDriver;
import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.water_electricity_gas.AgreementActvity;
import cn.velrivik.pay.e.mobileprepaid.HomeGridCase;

@RunWith(RobolectricTestRunner.class)
public class QPrepaidTest extends HomeGridCase {

	private QPrepaidActivity form() throws Exception {
		// Taps the icon by its drawable, and login is called before following the tap to the form.
		tap(R.drawable.qq_prepaid);
		login(true);
		return AppDriver.follow(home);
	}

	@Test
	public void qCoinFromTheGridAfterLogin() throws Exception {
		QPrepaidActivity form = form();
		form.findViewById(R.id.pay_city_iv).performClick();
		pick(form.productPopup, 1);
		assertEquals("Q币(95折)", field(form, R.id.pay_city).getText().toString());
		form.findViewById(R.id.pay_count_iv).performClick();
		pick(form.chargePopup, 1);
		assertEquals("3张", field(form, R.id.pay_count).getText().toString());
		assertEquals("2.85元", field(form, R.id.price).getText().toString());
		// turned: the picks stay with the fields that show them
		Bundle state = new Bundle();
		// Saving and then rebuilding with the same intent and the saved bundle plays out a
		// rotation. The new instance must keep the same picks and price.
		form.onSaveInstanceState(state);
		form = Robolectric.buildActivity(QPrepaidActivity.class, form.getIntent()).setup(state).get();
		field(form, R.id.refueling_card_number).setText("123456789");
		((CheckBox) form.findViewById(R.id.agreeCheckbox)).setChecked(true);
		form.findViewById(R.id.nextBtn).performClick();

		QPrepaidInfoActivity info = AppDriver.follow(form);
		String screen = AppDriver.screen(info);
		assertTrue(screen, screen.contains("[Q币(95折)]") && screen.contains("[3]") && screen.contains("[123456789]") && screen.contains("[2.85元]"));
		info.findViewById(R.id.okBtn).performClick();
		Intent cashier = cashier(info);
		// The cashier order must carry 2.85, the price shown on the form.
		order(cashier, "2.85");

		// Result code 90000 from the cashier closes the confirmation.
		shadowOf(info).receiveResult(cashier, 90000, null);
		assertTrue(info.isFinishing());
	}

	@Test
	public void formChecksAgreementAndResults() throws Exception {
		QPrepaidActivity form = form();
		TextView count = field(form, R.id.pay_count);
		TextView account = field(form, R.id.refueling_card_number);
		// Every check up to the agreement is local, so this count must not grow.
		int sent = server.received.size();
		form.findViewById(R.id.nextBtn).performClick();
		// The type is checked before the count, so only the type field has an error at this point.
		assertEquals("请选择Q币类型！", field(form, R.id.pay_city).getError().toString());
		form.findViewById(R.id.pay_city_iv).performClick();
		pick(form.productPopup, 0);
		form.findViewById(R.id.nextBtn).performClick();
		assertEquals("请选择充值数量！", count.getError().toString());
		form.findViewById(R.id.pay_count_iv).performClick();
		pick(form.chargePopup, 3);
		assertEquals("10.00元", field(form, R.id.price).getText().toString());
		// another type clears the count
		form.findViewById(R.id.pay_city_iv).performClick();
		pick(form.productPopup, 2);
		// Picking another type empties the count field.
		assertEquals("", count.getText().toString());
		form.findViewById(R.id.pay_count_iv).performClick();
		pick(form.chargePopup, 0);
		account.setText("1234");
		form.findViewById(R.id.nextBtn).performClick();
		// 1234 is refused here, while 0123456 passes this check below.
		assertEquals("请填写正确充值账号！", account.getError().toString());
		account.setText("0123456");
		form.findViewById(R.id.nextBtn).performClick();
		assertEquals("请同意统统付缴费协议！", ShadowToast.getTextOfLatestToast());
		assertEquals(sent, server.received.size());

		// the stand-in refuses an account that is no QQ number
		((CheckBox) form.findViewById(R.id.agreeCheckbox)).setChecked(true);
		assertEquals("QQ号码不存在！", message(form.findViewById(R.id.nextBtn)));

		// the agreement, its full-width characters made half-width
		form.findViewById(R.id.viewAgreement).performClick();
		AgreementActvity agreement = AppDriver.follow(form);
		String screen = AppDriver.screen(agreement);
		// The regex finds any full-width ASCII form, U+FF01 to U+FF5E, and none may remain.
		assertTrue(screen, screen.contains("[示例钱包充值缴费协议]") && screen.contains("服务内容") && !screen.matches("(?s).*[\uff01-\uff5e].*"));
		agreement.findViewById(R.id.goBackBtn).performClick();
		assertTrue(agreement.isFinishing());

		// logged out in the cashier: the confirmation closes
		account.setText("10001");
		form.findViewById(R.id.nextBtn).performClick();
		QPrepaidInfoActivity info = AppDriver.follow(form);
		assertTrue(AppDriver.screen(info), AppDriver.screen(info).contains("[10.00元]"));
		info.findViewById(R.id.okBtn).performClick();
		shadowOf(info).receiveResult(cashier(info), 10001, null);
		assertTrue(info.isFinishing());

		// opened without an order: both lists are empty
		QPrepaidActivity bare = Robolectric.buildActivity(QPrepaidActivity.class).setup().get();
		bare.findViewById(R.id.pay_city_iv).performClick();
		assertEquals(0, ((ListView) bare.productPopup.getContentView().findViewById(R.id.selectListView)).getCount());
		bare.findViewById(R.id.pay_count_iv).performClick();
		assertEquals(0, ((ListView) bare.chargePopup.getContentView().findViewById(R.id.selectListView)).getCount());
	}
}
