/*
 * Sends a tap in the overflow icon grid to the owning fragment, together with its overflow icon
 * array and the tapped position.
 */
package cn.velrivik.pay.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class OverflowClickListener implements OnItemClickListener {

    final HomeFragment fragment;

    OverflowClickListener(HomeFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {

	fragment.dispatchIconClick(fragment.overflowIcons, i);

    }
}
