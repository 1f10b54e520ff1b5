/*
 * Routes header clicks by view id. The favorite button adds or cancels the favorite through PayApi
 * depending on the activity's favorited flag, and the other two buttons open list screens for the
 * same merchant. It reads the activity's merchant, cityId and favorited fields, which the activity
 * sets in onCreate.
 */
package cn.velrivik.pay.activity.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.velrivik.pay.R;
import cn.velrivik.pay.api.PayApi;

/**
 * Handles the favorite, other-stores and around buttons of the merchant detail header.
 */
class MerchantInfoClickListener implements View.OnClickListener {
	final MerchantInfoFragmentActivity activity;

	MerchantInfoClickListener(MerchantInfoFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.favoriteBtn:
			PayApi api = new PayApi();
			// The favorites live in the local store; the reply still comes back through a handler.
			if (activity.favorited) {
				api.cancelFavorite(new CancelFavoriteHandler(activity), activity, activity.merchant);
			} else {
				api.addFavorite(new FavoriteHandler(activity), activity, activity.merchant);
			}
			break;
		case R.id.otherMerchantsBtn:
			// This screen receives the merchant wrapped in a Bundle under "Param", while the
			// around screen below takes it as a direct extra, so each receiver must read it its
			// own way.
			Intent otherIntent = new Intent(activity, OtherMerhcantsListFragmentActivity.class);
			Bundle param = new Bundle();
			param.putParcelable("merchantItem", activity.merchant);
			otherIntent.putExtra("Param", param);
			activity.startActivity(otherIntent);
			break;
		case R.id.aroundMerchantsBtn:
			Intent aroundIntent = new Intent(activity, AroundMerchantsListFragmentActivity.class);
			aroundIntent.putExtra("merchantItem", activity.merchant);
			// Passing cityId makes the around search use the same city as this screen.
			aroundIntent.putExtra("cityId", activity.cityId);
			activity.startActivity(aroundIntent);
			break;
		default:
			break;
		}
	}
}
