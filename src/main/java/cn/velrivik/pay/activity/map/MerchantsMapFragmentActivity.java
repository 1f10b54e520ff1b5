package cn.velrivik.pay.activity.map;

import android.os.Bundle;
import android.widget.TextView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.BaseFragmentActivity;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.UserLocation;
import cn.velrivik.pay.data.database.PayDataStore;
import cn.velrivik.pay.data.vo.CityInfoVO;
import cn.velrivik.pay.data.vo.MerchantItemVO;
import cn.velrivik.pay.navigation.NavigationView;

import java.util.ArrayList;

/**
 * 商户地图:<br>
 * Shows the merchants of a list ("merchantInfos") and the user's own position, if known. The
 * search radius comes as "queryRange" from the nearby list and as "range" from the home page.
 */
public class MerchantsMapFragmentActivity extends BaseFragmentActivity {

	ArrayList<MerchantItemVO> merchants;
	String cityId;
	String range;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_points_map);

		navigationView = (NavigationView) findViewById(R.id.navigationView);
		navigationView.getGoBackBtn().setOnClickListener(finishListener);
		navigationView.getNavigationTitleTxt().setText("商户地图");

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			merchants = extras.getParcelableArrayList("merchantInfos");
			cityId = extras.getString("cityId");
			range = extras.getString("queryRange");
			if (range == null) {
				range = extras.getString("range");
			}
		}
		if (merchants == null) {
			merchants = new ArrayList<MerchantItemVO>();
		}

		PointsMapView mapView = (PointsMapView) findViewById(R.id.pointsMapView);
		for (MerchantItemVO merchant : merchants) {
			mapView.addPoint(merchant.getLongitude(), merchant.getLatitude(), merchant.getName(),
					PointsMapView.MERCHANT_COLOR);
		}
		UserLocation userLocation = ((SumpayApplication) getApplication()).getDataConfig();
		if (userLocation != null) {
			mapView.addPoint(userLocation.getLongitude(), userLocation.getLatitude(), "我的位置",
					PointsMapView.USER_COLOR);
		}

		StringBuilder caption = new StringBuilder();
		if (cityId != null) {
			CityInfoVO city = new PayDataStore(this).queryCityByCityId(cityId);
			if (city != null) {
				caption.append(city.getCityName()).append("  ");
			}
		}
		caption.append("共").append(merchants.size()).append("家商户");
		if (range != null && range.length() != 0) {
			caption.append("  范围").append(range).append("米");
		}
		((TextView) findViewById(R.id.mapCaptionTxt)).setText(caption.toString());
	}
}
