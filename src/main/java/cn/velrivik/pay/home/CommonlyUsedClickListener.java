/*
 * Routes taps on the commonly used grid to the owning fragment, which resolves the action from the
 * tapped position in its commonly used icon array.
 */
package cn.velrivik.pay.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class CommonlyUsedClickListener implements OnItemClickListener {

    final HomeFragment fragment;

    CommonlyUsedClickListener(HomeFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {

	fragment.dispatchIconClick(fragment.commonlyUsedIcons, i);

    }
}
