/*
 * Lists the card-selling network points of one city, starting from the city id and name stored in
 * prefs. Tapping the title opens a popup of cities from the local PayDataStore.
 * CityItemClickListener, TitleClickListener and NetworksQueryHandler reach into this activity's
 * package-private fields, so those fields are its shared state. A city change clears networks and
 * calls loadMore, and the handler appends the reply and refreshes the adapter.
 */
package cn.velrivik.pay.activity.networks;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.adapter.DropdownAdapter;
import cn.velrivik.pay.adapter.NetworkAdapter;
import cn.velrivik.pay.activity.BaseImageFragmentActivity;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.data.database.PayDataStore;
import cn.velrivik.pay.data.request.CityRequest;
import cn.velrivik.pay.data.vo.CityInfoVO;
import cn.velrivik.pay.data.vo.NetworkPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 贩卖网点列表显示Activity
 * 
 */
public class NetworksListFragmentActivity extends BaseImageFragmentActivity {

	/**
	 * Read once in onCreate; popup rows are built from it in order, so a clicked position indexes
	 * this same list.
	 */
	List<CityInfoVO> cities;
	TextView titleView;
	PopupWindow cityPopup;
	/**
	 * An empty id means no city is chosen yet, and loadMore then sends nothing.
	 */
	String lastCityId;
	String lastCityName;

	/**
	 * Handed to the NetworkAdapter and only ever cleared or appended to, never reassigned.
	 */
	List<NetworkPoint> networks = new ArrayList<NetworkPoint>();
	private OnClickListener titleClickListener = new TitleClickListener(this);
	private OnItemClickListener cityItemClickListener = new CityItemClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_networks_list);

		cities = new PayDataStore(this).queryCities();

		// With no stored city both values default to "", so the first loadMore returns without a
		// request.
		lastCityId = prefs.getString("lastCityID", "");
		lastCityName = prefs.getString("lastCity", "");

		loadMore();
		initViews();
	}

	private void initViews() {

		findViewById(R.id.backBtn).setOnClickListener(finishListener);

		titleView = (TextView) findViewById(R.id.networkTitleTxt);
		titleView.setText("购卡网点-" + prefs.getString("lastCity", ""));
		titleView.setOnClickListener(titleClickListener);

		listView = (ListView) findViewById(R.id.networkListView);
		listView.setCacheColorHint(Color.TRANSPARENT);
		// The adapter starts with the stored city id; later picks update it through setCityId.
		adapter = new NetworkAdapter(this, networks, lastCityId);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * 载入更多网点
	 */
	@Override
	protected void loadMore() {

		// Guard for the no-city case, e.g. a first launch with nothing in prefs.
		if (lastCityId == null || lastCityId.length() == 0) {
			return;
		}

		CityRequest param = new CityRequest(lastCityId);
		PayApi payApi = new PayApi();
		// Each reply is added to networks without clearing it, so callers that switch city must
		// empty the list first.
		payApi.getCardNetworkList(new NetworksQueryHandler(this), this, param);
	}

	final void showCityPopup(final View v) {

		String[] cityNames = new String[cities.size()];
		for (int i = 0; i < cityNames.length; i++) {
			cityNames[i] = cities.get(i).getCityName();
		}

		// The popup is created once and reused; only its list adapter is rebuilt on each call.
		if (cityPopup == null) {
			View content = getLayoutInflater().inflate(R.layout.popup_window_select_list, null);
			cityPopup = new PopupWindow(content, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// A background drawable is set so that the outside-touchable setting below can dismiss
			// the popup on outside taps.
			cityPopup.setBackgroundDrawable(new BitmapDrawable());
		}

		cityPopup.setOutsideTouchable(true);
		cityPopup.setFocusable(true);

		ListView listView = (ListView) cityPopup.getContentView().findViewById(R.id.selectListView);

		// CityItemClickListener acts only on lists tagged "city".
		listView.setTag("city");

		DropdownAdapter adapter = new DropdownAdapter(this, Arrays.asList(cityNames));
		adapter.setGravity(Gravity.CENTER);

		listView.setBackgroundResource(R.drawable.popupwindow_middle);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(cityItemClickListener);

		cityPopup.showAsDropDown(v);
	}
}
