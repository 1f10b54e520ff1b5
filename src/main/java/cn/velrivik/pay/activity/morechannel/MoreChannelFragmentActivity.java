/*
 * Shows a grid of merchant categories, one icon cell for each entry in channelIcons, and opens a
 * merchant list for the tapped category. The grid's click listener turns a cell position into a
 * channel id through channelIdAt and passes it to openMerchantList. The cityId and optional
 * userLocation taken from the launching intent are forwarded to the list screen that opens.
 * Whether userLocation is present decides which of the two list screens that is.
 */
package cn.velrivik.pay.activity.morechannel;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.BaseFragmentActivity;
import cn.velrivik.pay.activity.merchant.MerchantListFragmentActivity;
import cn.velrivik.pay.activity.merchant.NearMerchantsListFragmentActivity;
import cn.velrivik.pay.data.UserLocation;
import cn.velrivik.pay.navigation.NavigationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商户分类列表
 * 
 * 
 */
public class MoreChannelFragmentActivity extends BaseFragmentActivity {
	private static final String[] channelNames = new String[] { 
			"\u5546\u8d85\u767e\u8d27",
			"\u9910\u996e\u7f8e\u98df", 
			"\u751f\u6d3b\u4fbf\u5229", 
			"\u4f11\u95f2\u5a31\u4e50",
			"\u5bb6\u7535\u6570\u7801",
			"\u670d\u9970\u978b\u5305",
			"\u65c5\u6e38\u9152\u5e97",
			"\u7f51\u4e0a\u8d2d\u7269", 
			"\u5065\u8eab\u7f8e\u5bb9",
			"\u91d1\u878d\u4fdd\u9669", 
			"\u9ec4\u91d1\u73e0\u5b9d", 
			"\u5bb6\u88c5\u5bb6\u7eba",
			"\u7279\u8272\u4e13\u5356"
			};
	/** 分类列表 */
	private GridView channelGridView;
	/** 城市编号 */
	private String cityId;
	/** 定位坐标 */
	private UserLocation userLocation;
	/**
	 * The order here fixes the grid positions that channelIdAt and the click listener rely on; the
	 * 13 icons give positions 0 to 12.
	 */
	private int[] channelIcons = new int[] { R.drawable.shopping_icon,
			R.drawable.foods_icon, R.drawable.lifes_icon,
			R.drawable.leisure_icon, R.drawable.appliances_icon,
			R.drawable.apparel_icon, R.drawable.hotal_icon,
			R.drawable.online_shopping_icon, R.drawable.health_icon,
			R.drawable.financial_icon, R.drawable.gold_icon,
			R.drawable.home_textiles_icon, R.drawable.features_icon };

	/**
	 * Created together with the field, so it already exists when initChannelGrid attaches it.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new MoreChannelItemClickListener(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_channel);
		Intent intent = getIntent();
		// Without a cityId the activity finishes itself, because the cityId is passed on to every
		// list screen opened from here.
		if (intent.getStringExtra("cityId") != null) {
			cityId = intent.getStringExtra("cityId");
		} else {
			finish();
		}
		// userLocation may be absent from the intent; it then stays null, and openMerchantList
		// falls back to the city-wide list.
		userLocation = (UserLocation) intent.getSerializableExtra("userLocation");

		initViews();
	}

	private void initViews() {
		NavigationView navigationView = (NavigationView) findViewById(R.id.navigationView);
		// 返回按钮事件绑定
		navigationView.getGoBackBtn().setOnClickListener(finishListener);

		channelGridView = (GridView) findViewById(R.id.allChannelsGridView);
		initChannelGrid();

	}

	private void initChannelGrid() {

		// Each map holds only the icon resource under ItemImage, which SimpleAdapter binds to the
		// cell's icon view; no label text is set.
		List<HashMap<String, Object>> channelItemList = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < channelIcons.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", channelIcons[i]);
			channelItemList.add(map);
		}

		SimpleAdapter simpleAdapter = new SimpleAdapter(this, channelItemList,
				R.layout.channel_grid_item, new String[] { "ItemImage", },
				new int[] { R.id.channel_grid_item_icon });
		// 添加并且显示
		channelGridView.setAdapter(simpleAdapter);
		// 添加消息处理
		channelGridView.setOnItemClickListener(itemClickListener);
	}

	/**
	 * Maps a grid position to a channel id string. Positions with no case, such as 7 or anything
	 * outside 0 to 12, return "0". For example, position 2 returns "9" and position 3 returns
	 * "13".
	 */
	String channelIdAt(int index) {
		String channelId = "0";
		switch (index) {
		case 0:
			channelId = "1";
			break;
		case 1:
			channelId = "2";
			break;
		case 2:
			channelId = "9";
			break;
		case 3:
			channelId = "13";
			break;
		case 4:
			channelId = "5";
			break;
		case 5:
			channelId = "3";
			break;
		case 6:
			channelId = "7";
			break;
		case 8:
			channelId = "6";
			break;
		case 9:
			channelId = "17";
			break;
		case 10:
			channelId = "4";
			break;
		case 11:
			channelId = "18";
			break;
		case 12:
			channelId = "10";
			break;
		default:
			break;
		}
		return channelId;
	}

	void openMerchantList(String channelId) {
		// With no location, the city-wide list opens with an empty keyword; otherwise the nearby
		// list opens and also receives the location.
		if (userLocation == null) {
			Intent intent = new Intent(this,
					MerchantListFragmentActivity.class);
			intent.putExtra("cityId", cityId);
			intent.putExtra("keyWord", "");
			intent.putExtra("channelId", channelId);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this,
					NearMerchantsListFragmentActivity.class);
			intent.putExtra("cityId", cityId);
			intent.putExtra("channelId", channelId);
			intent.putExtra("userLocation", userLocation);
			startActivity(intent);
		}
		
	}

}
