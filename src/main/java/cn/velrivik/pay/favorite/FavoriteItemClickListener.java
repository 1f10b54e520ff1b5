/*
 * Opens MerchantInfoFragmentActivity for the tapped favorite, passing the merchant at that row
 * under "merchantInfo". It starts the activity for result with the owner's requestCode, so
 * FavoriteFragment reloads its list when the activity returns.
 */
package cn.velrivik.pay.favorite;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.velrivik.pay.activity.merchant.MerchantInfoFragmentActivity;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {

	final FavoriteFragment owner;
	
	FavoriteItemClickListener(FavoriteFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(owner.getActivity(),
				MerchantInfoFragmentActivity.class);
		intent.putExtra("merchantInfo", owner.favoriteMerchants.get(position));
		owner.startActivityForResult(intent,owner.requestCode);
	}

}
