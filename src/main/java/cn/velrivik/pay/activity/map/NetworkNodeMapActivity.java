package cn.velrivik.pay.activity.map;

import android.os.Bundle;
import android.widget.TextView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.BaseFragmentActivity;
import cn.velrivik.pay.data.database.PayDataStore;
import cn.velrivik.pay.data.vo.CityInfoVO;
import cn.velrivik.pay.data.vo.NetworkInfo2;
import cn.velrivik.pay.navigation.NavigationView;

/**
 * 网点位置:<br>
 * Shows one card-sale network point ("networkItem") of the city "cityId".
 */
public class NetworkNodeMapActivity extends BaseFragmentActivity {

	NetworkInfo2 network;
	String cityId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_points_map);

		navigationView = (NavigationView) findViewById(R.id.navigationView);
		navigationView.getGoBackBtn().setOnClickListener(finishListener);
		navigationView.getNavigationTitleTxt().setText("网点位置");

		network = (NetworkInfo2) getIntent().getSerializableExtra("networkItem");
		cityId = getIntent().getStringExtra("cityId");

		PointsMapView mapView = (PointsMapView) findViewById(R.id.pointsMapView);
		StringBuilder caption = new StringBuilder();
		if (cityId != null && cityId.length() != 0) {
			CityInfoVO city = new PayDataStore(this).queryCityByCityId(cityId);
			if (city != null) {
				caption.append(city.getCityName()).append("  ");
			}
		}
		if (network != null) {
			mapView.addPoint(network.getLongitude(), network.getLatitude(), network.getNetworkName(),
					PointsMapView.NETWORK_COLOR);
			caption.append(network.getNetworkName()).append("\n").append(network.getAddr() == null ? "" : network.getAddr());
		}
		((TextView) findViewById(R.id.mapCaptionTxt)).setText(caption.toString());
	}
}
