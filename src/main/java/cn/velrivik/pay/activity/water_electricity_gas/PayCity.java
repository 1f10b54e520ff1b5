/*
 * Lets the user pick a payment city and returns it to the caller. The intent supplies the subject
 * type, the list of payable cities and an optional located city. loadIntentData fills the city
 * names and hot cities, and buildIndex sorts them by pinyin with a one-letter marker before each
 * group. The two adapters, the click and touch listeners and the handler read the package-private
 * fields set here. The letter strip on the right is sized and drawn once the window has focus,
 * touching it scrolls the main list, and any pick goes back as "cityName" with result code 315.
 */
package cn.velrivik.pay.activity.water_electricity_gas;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.BaseImageFragmentActivity;
import cn.velrivik.pay.activity.water_electricity_gas.water.SubjectType;
import cn.velrivik.pay.data.vo.CityListVO;
import cn.velrivik.pay.data.vo.CityVO;
import cn.velrivik.pay.util.Logger;
import cn.velrivik.pay.util.PinyinUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * @describe 选择缴费地区
 */
public class PayCity extends BaseImageFragmentActivity implements View.OnClickListener{
	/**
	 * Index letters in ascending order, one per distinct first character of the pinyin keys; the
	 * adapter, handler and touch listener all read it.
	 */
	String[]							indexLetters;
	/**
	 * Pixel height of one letter row on the strip; it stays 0 until the window gains focus.
	 */
	int									letterHeight;
	/**
	 * Maps each index letter to its row in sortedNames; CityAdapter's constructor builds it.
	 */
	HashMap<String, Integer>			letterPositions;
	List<String>						hotCities;
	
	private Object[]					cityNames;
	private Object[]					pinyinNames;
	/**
	 * Letters and city names merged in pinyin order, so each letter row comes right before the
	 * first city whose key starts with it.
	 */
	Object[]							sortedNames;

	private final int					SELECT_CITY	= 1;
	
	private Button 					backButton;
	LinearLayout						indexLayout;
	ListView							cityListView;
	private ListView					hotCityListView;
	TextView							locationText;
	
	private CityAdapter					cityAdapter;
	private HotCityAdapter				hotCityAdapter;
	
	private SubjectType					wegType;	// 区别于水电煤三个子产品
	private CityListVO					orderVO;	// 可缴费的城市列表

	private List<CityVO>				cityList	= new ArrayList<CityVO>();	// 缴费城市列表对象
	
	/**
	 * The key is pinyin, a space and the name, and the value is the Chinese name; this turns the
	 * sorted keys back into display names.
	 */
	private HashMap<Object, Object>	pinyinToCity;
	private View.OnClickListener		locationClickListener;
	private AdapterView.OnItemClickListener		itemClickListener;

	/**
	 * The listeners and the handler are created along with the activity, so they hold it before
	 * onCreate runs.
	 */
	public PayCity() {
		this.pinyinToCity = new HashMap<Object, Object>();
		this.locationClickListener = new LocationCityClickListener(this);
		this.itemClickListener = new CityItemClickListener(this);
		this.handler = new HeightHandler(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_select);

		// initViews must come first, because loadIntentData sets adapters and text on the views it
		// looks up.
		initViews();
		// 获取相关参数  渲染城市列表
		loadIntentData();
	}
	
	/**
	 * finishListener is inherited; PayCity's own onClick also handles backBtn but is not the
	 * one attached here.
	 */
	private void initViews() {
		backButton = (Button) findViewById(R.id.backBtn);

		cityListView = (ListView) findViewById(R.id.listView);
		hotCityListView = (ListView) findViewById(R.id.hot_city_listView);
		locationText = (TextView) findViewById(R.id.loctionCity);

		indexLayout = (LinearLayout) findViewById(R.id.layout);

		backButton.setOnClickListener(finishListener);
		locationText.setOnClickListener(this.locationClickListener);
	}
	
	/**
	 * 数据相关初始化<br>
	 * 加载数据到列表<br>
	 * 
	 */
	private void loadIntentData() {
		// 获取缴费主体类型 水 电 煤气
		if (this.getIntent().getSerializableExtra("WEGType") != null) {
			this.wegType = (SubjectType) this.getIntent().getSerializableExtra("WEGType");
		}

		// 获取数据 可缴费城市列表
		if (this.getIntent().getSerializableExtra("WaterElectricityGasOrderVO") != null) {
			// Without this extra both lists stay empty and indexLetters stays null, a case
			// onWindowFocusChanged checks for.
			this.orderVO = (CityListVO) this.getIntent().getSerializableExtra("WaterElectricityGasOrderVO");
			this.cityList = orderVO.getCityList(); // 可缴费的城市列表
			// cityNames runs parallel to cityList. A city whose cityIsHot is "T" is also added to
			// hotCities, in list order.
			this.cityNames = new String[cityList.size()];
			this.hotCities = new ArrayList<String>();

			int i = 0;
			for (CityVO city : cityList) {
				Logger.logError("接口返回所有缴费城市有---------" + city.getCityName());
				this.cityNames[i] = city.getCityName();

				if ("T".equals(city.getCityIsHot())) {
					Logger.logError("热门缴费城市有---------" + city.getCityName());
					this.hotCities.add(city.getCityName());
				}

				i++;

			}

			// 对城市按照拼音排序，对界面显示的右边字母索引条的相关初始化
			this.buildIndex();
			// buildIndex must run before the adapters are made, since CityAdapter reads
			// indexLetters and sortedNames in its constructor. The strip background is drawn at
			// alpha 180 of 255.
			this.indexLayout.getBackground().setAlpha(180);
			this.cityAdapter = new CityAdapter(this);
			this.hotCityAdapter = new HotCityAdapter(this);
			this.cityListView.setAdapter(this.cityAdapter);
			// One listener serves both lists, because it reads the name from the tapped row.
			this.cityListView.setOnItemClickListener(this.itemClickListener);
			this.hotCityListView.setAdapter(this.hotCityAdapter);
			this.hotCityListView.setOnItemClickListener(this.itemClickListener);
		}
		
		// The located-city label is set whether or not a city list was passed.
		if (this.getIntent().getStringExtra("loctionCity") != null) {
			this.locationText.setText(this.getIntent().getStringExtra("loctionCity"));
		}
	}
	
	

	/**
	 * Builds keys of the form "pinyin name", collects their distinct first characters and sorts
	 * the letters and keys together in one array. A letter sorts just before its keys because it
	 * is their one-character prefix. If the keys are "shanghaishi 上海市" and "tianjinshi 天津市", the
	 * sorted array is [s, shanghaishi 上海市, t, tianjinshi 天津市], and the last loop turns each key
	 * back into its name.
	 */
	private void buildIndex() {
		if (this.cityNames == null) {
			return;
		}

		this.pinyinNames = new String[this.cityNames.length];

		// 将城市名称转换为拼音，并将拼音与城市对应起来
		for (int i = 0; i < this.cityNames.length; i++) {
			// The name follows the pinyin, so cities of the same toneless pinyin (台州市, 泰州市) keep
			// keys of their own in pinyinToCity; the pinyin still leads the sort.
			this.pinyinNames[i] = PinyinUtil.toPinyinString((String) this.cityNames[i]) + " " + this.cityNames[i];
			Logger.logError("pingYinData[" + i + "] = " + this.pinyinNames[i] + ";");
			this.pinyinToCity.put(pinyinNames[i], this.cityNames[i]);
		}

		// TreeSet drops duplicate first letters and also orders them, so indexLetters comes out
		// sorted.
		Set<String> indexLetterSet = new TreeSet<String>();

		// 将各个拼音的首字母加入到过滤后的集合中
		for (Object string : pinyinNames) {
			Logger.logError("string.charAt(0) = " + ((String) string).charAt(0) + ";");
			indexLetterSet.add(String.valueOf(((String) string).charAt(0)));
		}

		this.indexLetters = new String[indexLetterSet.size()];
		// Room for every key plus one marker per letter: the letters fill the front, and the keys
		// are copied in after them before sorting.
		this.sortedNames = new Object[pinyinNames.length + indexLetterSet.size()];

		// 将集合拷贝到数组中
		int i = 0;
		for (String letter : indexLetterSet) {
			indexLetters[i] = letter;
			sortedNames[i] = letter;
			i++;
		}

		// 将各个城市对应的拼音加到总的数组中
		System.arraycopy(pinyinNames, 0, sortedNames, indexLetterSet.size(), pinyinNames.length);

		// 对此前合并后的数组进行排序
		Arrays.sort(sortedNames);

		// 将拼音和与其对应的汉字进行替换，以显示给用户查看
		Object[] pinyinKeys = pinyinToCity.keySet().toArray();
		// Swaps each sorted key for its city name by comparing it against every map key; letter
		// entries match no key and stay as letters. A city that appears twice in the list gives
		// one map key but two sorted entries, and both are replaced.
		for (int j = 0; j < sortedNames.length; j++) {
			for (int k = 0; k < pinyinKeys.length; k++) {
				if (sortedNames[j].equals(pinyinKeys[k])) {
					sortedNames[j] = this.pinyinToCity.get(pinyinKeys[k]);
				}
			}
		}
	}
	
	
	/**
	 * Focus arrives after layout, so indexLayout has its real height here; a 600-pixel strip with
	 * 20 letters gives 30-pixel rows.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// 没有城市数据时不绘制字母索引
		if (this.indexLetters == null || this.indexLetters.length == 0) {
			return;
		}
		this.letterHeight = this.indexLayout.getHeight() / this.indexLetters.length;
		Logger.logError("height ===== " + this.letterHeight);
		// Runs on every focus gain; drawIndexLetters replaces the letters drawn before.
		this.drawIndexLetters();
	}

	/**
	 * Needs letterHeight to be set first. Every letter view gets that same fixed height, so the
	 * rows line up with the touch listener's division of y by letterHeight. setOnTouchListener
	 * runs on each loop pass, and each call replaces the one before.
	 */
	final void drawIndexLetters() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, this.letterHeight);
		// 清除上次绘制的字母
		indexLayout.removeAllViews();

		for (int i = 0; i < indexLetters.length; i++) {
			TextView letterText = new TextView(this);
			letterText.setLayoutParams(params);
			letterText.setText(indexLetters[i]);
			letterText.setPadding(15, 0, 15, 0);
			letterText.setTextColor(getResources().getColor(R.color.black));
			indexLayout.addView(letterText);

			indexLayout.setOnTouchListener(new IndexTouchListener(this));
		}
	}
	
	
	/**
	 * This list has no paging, so these callbacks do nothing.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	protected void loadMore() {

	}

	/**
	 * Set in the constructor to a HeightHandler, which redraws the strip on message 1.
	 */
	@SuppressLint("HandlerLeak") Handler	handler;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.backBtn:
			finish();
			break;
		}
	}	
}
