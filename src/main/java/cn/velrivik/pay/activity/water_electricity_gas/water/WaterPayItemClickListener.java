/*
 * Handles taps in the popup lists of WaterPayActivity and writes the choice straight into that
 * activity's fields and inputs. The list view's tag picks the branch: city, public unit or
 * reminder cycle. An unknown tag does nothing.
 */
package cn.velrivik.pay.activity.water_electricity_gas.water;

import android.view.View;
import android.widget.AdapterView;


class WaterPayItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final WaterPayActivity activity;

	WaterPayItemClickListener(WaterPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 城市选择
		if (parent.getTag().equals("cityList")) {
			// 设置选中城市
			activity.cityName = activity.cityList.get(position).getCityName();
			// cityName, cityValue and showAmount are all set before refreshCityDisplay runs, so
			// the refresh sees the new city.
			activity.cityET.setText(activity.cityName);
			// 设置选中城市id
			activity.cityValue = activity.cityList.get(position).getCityValue();
			activity.showAmount = activity.cityList.get(position).getShowAmount();
			activity.refreshCityDisplay();
			// 取消
			activity.selectPopup.dismiss();

		}
		// 公共单位选择
		else if (parent.getTag().equals("publicUnitList")) {
			// 设置选中的公共单位
			activity.companyET.setText(activity.publicUnits.get(position).getPublicUnitName());
			// 设置选中的公共单位id
			activity.publicUnitData = activity.publicUnits.get(position).getPublicUnitValue();
			// 取消
			activity.unitPopup.dismiss();
		}

		else if (parent.getTag().equals("remind_cycle")) {

			// The cycle list and the city list share selectPopup; only public units use unitPopup.
			activity.cycleET.setText(activity.cycleList.get(position));

			// remindFlag counts from one: the first row gives "1", the third gives "3".
			activity.remindFlag = String.valueOf(position + 1);

			// The cycle list is shown in selectPopup, so that is the popup closed here.
			activity.selectPopup.dismiss();
		}
	}
}
