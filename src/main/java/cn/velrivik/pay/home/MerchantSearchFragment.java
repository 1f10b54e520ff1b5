/*
 * Runs merchant search for the merchants tab. The chosen city is kept in the shared preferences
 * "lastCity" and "lastCityID" and shown on citySelectBtn. Searches read the city id from
 * preferences and the location from HomepageActivity. MerchantSearchClickListener and
 * MerchantSearchItemClickListener use its package-visible fields and call openMerchantList,
 * openNearbyMerchants or searchNearbyMerchants. Each resume clears the stored location and
 * requests a new one; onLocated may then offer to switch to the located city through a
 * ThreeButtonDialog. NearbyMapHandler receives the result of searchNearbyMerchants and reads the
 * cityId and range it set.
 */
package cn.velrivik.pay.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.HomepageActivity;
import cn.velrivik.pay.activity.merchant.MerchantListFragmentActivity;
import cn.velrivik.pay.activity.merchant.NearMerchantsListFragmentActivity;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.UserLocation;
import cn.velrivik.pay.data.database.PayDataStore;
import cn.velrivik.pay.data.request.MerchantSearchRequest;
import cn.velrivik.pay.data.vo.CityInfoVO;
import cn.velrivik.pay.data.vo.MerchantItemVO;
import cn.velrivik.pay.fragment.BaseFragment;
import cn.velrivik.pay.util.LocationCallback;
import cn.velrivik.pay.util.Logger;
import cn.velrivik.pay.widget.dialog.DialogCallback;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;
import cn.velrivik.pay.widget.grid.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Merchants tab: city choice, keyword search, channel grid and the nearby-map button, plus a prompt
 * to switch to the city reported by the location lookup.
 */
public class MerchantSearchFragment extends BaseFragment implements LocationCallback,
		DialogCallback {
	Button citySelectBtn;
	private Button searchBtn;
	private Button mapBtn;
	EditText keywordsEd;
	private MyGridView channelGridView;
	private RadioGroup bottomRadioGroup;
	/**
	 * Created on the first city-button tap by MerchantSearchClickListener and reused afterwards.
	 */
	PopupWindow cityPopup;
	HomepageActivity homeActivity;
	/**
	 * Row order of the city popup matches this list, so a popup position indexes it directly.
	 */
	List<CityInfoVO> cities;
	CityInfoVO currentCity;
	UserLocation userLocation;
	/**
	 * Non-null while a city-change prompt is out; checkCityChange opens a new one only when this
	 * is null.
	 */
	private ThreeButtonDialog cityDialog;
	
	/**
	 * Set by searchNearbyMerchants before its request and read by NearbyMapHandler when the
	 * response arrives.
	 */
	String range,cityId;
	private String longitude;
	private String latitude;
	
	//频道图标
	private int[] channelIcons = new int[]{
			R.drawable.shopping_icon,
			R.drawable.convenient_icon,
			R.drawable.foods_icon,
			R.drawable.lifes_icon,
			R.drawable.leisure_icon,
			R.drawable.health_icon,
			R.drawable.hotal_icon,
			R.drawable.financial_icon,
			R.drawable.apparel_icon,
			R.drawable.gold_icon,
			R.drawable.appliances_icon,
			R.drawable.features_icon
	};
	private int startPage = 0;
	/**
	 * Stays 1 in this class; it is sent as the page number of the nearby search.
	 */
	private int pageIndex = 1;
	/**
	 * Filled by NearbyMapHandler with the merchants from the nearby search.
	 */
	ArrayList<MerchantItemVO> merchants = new ArrayList<MerchantItemVO>();
	private View.OnClickListener buttonClickListener = new MerchantSearchClickListener(this);

	AdapterView.OnItemClickListener itemClickListener = new MerchantSearchItemClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle bundle) {
		Logger.logInfo("home fragment on create view");
		return inflater.inflate(R.layout.fragment_home, container, false);
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		Logger.logInfo("home fragment onActivityCreated");
		// Restores the location saved with the fragment's state, if any.
		if (bundle != null) {
			if (bundle.getSerializable("userLocation") != null)
				userLocation = (UserLocation) bundle
						.getSerializable("userLocation");
		}
		homeActivity = (HomepageActivity) getActivity();
		citySelectBtn = (Button) getView().findViewById(R.id.citySelecteBtn);
		citySelectBtn.setOnClickListener(buttonClickListener);
		searchBtn = (Button) getView().findViewById(R.id.searchBtn);
		searchBtn.setOnClickListener(buttonClickListener);
		mapBtn = (Button) getView().findViewById(R.id.hoemPageMapBtn);
		mapBtn.setOnClickListener(buttonClickListener);
		bottomRadioGroup = (RadioGroup) getActivity().findViewById(
				R.id.bottomRadioGroup);
		bottomRadioGroup.setVisibility(View.VISIBLE);

		keywordsEd = (EditText) getView().findViewById(R.id.keywordsEd);
		channelGridView = (MyGridView) getView().findViewById(
				R.id.channelGridView);
		initChannelGrid();
		cities = new PayDataStore(getActivity()).queryCities();
		
		// A missing "lastCity" means no city was chosen yet. A fixed default city name is then
		// looked up and both preferences are written. Otherwise the saved name is looked up again.
		// Either lookup's result is dereferenced at once, so the name must exist in the city
		// table.
		String lastCity = preferences.getString("lastCity", null);
		if (lastCity == null) {
			currentCity = new PayDataStore(getActivity()).queryCityByCityName("杭州");
			citySelectBtn.setText(currentCity.getCityName());
			preferences.edit().putString("lastCity", currentCity.getCityName()).commit();
			preferences.edit().putString("lastCityID", currentCity.getCityID()).commit();
		} else {
			currentCity = new PayDataStore(getActivity()).queryCityByCityName(lastCity);
			citySelectBtn.setText(currentCity.getCityName());
		}
	}

	/**
	 * Repeats the saved-location restore for the view-state callback.
	 */
	public void onViewStateRestored(Bundle bundle) {
		Logger.logInfo("home page fragment onViewStateRestored");
		if (bundle != null) {
			if (bundle.getSerializable("userLocation") != null)
				userLocation = (UserLocation) bundle
						.getSerializable("userLocation");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The location is cleared in the fragment, the activity and the application, and a new fix
		// is requested. The click paths then request a location again if none is stored yet.
		userLocation = null;
		homeActivity = (HomepageActivity) getActivity();
		homeActivity.setAppUserLocation(null);
		((SumpayApplication) homeActivity.getApplication()).setUserLocation(null);
		homeActivity.getLocationHelper().requestLocation(false, homeActivity,
				true);
		Logger.logDebug("--------Onresume--------开始定位");
	}

	/**
	 * Twelve channel icons, one map each under "ItemImage". The grid position is the index that
	 * channelIndexToId maps to a channel id.
	 */
	private void initChannelGrid() {
		ArrayList<HashMap<String, Object>> channels = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < channelIcons.length; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("ItemImage", channelIcons[i]);
			channels.add(item);
		}
		SimpleAdapter channelGridAdapter = new SimpleAdapter(getActivity(), channels, 
				R.layout.channel_grid_item,
				new String[] { "ItemImage" },
				new int[] { R.id.channel_grid_item_icon });
		channelGridView.setAdapter(channelGridAdapter);
		channelGridView.setOnItemClickListener(itemClickListener);
	}

	@Override
	public void onLocated() {
		Logger.logInfo("获取用户定位信息");
		Logger.logDebug("fragment is Resumed : " + isResumed());
		// Acts only while resumed and while homeActivity.initialized is set. The flag is cleared
		// after the check, so the city prompt is offered once until the activity sets it again.
		if (isResumed()) {
			userLocation = homeActivity.getAppUserLocation();
			if (userLocation != null && homeActivity.initialized) {
				checkCityChange();
				homeActivity.initialized = false;
			}
		}
	}
	
	/**
	 * Maps grid positions 0 to 11 to fixed channel id strings, e.g. position 3 gives "9". Any
	 * other position gives "0".
	 */
	String channelIndexToId(int index) {
		String channelId = "0";
		switch (index) {
		case 0:
			channelId = "1";
			break;
		case 1:
			channelId = "19";
			break;
		case 2:
			channelId = "2";
			break;
		case 3:
			channelId = "9";
			break;
		case 4:
			channelId = "13";
			break;
		case 5:
			channelId = "6";
			break;
		case 6:
			channelId = "7";
			break;
		case 7:
			channelId = "17";
			break;
		case 8:
			channelId = "3";
			break;
		case 9:
			channelId = "4";
			break;
		case 10:
			channelId = "5";
			break;
		case 11:
			channelId = "10";
			break;
		default:

		}
		return channelId;
	}

	/**
	 * Strips a trailing "市" from the located city name, e.g. "X市" becomes "X", and looks it up in
	 * the city table. It returns false only when the table has no such city. A prompt appears only
	 * if the city differs from the button text, the fragment is resumed and no prompt is already
	 * out.
	 */
	private boolean checkCityChange() {
		boolean isCitySupported = true;
		String cityName =  citySelectBtn.getText().toString();
		String userLocationCity = homeActivity.locationHelper.city;
		Logger.logDebug("第一次获取城市信息为" + userLocationCity);
		String stripedCity = userLocationCity;
		if (userLocationCity != null
				&& userLocationCity.endsWith("市"))
			stripedCity = userLocationCity.substring(0,
					userLocationCity.length() - 1);
		CityInfoVO cityInfo = new PayDataStore(getActivity())
				.queryCityByCityName(stripedCity);
		if (cityInfo != null) {
			Logger.logInfo("支持城市");
			if ((!cityName.equals(cityInfo.getCityName()))) {
				if (!isResumed())
					return true;
				if (cityDialog == null) {
					cityDialog = new ThreeButtonDialog(getActivity(), this);
					cityDialog.show();
					// The dialog carries the tag "cityChange" and the matching CityInfoVO, so
					// onPreviousClick can apply the switch without another lookup.
					cityDialog.setFirstData("cityChange");
					cityDialog.setSecondData(cityInfo);
					cityDialog.getTitleView().setText("提示");
					cityDialog.getContentView().setText(
									"您当前所在城市为" + userLocation.getCity() + "，\n是否切换至" + userLocation.getCity() + "？");
					cityDialog.revealPreviousButton().setText("切换");
					cityDialog.revealNextButton().setText("取消");
				}
			}
		} else {
			isCitySupported=false;
		}
		return isCitySupported;
	}


	@Override
	public void onPreviousClick(ThreeButtonDialog dialog) {
		// Only city-change dialogs are handled. It updates the button and both preferences from
		// the carried entry, then drops the reference so a later check may prompt again.
		if ("cityChange".equals(dialog.getFirstData())) {
			currentCity = ((CityInfoVO)dialog.getSecondData());
			// The button, the saved name and the id all come from the matching table entry, as
			// userLocation is cleared whenever the screen resumes.
			citySelectBtn.setText(currentCity.getCityName());
			preferences.edit().putString("lastCity", currentCity.getCityName()).commit();
			preferences.edit().putString("lastCityID", currentCity.getCityID()).commit();
			dialog.dismiss();
			cityDialog = null;
		}
	}

	@Override
	public void onMiddleClick(ThreeButtonDialog dialog) {

	}

	@Override
	public void onNextClick(ThreeButtonDialog dialog) {
		// Cancel only drops the reference, so a later check may show the prompt again.
		cityDialog = null;
	}
	
	/**
	 * Needs "lastCityID" in preferences; without it a prompt is shown and nothing starts. The
	 * location passed is whatever userLocation holds at the time.
	 */
	public void openNearbyMerchants(String channelId) {
		String lastCityId = preferences.getString("lastCityID", null);
		if (lastCityId == null) {
			Toast.makeText(getActivity(), "请选择城市！", Toast.LENGTH_LONG).show();
			return;
		}
		Intent intent = new Intent(getActivity(), NearMerchantsListFragmentActivity.class);
		intent.putExtra("cityId", lastCityId);
		intent.putExtra("channelId", channelId);
		intent.putExtra("userLocation", userLocation);			
		startActivity(intent);
	}
	
	/**
	 * Coordinates are added only when the located city name equals the button text. Example:
	 * located in "A" with "A" selected sends both values; with "B" selected none are sent. The
	 * channel id is added only when non-empty, so keyword search passes "".
	 */
	public void openMerchantList(String keyword, String channelId) {
		String lastCityId = preferences.getString("lastCityID", null);
		if (lastCityId == null) {
			Toast.makeText(getActivity(), "请选择城市！", Toast.LENGTH_LONG).show();
			return;
		}
		Intent intent = new Intent(getActivity(), MerchantListFragmentActivity.class);
		intent.putExtra("cityId", lastCityId);
		intent.putExtra("keyWord", keyword);
		userLocation = homeActivity.getAppUserLocation();
		if (userLocation == null) {
			Logger.logInfo("还没有定位");
			// If no fix is available right after the request, userLocation stays null and the list
			// opens without coordinates.
			homeActivity.locationHelper.requestLocation(false, homeActivity, true);
			userLocation = homeActivity.getAppUserLocation();
		}
		if (userLocation != null) {
			Logger.logInfo("已经定位");
			if (userLocation.getCity().equals(
					citySelectBtn.getText().toString())) {
				Logger.logInfo("用户所在城市与查询的商户城市一致时，显示距离米数");
				intent.putExtra("longitude",
						String.valueOf(userLocation.getLongitude()));
				intent.putExtra("latitude",
						String.valueOf(userLocation.getLatitude()));
			}else{
				Logger.logInfo("用户所在城市与查询的商户城市不一致时，显示全城");
			}
		}
		if (channelId != null && channelId.length() != 0)
			intent.putExtra("channelId", channelId);
		startActivity(intent);
	}
	
	/**
	 * Dereferences userLocation at once, so callers must only call it with a stored location. It
	 * uses the device's coordinates when its city equals the button text, and otherwise fixed
	 * coordinates for four known city ids, the last of which narrows range to "500". Any other id
	 * sends empty coordinates with range "1000". Without a city id it shows a prompt and sends no
	 * request.
	 */
	final void searchNearbyMerchants() {
		userLocation = homeActivity.getAppUserLocation();
		String cityName = citySelectBtn.getText().toString();
		String city = userLocation.getCity();
		cityId = preferences.getString("lastCityID", null);
		longitude = "";
		latitude = "";
		range = "1000";
		if (cityId == null) {
			Toast.makeText(getActivity(), "请选择城市！", Toast.LENGTH_LONG).show();
		}else{
			if (city.equals(cityName)) {
				longitude = String.valueOf(userLocation.getLongitude());
				latitude = String.valueOf(userLocation.getLatitude());
			}else if("310000001".equals(cityId)){
				longitude ="120.162135";
				latitude ="30.278998";
			}else if("310000002".equals(cityId)){
				longitude ="119.929504";
				latitude ="28.47298";
			}else if("310000003".equals(cityId)){
				longitude ="120.70587";
				latitude ="28.000847";
			}else if("210000001".equals(cityId)){
				longitude ="121.478712";
				latitude ="31.232863";
				range = "500";
			}
			
			// The response goes to NearbyMapHandler, which opens the map with the returned
			// merchants.
			MerchantSearchRequest request = new MerchantSearchRequest(cityId, "", "", "", range, "",
					longitude, latitude, "10000", String.valueOf(pageIndex), "0");
			PayApi api = new PayApi();
			api.getMerchants(new NearbyMapHandler(this), getActivity(), request, true);
		}
		
	}
	
}
