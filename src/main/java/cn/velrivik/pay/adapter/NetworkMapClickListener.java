/*
 * Opens the map screen for one network point. It passes the point as a serializable extra under
 * "networkItem" and the adapter's city id under "cityId".
 */
package cn.velrivik.pay.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.velrivik.pay.activity.map.NetworkNodeMapActivity;
import cn.velrivik.pay.data.vo.NetworkPoint;
import cn.velrivik.pay.util.Logger;

class NetworkMapClickListener implements View.OnClickListener {
    final NetworkAdapter adapter;
	private final NetworkPoint network;
	
	NetworkMapClickListener(NetworkAdapter adapter,NetworkPoint network){
	    this.adapter = adapter;
		this.network = network;
	}
	
	@Override
	public void onClick(View v) {
		Logger.logDebug("地图");
		Intent intent = new Intent(adapter.activity, NetworkNodeMapActivity.class);
		Bundle bundle = new Bundle();
		Logger.logInfo("地址：" + network.getAddr());
		bundle.putSerializable("networkItem", network);
		// The city id is read at click time, so the value last set on the adapter is the one sent.
		bundle.putString("cityId", adapter.cityId);
		intent.putExtras(bundle);
		adapter.activity.startActivity(intent);
	}

}
