package cn.velrivik.pay.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * Routes taps on the cards grid of the all-apps set.
 */
class CardClickListener implements OnItemClickListener {

    final HomeFragment fragment;

    CardClickListener(HomeFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {

	// Positions match cardIcons order because buildGrid fills cells in array order.
	fragment.dispatchIconClick(fragment.cardIcons, i);

    }
}
