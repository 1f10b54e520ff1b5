/*
 * Opens the shared points-map layout with a back button and a title, then places the merchant and,
 * if given, the user's location from the intent. Each point is added only when its extra is
 * non-null, so with neither extra the map shows no points.
 */
package cn.velrivik.pay.activity.map;

import android.os.Bundle;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.BaseFragmentActivity;
import cn.velrivik.pay.data.UserLocation;
import cn.velrivik.pay.data.vo.MerchantItemVO;
import cn.velrivik.pay.navigation.NavigationView;

/**
 * 商户位置:<br>
 * Shows one merchant ("merchantItem") and, when "userLocation" is given, the user too.
 */
public class MerchantMapFragmentActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_points_map);

		navigationView = (NavigationView) findViewById(R.id.navigationView);
		navigationView.getGoBackBtn().setOnClickListener(finishListener);
		navigationView.getNavigationTitleTxt().setText("商户位置");

		MerchantItemVO merchant = getIntent().getParcelableExtra("merchantItem");
		// Read from the intent as a Serializable. The application's stored location is not used
		// here.
		UserLocation userLocation = (UserLocation) getIntent().getSerializableExtra("userLocation");
		PointsMapView mapView = (PointsMapView) findViewById(R.id.pointsMapView);
		if (merchant != null) {
			mapView.addPoint(merchant.getLongitude(), merchant.getLatitude(), merchant.getName(),
					PointsMapView.MERCHANT_COLOR);
		}
		if (userLocation != null) {
			mapView.addPoint(userLocation.getLongitude(), userLocation.getLatitude(), "我的位置",
					PointsMapView.USER_COLOR);
		}
	}
}
