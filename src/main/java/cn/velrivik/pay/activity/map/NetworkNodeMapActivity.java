/*
 * Shows one network point taken from the intent on the shared points map, under a fixed title,
 * with a back button that finishes the activity.
 */
package cn.velrivik.pay.activity.map;

import android.os.Bundle;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.BaseFragmentActivity;
import cn.velrivik.pay.data.vo.NetworkPoint;
import cn.velrivik.pay.navigation.NavigationView;

/**
 * 网点位置:<br>
 * Shows one card-sale network point ("networkItem").
 */
public class NetworkNodeMapActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_points_map);

		navigationView = (NavigationView) findViewById(R.id.navigationView);
		navigationView.getGoBackBtn().setOnClickListener(finishListener);
		navigationView.getNavigationTitleTxt().setText("网点位置");

		NetworkPoint network = (NetworkPoint) getIntent().getSerializableExtra("networkItem");
		// Without the extra, the map stays empty. The map view is looked up only when there is a
		// point to add.
		if (network != null) {
			PointsMapView mapView = (PointsMapView) findViewById(R.id.pointsMapView);
			mapView.addPoint(network.getLongitude(), network.getLatitude(), network.getNetworkName(),
					PointsMapView.NETWORK_COLOR);
		}
	}
}
