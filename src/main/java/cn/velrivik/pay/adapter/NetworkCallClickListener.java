package cn.velrivik.pay.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.velrivik.pay.data.vo.NetworkPoint;
import cn.velrivik.pay.util.Logger;

/**
 * Opens the dialer with the network point's telephone number filled in.
 */
class NetworkCallClickListener implements View.OnClickListener {
	final NetworkAdapter adapter;
	/**
	 * One listener per row, fixed to that row's network point.
	 */
	private final NetworkPoint network;

	NetworkCallClickListener(NetworkAdapter adapter, NetworkPoint network) {
		this.adapter = adapter;
		this.network = network;
	}

	@Override
	public void onClick(View v) {
		Logger.logDebug("电话：" + network.getTel());
		// ACTION_DIAL waits for the user to place the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + network.getTel()));
		// The activity is taken from the adapter's field to start the dialer.
		adapter.activity.startActivity(intent);
	}

}
