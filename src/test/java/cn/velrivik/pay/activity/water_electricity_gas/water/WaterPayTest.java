/*
 * Exercises WaterPayActivity, which serves water or electricity depending on which grid tile
 * opened it, along with its PayCity picker, confirmation screen and cashier. Picker and cashier
 * results are passed back to the calling screen by chooseCity and by the tests themselves. The
 * chosen city's units arrive later, so units() must finish before the unit popup is used. The
 * first test pays a water bill and checks how the picker sorts cities. The second covers a located
 * city with no bills, state saved before the units arrive, the form's checks in order, a refused
 * account number, a cashier logout, and the form refilled from preferences on the next visit.
 */
package cn.velrivik.pay.activity.water_electricity_gas.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.velrivik.pay.AppDriver;
import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.water_electricity_gas.AgreementActvity;
import cn.velrivik.pay.activity.water_electricity_gas.PayCity;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.vo.CityListVO;
import cn.velrivik.pay.data.vo.CityVO;
import cn.velrivik.pay.data.UserLocation;
import cn.velrivik.pay.e.mobileprepaid.HomeGridCase;

@RunWith(RobolectricTestRunner.class)
public class WaterPayTest extends HomeGridCase {

	/** Waits until the public units of the form's city have come: the first one named so. */
	private void units(final WaterPayActivity form, final String first) throws Exception {
		// Matching the first unit's name keeps units left over from an earlier city from ending
		// the wait.
		AppDriver.waitUntil(() -> form.publicUnits != null && !form.publicUnits.isEmpty()
				&& first.equals(form.publicUnits.get(0).getPublicUnitName()));
	}

	/**
	 * Collects the adapter's items, letter rows included, so a whole picker list can be asserted
	 * as one toString string.
	 */
	private static String rows(PayCity picker, int listId) {
		ListView list = (ListView) picker.findViewById(listId);
		List<Object> rows = new ArrayList<Object>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(list.getAdapter().getItem(i));
		}
		return rows.toString();
	}

	/** Taps a row of a city list in the picker and hands its answer back to the form. */
	private static void chooseCity(WaterPayActivity form, PayCity picker, int listId, int row) {
		ListView list = (ListView) picker.findViewById(listId);
		// getView with a null convertView builds a fresh row view for the click; the id argument
		// is 0.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
		assertTrue(picker.isFinishing());
		// The picker has finished with its result; the form's pending request is fetched and that
		// result is delivered to it.
		Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
		shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	@Test
	public void waterBillFromTheGridAfterLogin() throws Exception {
		tap(R.drawable.water);
		login(true);
		WaterPayActivity form = AppDriver.follow(home);
		assertEquals("水费", field(form, R.id.transactionRecordTitleTxt).getText().toString());

		form.findViewById(R.id.pay_city_iv).performClick();
		PayCity picker = AppDriver.follow(form);
		// Hot cities are listed as given; only the full list below is sorted by pinyin.
		assertEquals("[杭州市, 上海市, 北京市]", rows(picker, R.id.hot_city_listView));
		// by pinyin, each letter heading its cities (the letter rows are hidden)
		assertEquals("[b, 北京市, g, 广州市, h, 杭州市, n, 南京市, s, 上海市]", rows(picker, R.id.listView));
		// Row 1 is 北京市, right after its letter row b.
		chooseCity(form, picker, R.id.listView, 1);
		assertEquals("北京市", field(form, R.id.pay_city).getText().toString());
		// For water the amount row stays hidden, and the amount comes from the bill (88.60 on the
		// confirmation).
		assertEquals(View.GONE, form.findViewById(R.id.pay_count_linearLayout).getVisibility());
		units(form, "北京自来水集团");
		form.findViewById(R.id.water_company_iv).performClick();
		pick(form.unitPopup, 0);
		assertEquals("北京自来水集团", field(form, R.id.water_company).getText().toString());
		field(form, R.id.pay_number).setText("1100000001");
		form.findViewById(R.id.remind_cycle_iv).performClick();
		// Row 4 is picked, and the order's remindDate below reads 5.
		pick(form.selectPopup, 4);
		// shareTV toggles the monthly reminder; the electricity test shows that a second tap turns
		// it off again.
		form.findViewById(R.id.shareTV).performClick();
		((CheckBox) form.findViewById(R.id.agreeCheckbox)).setChecked(true);
		form.findViewById(R.id.nextBtn).performClick();

		WaterPayInfoActivity info = AppDriver.follow(form);
		String screen = AppDriver.screen(info);
		// Worked numbers: the 88.60 bill plus the 0.50 fee gives 89.10 to pay.
		assertTrue(screen, screen.contains("[水费] [缴费类型] [水费] [缴费地区] [北京市] [缴费单位] [北京自来水集团] [缴费号码] [1100000001] "
				+ "[缴费金额] [88.60元] [手续费] [0.50元] [实付金额] [89.10元]"));
		info.findViewById(R.id.okBtn).performClick();
		Intent cashier = cashier(info);
		assertEquals("5", order(cashier, "89.10").get("remindDate"));

		shadowOf(info).receiveResult(cashier, 90000, null);
		assertTrue(info.isFinishing());
		assertFalse(form.isFinishing());

		// two cities of one toneless pinyin (taizhoushi) each keep their row
		CityListVO order = (CityListVO) picker.getIntent().getSerializableExtra("WaterElectricityGasOrderVO");
		for (String name : new String[] { "泰州市", "台州市" }) {
			CityVO added = new CityVO();
			added.setCityName(name);
			order.getCityList().add(added);
		}
		PayCity both = Robolectric.buildActivity(PayCity.class, new Intent(picker.getIntent()).putExtra("WaterElectricityGasOrderVO", order)).setup().get();
		// 台州市 and 泰州市 both stay, sharing a single t heading.
		assertEquals("[b, 北京市, g, 广州市, h, 杭州市, n, 南京市, s, 上海市, t, 台州市, 泰州市]", rows(both, R.id.listView));
	}

	@Test
	public void electricityFormChecksPickerAndResults() throws Exception {
		login(false);
		UserLocation location = new UserLocation();
		// The picker shows 苏州 as 苏州市, yet the form leaves the city empty because no bills are
		// served there.
		location.setCity("苏州");
		((SumpayApplication) home.getApplication()).setUserLocation(location);
		tap(R.drawable.electric_charge);
		WaterPayActivity form = AppDriver.follow(home);
		assertEquals("电费", field(form, R.id.transactionRecordTitleTxt).getText().toString());
		TextView city = field(form, R.id.pay_city);
		TextView unit = field(form, R.id.water_company);
		TextView number = field(form, R.id.pay_number);
		TextView amount = field(form, R.id.pay_count);
		TextView day = field(form, R.id.remind_cycle);

		// the located city has no bills here: no city, no units
		assertEquals("", city.getText().toString());
		// made again (e.g. turned) before any units came
		Bundle state = new Bundle();
		// Saves state before any units have arrived and builds a new form from it; its unit list
		// must be empty rather than null.
		form.onSaveInstanceState(state);
		WaterPayActivity turned = Robolectric.buildActivity(WaterPayActivity.class, form.getIntent()).setup(state).get();
		assertTrue(turned.publicUnits.isEmpty());
		// With no city chosen, the unit button sets the city error too.
		form.findViewById(R.id.water_company_iv).performClick();
		assertEquals("请选择缴费地区！", city.getError().toString());
		form.findViewById(R.id.nextBtn).performClick();
		assertEquals("请选择缴费地区！", city.getError().toString());

		// the picker: the located city, then a hot city
		form.findViewById(R.id.pay_city_iv).performClick();
		PayCity picker = AppDriver.follow(form);
		assertEquals("苏州市", ((TextView) picker.findViewById(R.id.loctionCity)).getText().toString());
		// the letter index (b h n s), drawn at each focus gain: a touch on "h" shows 杭州市's group
		picker.onWindowFocusChanged(true);
		picker.onWindowFocusChanged(true);
		LinearLayout index = (LinearLayout) picker.findViewById(R.id.layout);
		assertEquals(4, index.getChildCount());
		// A touch at 1.5/4 of the height lands in the second of four equal cells, h; the list is
		// then expected to select position 2, where h's group starts.
		index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, index.getHeight() * 1.5f / 4, 0));
		assertEquals(2, ((ListView) picker.findViewById(R.id.listView)).getSelectedItemPosition());
		chooseCity(form, picker, R.id.hot_city_listView, 0);
		assertEquals("杭州市", city.getText().toString());
		// Choosing 杭州市 shows its hint and, for electricity, the amount row.
		assertEquals(View.VISIBLE, form.findViewById(R.id.hangz_hint_tv).getVisibility());
		assertEquals(View.VISIBLE, form.findViewById(R.id.pay_count_linearLayout).getVisibility());
		units(form, "杭州市电力局");

		// Each Next tap stops at the first gap, in this order: unit, number, amount, reminder day,
		// reminder tick, agreement.
		form.findViewById(R.id.nextBtn).performClick();
		assertEquals("请选择事业单位！", unit.getError().toString());
		form.findViewById(R.id.water_company_iv).performClick();
		pick(form.unitPopup, 0);
		form.findViewById(R.id.nextBtn).performClick();
		assertEquals("请填写缴费单中相关信息！", number.getError().toString());
		number.setText("3301000009");
		form.findViewById(R.id.nextBtn).performClick();
		assertEquals("请输入缴费金额！", amount.getError().toString());
		amount.setText("30");
		// The first tap turns the reminder on with no day chosen, which gives the day error. The
		// next tap, after a day is picked, turns it off and gives the tick toast. The third turns
		// it on again.
		form.findViewById(R.id.shareTV).performClick();
		form.findViewById(R.id.nextBtn).performClick();
		assertEquals("请选择每月提醒日期！", day.getError().toString());
		form.findViewById(R.id.shareTV).performClick();
		form.findViewById(R.id.remind_cycle_iv).performClick();
		pick(form.selectPopup, 0);
		form.findViewById(R.id.nextBtn).performClick();
		assertEquals("请勾选每月提醒我缴费！", ShadowToast.getTextOfLatestToast());
		form.findViewById(R.id.shareTV).performClick();
		form.findViewById(R.id.nextBtn).performClick();
		assertEquals("请选择同意示例钱包充值缴费协议！", ShadowToast.getTextOfLatestToast());
		// None of these refused taps sent feePayment.do to the server.
		assertFalse(server.received.contains("feePayment.do"));
		form.findViewById(R.id.viewAgreement).performClick();
		assertEquals(AgreementActvity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

		// an account the unit does not know is refused
		((CheckBox) form.findViewById(R.id.agreeCheckbox)).setChecked(true);
		// The server does not know 3301000009, so Next is refused with this message.
		assertEquals("未查询到该户号的缴费信息，请核对缴费单！", message(form.findViewById(R.id.nextBtn)));

		// logged out in the cashier: the confirmation and the form both close
		number.setText("3301000001");
		form.findViewById(R.id.nextBtn).performClick();
		WaterPayInfoActivity info = AppDriver.follow(form);
		String screen = AppDriver.screen(info);
		assertTrue(screen, screen.contains("[电费] [缴费类型] [电费] [缴费地区] [杭州市] [缴费单位] [杭州市电力局] [缴费号码] [3301000001] "
				+ "[缴费金额] [30.00元] [手续费] [0.00元] [实付金额] [30.00元]"));
		info.findViewById(R.id.okBtn).performClick();
		// Cashier result 10001 makes the confirmation finish with 800000. Passed to the form by
		// hand, that code finishes the form as well.
		shadowOf(info).receiveResult(cashier(info), 10001, null);
		assertEquals(800000, shadowOf(info).getResultCode());
		Intent confirmation = shadowOf(form).getNextStartedActivityForResult().intent;
		shadowOf(form).receiveResult(confirmation, shadowOf(info).getResultCode(), null);
		assertTrue(form.isFinishing());
		assertEquals(800000, shadowOf(form).getResultCode());

		// the next visit starts from the form kept in the preferences
		tap(R.drawable.electric_charge);
		WaterPayActivity again = AppDriver.follow(home);
		assertEquals("杭州市", field(again, R.id.pay_city).getText().toString());
		assertEquals("杭州市电力局", field(again, R.id.water_company).getText().toString());
		assertEquals("3301000001", field(again, R.id.pay_number).getText().toString());
		assertEquals("30", field(again, R.id.pay_count).getText().toString());
		units(again, "杭州市电力局");
	}
}
