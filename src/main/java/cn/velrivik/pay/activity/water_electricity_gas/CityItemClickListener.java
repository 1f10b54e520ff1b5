/*
 * Serves both city lists. On a tap it reads the name from the tapped row's text view, so no
 * adapter lookup is needed, and hands it back to PayCity's caller as the "cityName" extra with
 * result code 315 before closing the page.
 */
package cn.velrivik.pay.activity.water_electricity_gas;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.util.Logger;

/**
 * 列表点击事件处理
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
	final PayCity	payCity;

	CityItemClickListener(PayCity city) {
		this.payCity = city;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TextView cityNameText = (TextView) view.findViewById(R.id.city_textview);
		Logger.logError("当前点击的城市名===" + cityNameText.getText());
		Intent intent = new Intent();
		// getText returns a CharSequence, so the extra is stored under the CharSequence overload.
		intent.putExtra("cityName", cityNameText.getText());
		this.payCity.setResult(315, intent);
		this.payCity.finish();
	}
}
