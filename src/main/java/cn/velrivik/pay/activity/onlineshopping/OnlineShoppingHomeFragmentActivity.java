/*
 * Shows the online shopping home layout and wires the navigation view's back button to
 * finishListener from the base activity; nothing else happens here.
 */
package cn.velrivik.pay.activity.onlineshopping;

import android.os.Bundle;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.BaseFragmentActivity;
import cn.velrivik.pay.navigation.NavigationView;

public class OnlineShoppingHomeFragmentActivity extends BaseFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstance) {
		
		super.onCreate(savedInstance);
		setContentView(R.layout.activity_online_shopping_home);
		initNavigationView();
	}

	private void initNavigationView() {
		
		NavigationView navView =(NavigationView) findViewById(R.id.navigationView);
		navView.getGoBackBtn().setOnClickListener(finishListener);
	}
}
