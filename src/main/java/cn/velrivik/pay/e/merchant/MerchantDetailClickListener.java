/*
 * Handles clicks on both buttons of the merchant detail screen. It reads the merchant and list
 * item that the owning fragment loaded from its arguments. The call button opens the phone dialer
 * with the merchant's number filled in. Any other view id counts as the map button: it shows a
 * toast when coordinates are missing, and otherwise opens the map activity with the list item and
 * the user's location.
 */
package cn.velrivik.pay.e.merchant;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.map.MerchantMapFragmentActivity;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.util.Logger;

/**
 * 按钮监听器
 */
class MerchantDetailClickListener implements View.OnClickListener {
	final MerchantDetailFragment fragment;

	MerchantDetailClickListener(MerchantDetailFragment merchantDetailFragment) {
		fragment = merchantDetailFragment;
	}

	@Override
	public void onClick(View button) {
		switch (button.getId()) {
		// ACTION_DIAL only opens the dialer with the number prefilled; the user still has to place
		// the call.
		case R.id.callBtn:
			Intent intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + fragment.merchant.getTel()));
			fragment.startActivity(intent);
			break;
		// Every id other than callBtn lands here, so a new button wired to this listener would
		// open the map unless it gets its own case.
		default:
			// Null and empty strings both count as missing; e.g. latitude "" with longitude
			// "121.4" shows the toast instead of opening the map.
			if (fragment.merchantItem.getLatitude() == null
					|| fragment.merchantItem.getLongitude() == null
					|| fragment.merchantItem.getLongitude().length() == 0
					|| fragment.merchantItem.getLatitude().length() == 0) {
				Toast.makeText(
						fragment.getActivity(),
						"没有" + fragment.merchantItem.getName() + "的地理位置信息，不能查看地图",
						Toast.LENGTH_SHORT).show(); 
			} else {
				SumpayApplication application = (SumpayApplication) fragment
						.getActivity().getApplication();
				Logger.logInfo("NearMerchantsListFragmentActivity----跳转到显示地图------");
				Intent mapIntent = new Intent(fragment.getActivity(),
						MerchantMapFragmentActivity.class);
				Bundle locationBundle = new Bundle();
				// The extras travel under the keys "merchantItem" and "userLocation", so the
				// receiving activity has to read those same keys.
				locationBundle.putParcelable("merchantItem",
						fragment.merchantItem);
				locationBundle.putSerializable("userLocation",
						application.getUserLocation());
				mapIntent.putExtras(locationBundle);
				fragment.startActivity(mapIntent);
			}
			break;
		}
	}
}
