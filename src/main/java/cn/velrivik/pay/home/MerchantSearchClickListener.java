/*
 * Handles taps on the three buttons of MerchantSearchFragment. The city and search buttons are
 * told apart by their view tags, and the map button by its id. The city button shows a dropdown of
 * the owner's city names. Search requires a keyword and then calls openMerchantList with no
 * channel. The map button makes sure a location is known before calling searchNearbyMerchants.
 */
package cn.velrivik.pay.home;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.velrivik.pay.R;
import cn.velrivik.pay.adapter.DropdownAdapter;
import cn.velrivik.pay.util.Logger;

import java.util.Arrays;

class MerchantSearchClickListener implements View.OnClickListener {

	final MerchantSearchFragment owner;

	MerchantSearchClickListener(MerchantSearchFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if ("citySelect".equals(v.getTag())) {
			// Names are copied in the order of owner.cities, so a popup row position is also the
			// index into owner.cities, which MerchantSearchItemClickListener relies on.
			String[] cityNames = new String[owner.cities.size()];
			int i = 0;
			for (i = 0; i < cityNames.length; i++)
				cityNames[i] = owner.cities.get(i).getCityName();
			// The popup is created on the first tap and reused; its list adapter is rebuilt on
			// every tap from the current cities.
			if (owner.cityPopup == null) {
				owner.cityPopup = new PopupWindow(owner.getActivity()
						.getLayoutInflater().inflate(
								R.layout.popup_window_select_list, null),
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// A background is set once at creation; together with outside-touchable and
				// focusable below, the popup can be closed by touching outside it.
				owner.cityPopup.setBackgroundDrawable(new BitmapDrawable());
			}
			owner.cityPopup.setOutsideTouchable(true);
			owner.cityPopup.setFocusable(true);
			ListView popupListView = (ListView) owner.cityPopup
					.getContentView().findViewById(R.id.selectListView);
			popupListView.setBackgroundResource(R.drawable.popupwindow_left);
			DropdownAdapter popupAdapter = new DropdownAdapter(
					owner.getActivity(), Arrays.asList(cityNames));
			popupAdapter.setGravity(Gravity.CENTER_HORIZONTAL);
			popupListView.setCacheColorHint(Color.TRANSPARENT);
			popupListView.setAdapter(popupAdapter);
			// Shares its item listener with the channel grid; the listener treats any parent not
			// tagged "channelGridView" as this city list.
			popupListView.setOnItemClickListener(owner.itemClickListener);
			owner.cityPopup.showAsDropDown(v);
		}else if ("search".equals(v.getTag())) {
			// Null or empty text shows a prompt and starts no search.
			if (owner.keywordsEd.getText() == null || owner.keywordsEd.getText().length() == 0) {
				Toast.makeText(owner.getActivity(), "请输入关键字", Toast.LENGTH_SHORT).show();
				return;
			}
			owner.openMerchantList(owner.keywordsEd.getText().toString(), "");
		}else if(v.getId() == R.id.hoemPageMapBtn){
			owner.userLocation = owner.homeActivity.getAppUserLocation();
			if (owner.userLocation == null) {
				Logger.logInfo("还没有定位");
				// Requests a location, then reads it again at once. If it is still null, the tap
				// does nothing more.
				owner.homeActivity.locationHelper.requestLocation(false, owner.homeActivity, true);
				owner.userLocation = owner.homeActivity.getAppUserLocation();
			}
			if(owner.userLocation != null){
				owner.searchNearbyMerchants();
			}
			
		}
	}

}
