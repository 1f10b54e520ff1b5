/*
 * Handles item taps on both the channel grid and the city popup list of MerchantSearchFragment,
 * telling them apart by the parent's tag. A channel tap first makes sure a location is known. It
 * then searches nearby merchants when the located city matches the selected one, and otherwise
 * lists that channel city-wide. A city tap stores the chosen city on the fragment, its button and
 * both preferences.
 */
package cn.velrivik.pay.home;

import android.view.View;
import android.widget.AdapterView;

import cn.velrivik.pay.util.Logger;

class MerchantSearchItemClickListener implements AdapterView.OnItemClickListener {

	final MerchantSearchFragment owner;

	MerchantSearchItemClickListener(MerchantSearchFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if ("channelGridView".equals(parent.getTag())) {
			owner.userLocation = owner.homeActivity.getAppUserLocation();
			// Requests a location and reads it again; if it is still null, the tap does nothing.
			if (owner.userLocation == null) {
				Logger.logInfo("还没有定位");
				owner.homeActivity.locationHelper.requestLocation(false, owner.homeActivity, true);
				owner.userLocation = owner.homeActivity.getAppUserLocation();
			}
			if(owner.userLocation != null){
				Logger.logInfo("已经定位");
				if (owner.userLocation.getCity().equals(owner.citySelectBtn
						.getText().toString())){
					// Holds for every grid position, as the grid has twelve items.
					if (position <= 11) {
						owner.openNearbyMerchants(owner.channelIndexToId(position));
					}
				} else {
					Logger.logInfo("不在当前城市");
					owner.openMerchantList("", owner.channelIndexToId(position));
				}
			}
		} else {
			// The popup rows were built in the order of owner.cities, so the position indexes it
			// directly.
			owner.currentCity = owner.cities.get(position);
			owner.citySelectBtn.setText(owner.currentCity.getCityName());
			owner.cityPopup.dismiss();
			owner.preferences.edit()
					.putString("lastCity",
							owner.cities.get(position)
									.getCityName()).commit();
			owner.preferences.edit()
					.putString("lastCityID",
							owner.cities.get(position)
									.getCityID()).commit();
		}
	}

}
