/*
 * Opens the city popup under the title when the title view is clicked; clicks from any other view
 * id are ignored.
 */
package cn.velrivik.pay.activity.networks;

import android.view.View;
import android.view.View.OnClickListener;

import cn.velrivik.pay.R;

class TitleClickListener implements OnClickListener {

	final NetworksListFragmentActivity activity;

	TitleClickListener(NetworksListFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.networkTitleTxt:
			activity.showCityPopup(v);
			break;
		}
	}
}
