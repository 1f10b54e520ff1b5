package cn.velrivik.pay.activity.networks;

import android.app.Activity;
import android.os.Message;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.vo.NetworkList;
import cn.velrivik.pay.util.AppUtil;

/**
 * Takes the network query reply for NetworksListFragmentActivity and adds the results to its list.
 */
class NetworksQueryHandler extends BaseHandler {

	public NetworksQueryHandler(Activity activity) {
		super(activity);
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);

		NetworksListFragmentActivity activity = (NetworksListFragmentActivity) activityRef.get();
		// The activity is held weakly and may be gone by the time the reply arrives; then the
		// result is dropped.
		if (activity == null) {
			return;
		}

		if (msg.what == MessageCodes.CARD_NETWORK_LIST) {
			if (response.success) {
				NetworkList list = (NetworkList) response.data;
				// Results are appended and never replace the list, so the caller must clear
				// networks before asking for a new city.
				activity.networks.addAll(list.getNetworks());
				activity.adapter.notifyDataSetChanged();
			} else {
				AppUtil.showMessageDialog(activity, "查询失败！");
			}
		}
	}
}
