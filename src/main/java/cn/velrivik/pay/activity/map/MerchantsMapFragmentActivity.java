/*
 * Places every merchant of the intent's list on the shared points map, then adds the user's
 * position held by the application object. A missing list adds no merchants but still lets the
 * user point appear.
 */
package cn.velrivik.pay.activity.map;

import android.os.Bundle;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.BaseFragmentActivity;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.UserLocation;
import cn.velrivik.pay.data.vo.MerchantItemVO;
import cn.velrivik.pay.navigation.NavigationView;

import java.util.ArrayList;

/**
 * 商户地图:<br>
 * Shows the merchants of a list ("merchantInfos") and the user's own position, if known.
 */
public class MerchantsMapFragmentActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_points_map);

		navigationView = (NavigationView) findViewById(R.id.navigationView);
		navigationView.getGoBackBtn().setOnClickListener(finishListener);
		navigationView.getNavigationTitleTxt().setText("商户地图");

		ArrayList<MerchantItemVO> merchants = getIntent().getParcelableArrayListExtra("merchantInfos");
		PointsMapView mapView = (PointsMapView) findViewById(R.id.pointsMapView);
		if (merchants != null) {
			// Points are added in list order, and all of them get the merchant colour.
			for (MerchantItemVO merchant : merchants) {
				mapView.addPoint(merchant.getLongitude(), merchant.getLatitude(), merchant.getName(),
						PointsMapView.MERCHANT_COLOR);
			}
		}
		// The location comes from the application, not the intent. A null value means none is
		// known, and no user point is drawn.
		UserLocation userLocation = ((SumpayApplication) getApplication()).getUserLocation();
		if (userLocation != null) {
			mapView.addPoint(userLocation.getLongitude(), userLocation.getLatitude(), "我的位置",
					PointsMapView.USER_COLOR);
		}
	}
}
