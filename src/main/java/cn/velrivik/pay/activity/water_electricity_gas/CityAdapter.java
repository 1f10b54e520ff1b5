/*
 * Feeds the main city list from PayCity.sortedNames, in which single-letter entries act as section
 * markers placed among the city names.
 */
package cn.velrivik.pay.activity.water_electricity_gas;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.velrivik.pay.R;

import java.util.HashMap;

class CityAdapter extends BaseAdapter {
	final PayCity	payCity;

	/**
	 * Needs buildIndex to have run first. Fills letterPositions with each index letter's row in
	 * sortedNames, so for rows [s, 上海市, t, 天津市] it maps s to 0 and t to 2. The scan covers letters
	 * times rows, and a later equal row would overwrite an earlier one.
	 */
	public CityAdapter(PayCity city) {
		this.payCity = city;
		this.payCity.letterPositions = new HashMap<String, Integer>();

		for (int i = 0; i < this.payCity.indexLetters.length; i++) {
			for (int j = 0; j < this.payCity.sortedNames.length; j++) {
				if (this.payCity.sortedNames[j].equals(this.payCity.indexLetters[i].toLowerCase())) {
					this.payCity.letterPositions.put(this.payCity.indexLetters[i], j);
				}
			}
		}
	}

	@Override
	public int getCount() {
		return this.payCity.sortedNames.length;
	}

	@Override
	public Object getItem(int position) {
		return this.payCity.sortedNames[position];
	}

	@Override
	public long getItemId(int id) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on each call. Entries one character long or shorter, which
		// covers the letter markers, get their text view hidden.
		View view = this.payCity.getLayoutInflater().inflate(R.layout.activity_city_select_item, null);
		TextView textView = (TextView) view.findViewById(R.id.city_textview);
		textView.setText(this.payCity.sortedNames[position].toString());
		if (this.payCity.sortedNames[position].toString().length() <= 1) {
			textView.setVisibility(View.GONE);
		}
		return view;
	}
}
