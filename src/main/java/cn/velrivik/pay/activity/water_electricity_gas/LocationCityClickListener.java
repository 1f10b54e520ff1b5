/*
 * Returns the city shown in PayCity.locationText as the result, using the same "cityName" extra
 * and result code 315 as a list tap, then closes the page.
 */
package cn.velrivik.pay.activity.water_electricity_gas;

import android.content.Intent;
import android.view.View;

import cn.velrivik.pay.util.Logger;

/**
 * 当前位置定位的城市点击监听事件
 */
class LocationCityClickListener implements View.OnClickListener {
	final PayCity	payCity;

	LocationCityClickListener(PayCity city) {
		this.payCity = city;
	}

	@Override
	public void onClick(View view) {
		Logger.logError("当前点击的本地城市名===" + this.payCity.locationText.getText());
		Intent intent = new Intent();
		intent.putExtra("cityName", this.payCity.locationText.getText());
		this.payCity.setResult(315, intent);
		this.payCity.finish();
	}
}
