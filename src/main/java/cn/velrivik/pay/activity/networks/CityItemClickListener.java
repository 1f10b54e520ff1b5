/*
 * Applies a pick from the city popup of NetworksListFragmentActivity. If the picked city differs
 * from the current one, it stores the new id and name, tells the adapter and title, empties the
 * list and requests that city's network points. The popup closes either way.
 */
package cn.velrivik.pay.activity.networks;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cn.velrivik.pay.adapter.NetworkAdapter;
import cn.velrivik.pay.util.Logger;

class CityItemClickListener implements OnItemClickListener {

	final NetworksListFragmentActivity activity;

	CityItemClickListener(NetworksListFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Logger.logDebug("tag is :" + parent.getTag());

		if ("city".equals(parent.getTag())) {
			// Picking the city already shown skips the reset and reload, so the current list
			// stays.
			if (!activity.lastCityId.equals(activity.cities.get(position).getCityID())) {
				activity.lastCityId = activity.cities.get(position).getCityID();
				activity.lastCityName = activity.cities.get(position).getCityName();
				((NetworkAdapter) activity.adapter).setCityId(activity.lastCityId);
				activity.titleView.setText("购卡网点-" + activity.cities.get(position).getCityName());
				// The list is emptied in place because NetworksQueryHandler appends each reply
				// rather than replacing the list.
				activity.networks.removeAll(activity.networks);
				activity.adapter.notifyDataSetChanged();
				activity.loadMore();
			}
			activity.cityPopup.dismiss();
		}
	}
}
