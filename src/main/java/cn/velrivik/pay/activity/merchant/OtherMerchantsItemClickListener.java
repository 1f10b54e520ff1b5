package cn.velrivik.pay.activity.merchant;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.velrivik.pay.util.Logger;

/**
 * 商户列表条目监听器
 * 
 * 
 */

class OtherMerchantsItemClickListener implements AdapterView.OnItemClickListener {

	final OtherMerhcantsListFragmentActivity activity;

	OtherMerchantsItemClickListener(OtherMerhcantsListFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Logger.logDebug("tag is :" + parent.getTag());
		// Only the list tagged "merchants" reacts, and position must match the merchants index
		// with no header rows; the footer row ("加载更多") loads the next page.
		if ("merchants".equals(parent.getTag()) && position >= activity.merchants.size()) {
			activity.moreClicked(view);
		} else if ("merchants".equals(parent.getTag())) {
			Intent intent = new Intent(activity,
					MerchantInfoFragmentActivity.class);
			intent.putExtra("merchantInfo", activity.merchants.get(position));
			activity.startActivity(intent);
		}
	}

}
