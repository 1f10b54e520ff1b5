/*
 * Handles clicks on the nearby-merchants screen. The three filter labels each open their popup
 * through the activity, and the operation button opens the map screen with the merchants already
 * loaded. Every value is read from the activity's fields at click time, so the map receives
 * whatever filters and page are current then.
 */
package cn.velrivik.pay.activity.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.map.MerchantsMapFragmentActivity;
import cn.velrivik.pay.data.request.MerchantSearchRequest;
import cn.velrivik.pay.util.Logger;

/**
 * 功能:搜索附近商户列表点击刷新监听器
 */

class NearMerchantsClickListener implements View.OnClickListener {

	final NearMerchantsListFragmentActivity activity;

	NearMerchantsClickListener(NearMerchantsListFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.channelSelectTxt:
			activity.showChannelPopup(v);
			break;
		case R.id.orderSelectTxt:
			activity.showOrderPopup(v);
			break;
		case R.id.distanceSelectTxt:
			activity.showDistancePopup(v);
			break;
		case R.id.operationBtn:
			Logger.logInfo("NearMerchantsListFragmentActivity----跳转到显示地图------");
			// The map opens only when at least one merchant is loaded; with a null or empty list
			// the click does nothing.
			if (null != activity.merchants && activity.merchants.size() != 0) {
				Intent intent = new Intent(activity,
						MerchantsMapFragmentActivity.class);
				Bundle args = new Bundle();
				args.putString("queryRange", activity.radius);
				args.putParcelableArrayList("merchantInfos", activity.merchants);
				// The request repeats the list's city, channel, radius, sort, area and order
				// codes, with a page size of 10 and the current page number.
				MerchantSearchRequest paramRequestVO = new MerchantSearchRequest(
						activity.cityId, "", activity.channelId, "",
						activity.radius, activity.sortOrder, activity.areaCode,
						activity.orderCode, String.valueOf(10),
						String.valueOf(activity.currentPage),
						"0");
				args.putSerializable("param", paramRequestVO);
				args.putString("cityId", activity.cityId);
				intent.putExtras(args);
				activity.startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

}
