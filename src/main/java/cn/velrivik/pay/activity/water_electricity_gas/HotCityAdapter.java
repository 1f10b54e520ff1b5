/*
 * Adapter for the hot-city list. It reads PayCity.hotCities by position and inflates the same row
 * layout as the main list, so CityItemClickListener can read names from either list.
 */
package cn.velrivik.pay.activity.water_electricity_gas;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.velrivik.pay.R;

class HotCityAdapter extends BaseAdapter {
	final PayCity	payCity;

	HotCityAdapter(PayCity city) {
		this.payCity = city;
	}

	@Override
	public int getCount() {
		// hotCities is set only when the intent carries a city list, and that is also the only
		// time this adapter is made.
		return this.payCity.hotCities.size();
	}

	@Override
	public Object getItem(int position) {
		return this.payCity.hotCities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = this.payCity.getLayoutInflater().inflate(R.layout.activity_city_select_item, null);
		TextView textView = (TextView) view.findViewById(R.id.city_textview);
		String cityName = this.payCity.hotCities.get(position).toString();
		textView.setText(cityName);
		return view;

	}
}
