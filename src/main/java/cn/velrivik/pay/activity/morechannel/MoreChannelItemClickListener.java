/*
 * Opens the merchant list for a tapped category cell, letting the activity turn the position into
 * a channel id; position 7 is ignored and opens nothing.
 */
package cn.velrivik.pay.activity.morechannel;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击监听
 * 
 * 
 */
class MoreChannelItemClickListener implements AdapterView.OnItemClickListener {

	final MoreChannelFragmentActivity activity;

	MoreChannelItemClickListener(MoreChannelFragmentActivity activity) {
		this.activity = activity;
	}

	/**
	 * 选择分类商品
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if (7 != position) {// 网上购物不跳转
			activity.openMerchantList(activity.channelIdAt(position));
		}
	}

}
