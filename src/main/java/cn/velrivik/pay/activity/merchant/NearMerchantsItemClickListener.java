/*
 * Serves every list on the nearby-merchants screen and tells them apart by the parent view's tag.
 * The area, channel and order popups each change one filter, and the merchants list either loads
 * the next page or opens a merchant's detail screen. A filter change stores the new index and
 * label on the activity before reloadMerchants runs, so the reload sees the new choice.
 */
package cn.velrivik.pay.activity.merchant;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.util.Logger;

/**
 * 功能:附近商户搜索列表及过滤列表条目监听器
 */

class NearMerchantsItemClickListener implements AdapterView.OnItemClickListener {

	final NearMerchantsListFragmentActivity activity;

	NearMerchantsItemClickListener(NearMerchantsListFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Logger.logDebug("tag is :" + parent.getTag());
		if ("area".equals(parent.getTag())) {
			// Picking the row that is already selected skips the reload, but the popup is still
			// dismissed below. For example, with distanceIndex 2, tapping row 2 only closes the
			// popup.
			if (activity.distanceIndex != position) {
				activity.distanceIndex = position;
				activity.distanceTxt.setText(activity
						.getResources()
						.getStringArray(R.array.nearDistance)[position]);
				activity.reloadMerchants();
			}
			// dismiss popup window
			activity.popupWindow.dismiss();
		} else if ("channel".equals(parent.getTag())) {
			if (activity.channelIndex != position) {
				activity.channelIndex = position;
				activity.channelTxt.setText(
						activity.channelList.get(position)
								.getChannnelName());
				activity.reloadMerchants();
			}
			// dismiss popup window
			activity.popupWindow.dismiss();
		} else if ("order".equals(parent.getTag())) {
			if (activity.orderIndex != position) {
				activity.orderIndex = position;
				activity.orderTxt.setText(
						activity.getResources().getStringArray(R.array.orders)[position]);
				activity.reloadMerchants();
			}
			// dismiss popup window
			activity.popupWindow.dismiss();
		} else if ("merchants".equals(parent.getTag()) && position >= activity.merchants.size()) {
			// The footer row ("加载更多") loads the next page.
			activity.moreClicked(view);
		} else if ("merchants".equals(parent.getTag())) {
			// Positions below merchants.size() map straight to list items, so position 0 opens the
			// first merchant.
			Intent intent = new Intent(activity,
					MerchantInfoFragmentActivity.class);
			intent.putExtra("merchantInfo", activity.merchants.get(position));
			activity.startActivity(intent);
		}
	}

}
