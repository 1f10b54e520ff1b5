package cn.velrivik.pay.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * Routes taps on the services grid of the all-apps set.
 */
class ServiceClickListener implements OnItemClickListener {

    final HomeFragment fragment;

    ServiceClickListener(HomeFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
	// Positions match serviceIcons order because buildGrid fills cells in array order.
	fragment.dispatchIconClick(fragment.serviceIcons, i);

    }
}
