package cn.velrivik.pay.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * Routes taps on the first commonly used page to the fragment.
 */
class CommonlyUsedClickListener implements OnItemClickListener {

    final HomeFragment2 fragment;

    CommonlyUsedClickListener(HomeFragment2 homefragment2) {
	fragment = homefragment2;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {

	// Reads the field at click time, so it follows reloads after onActivityResult.
	fragment.dispatchIconClick(fragment.commonlyUsedIcons, i);

    }
}
