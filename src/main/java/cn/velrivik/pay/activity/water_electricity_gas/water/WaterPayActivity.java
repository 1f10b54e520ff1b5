/*
 * Drives the form for paying a water, electricity or gas bill. The bill type and the order's city
 * list arrive as intent extras. The form is prefilled from the last submission, saved as JSON in a
 * preferences file kept per bill type; failing that, it uses the located city, or Hangzhou when no
 * location is known. Picking a city in a separate picker activity sets the city code and the
 * amount-row flag, then requests that city's public units. Units and reminder days come from
 * dropdown popups that share one item listener. Submitting checks the fields in order, sends the
 * payment request and stores the form; the subject code is re-derived from the type before each
 * request or preferences lookup.
 */
package cn.velrivik.pay.activity.water_electricity_gas.water;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.BaseImageFragmentActivity;
import cn.velrivik.pay.activity.water_electricity_gas.AgreementActvity;
import cn.velrivik.pay.activity.water_electricity_gas.PayCity;
import cn.velrivik.pay.adapter.DropdownAdapter;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.JsonBinder;
import cn.velrivik.pay.data.request.BillPaymentRequest;
import cn.velrivik.pay.data.request.CitySubjectRequest;
import cn.velrivik.pay.data.vo.CityListVO;
import cn.velrivik.pay.data.vo.CityVO;
import cn.velrivik.pay.data.vo.CustomerVO;
import cn.velrivik.pay.data.vo.PayFormVO;
import cn.velrivik.pay.data.vo.PublicUnitVO;
import cn.velrivik.pay.util.AppUtil;
import cn.velrivik.pay.util.Logger;
import cn.velrivik.pay.util.MoneyEditText;
import cn.velrivik.pay.util.MoneyFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * <p>类名称：WaterPayActivity.java</p>
 * <p>内容摘要：水电煤缴费界面</p>
 */
public class WaterPayActivity extends BaseImageFragmentActivity implements View.OnClickListener {

	private TextView shareTV;
	private ImageView cityIV, companyIV, cycleIV;
	EditText cityET, companyET, cycleET;
	private EditText numberET;

	private Button backBtn, nextBtn;

	// Share
	private CheckBox shareCB;
	private CheckBox agreeCheckbox;
	private TextView viewAgreementTV;

	// View
	String showAmount = null;
	private LinearLayout payCountLayout;
	private TextView payCountHintTextView;
	private MoneyEditText payCount;
	private TextView hangzHintTextView, transactionRecordTitleTxt;
	/**
	 * 定位城市名称
	 */
	private String locationCity;
	/**
	 * type comes from the WEGType extra and drives the screen title and subjectType; subjectType
	 * is its wire code: "01" for water, "02" for electricity, "03" for gas.
	 */
	private SubjectType type;
	private String subjectType;
	private CityListVO order;
	/**
	 * Code of the chosen city, looked up by display name in cityValueMap; it is sent with both the
	 * unit query and the payment.
	 */
	String cityValue;
	/**
	 * Sent with the payment; submitPayment sets it to "0" when the reminder box is unchecked.
	 */
	String remindFlag;
	/**
	 * Passed unchanged into the payment request and the saved form; onCreate restores it from the
	 * last saved form.
	 */
	String publicUnitData;
	private CustomerVO session;
	private SumpayApplication application;
	/**
	 * A raw list, so it can go into the instance-state bundle as a string array list while
	 * carrying a non-string element.
	 */
	ArrayList publicUnitListList = new ArrayList();
	/**
	 * Each popup is created on first use and then reused, and its content view stays the one
	 * inflated that first time.
	 */
	PopupWindow unitPopup, selectPopup;
	String cityName;
	List<String> cycleList;
	/**
	 * Both maps are keyed by city display name as listed in the order; a name absent from the
	 * order yields null from each.
	 */
	private HashMap<String, String> cityValueMap = new HashMap<String, String>();
	private HashMap<String, String> cityAmountMap = new HashMap<String, String>();
	List<CityVO> cityList = new ArrayList<CityVO>();
	List<PublicUnitVO> publicUnits = new ArrayList<PublicUnitVO>();
	/**
	 * One binder shared by all instances, used to read and write the saved form JSON.
	 */
	private static JsonBinder binder = JsonBinder.buildNormalBinder();
	private SharedPreferences payInfoPrefs;
	/**
	 * Filled and saved only by submitPayment; onCreate reads the saved form into a local of the
	 * same name, not into this field.
	 */
	PayFormVO payInfo = new PayFormVO();

	/**
	 * Returns the live field, not a copy, so onSaveInstanceState stores whatever list is current.
	 */
	public ArrayList getPublicUnitList() {
		return publicUnitListList;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_water_edit);

		// On recreation the unit list comes from the bundle; each queryPublicUnits call below is
		// guarded by savedInstanceState == null so it is not re-requested.
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("PublicUnitListList")) {
				Logger.logInfo("恢复公共单位信息");
				publicUnitListList = savedInstanceState.getStringArrayList("PublicUnitListList");
				// The saved list holds the unit list itself at index 0, so this cast recovers the
				// popup's data; getStringArrayList returns a list whose elements are not checked
				// against its declared type. It is empty when no query has answered yet.
				if (!publicUnitListList.isEmpty()) {
					publicUnits = (List<PublicUnitVO>) publicUnitListList.get(0);
				}
			}
		}

		application = (SumpayApplication) getApplication();
		session = application.getUserVo();
		Intent intent = getIntent();
		// Both extras are required: order is dereferenced at once, and type selects the title,
		// subject code and preferences file.
		type = (SubjectType) intent.getSerializableExtra("WEGType");
		order = (CityListVO) intent.getSerializableExtra("WaterElectricityGasOrderVO");
		cityList = order.getCityList();

		// A later entry with the same city name overwrites an earlier one in both maps.
		if (cityList != null && cityList.size() != 0) {
			for (int i = 0; i < cityList.size(); i++) {
				cityValueMap.put(cityList.get(i).getCityName(), cityList.get(i).getCityValue());
				cityAmountMap.put(cityList.get(i).getCityName(), cityList.get(i).getShowAmount());
			}
		}

		// findViews
		cityET = (EditText) findViewById(R.id.pay_city);
		companyET = (EditText) findViewById(R.id.water_company);
		numberET = (EditText) findViewById(R.id.pay_number);
		payCount = (MoneyEditText) findViewById(R.id.pay_count);
		cycleET = (EditText) findViewById(R.id.remind_cycle);

		cityIV = (ImageView) findViewById(R.id.pay_city_iv);
		companyIV = (ImageView) findViewById(R.id.water_company_iv);
		cycleIV = (ImageView) findViewById(R.id.remind_cycle_iv);
		shareTV = (TextView) findViewById(R.id.shareTV);
		hangzHintTextView = (TextView) findViewById(R.id.hangz_hint_tv);
		transactionRecordTitleTxt = (TextView) findViewById(R.id.transactionRecordTitleTxt);
		// Title text follows the bill type; any other type keeps the layout's title.
		if (type == SubjectType.water) {
			transactionRecordTitleTxt.setText(getResources().getString(R.string.water_icon));
		} else if (type == SubjectType.electricity) {
			transactionRecordTitleTxt.setText(getResources().getString(R.string.electric_charge_icon));
		} else if (type == SubjectType.gas) {
			transactionRecordTitleTxt.setText(getResources().getString(R.string.gas_icon));
		}
		shareCB = (CheckBox) findViewById(R.id.shareCB);
		agreeCheckbox = (CheckBox) findViewById(R.id.agreeCheckbox);
		backBtn = (Button) findViewById(R.id.backBtn);
		nextBtn = (Button) findViewById(R.id.nextBtn);
		viewAgreementTV = (TextView) findViewById(R.id.viewAgreement);
		payCountLayout = (LinearLayout) findViewById(R.id.pay_count_linearLayout);
		payCountHintTextView = (TextView) findViewById(R.id.pay_count_hint);

		// These views, and the icons and back button below, all route to onClick, which dispatches
		// on the view id.
		setClickListeners(cityET, companyET, cycleET, viewAgreementTV, nextBtn, shareTV);

		cityIV.setOnClickListener(this);
		companyIV.setOnClickListener(this);
		cycleIV.setOnClickListener(this);
		backBtn.setOnClickListener(this);

		// subjectType must be set before the preferences file is chosen, because the file name
		// follows from it; each bill type keeps its own saved form.
		setSubjectType(type);
		if (subjectType.equals("01")) {
			payInfoPrefs = getSharedPreferences("WATERPayInfoSP", MODE_PRIVATE);
		} else if (subjectType.equals("02")) {
			payInfoPrefs = getSharedPreferences("ELEPayInfoSP", MODE_PRIVATE);
		} else if (subjectType.equals("03")) {
			payInfoPrefs = getSharedPreferences("GASPayInfoSP", MODE_PRIVATE);
		}

		// payInfoPrefs is set only for subject codes 01 to 03, so a type outside water, electricity and
		// gas leaves it null here. An empty stored string is handed to the binder, and a null
		// result takes the first-visit branch.
		String jsonStr = payInfoPrefs.getString("wegPayInfo", "");
		Logger.logError("获取上次输入的信息jsonStr=================" + jsonStr);
		// A stored form restores the fields as last submitted, including the city code and amount
		// flag, so no map lookup is needed on this path.
		PayFormVO payInfo = binder.fromJson(jsonStr, PayFormVO.class);
		if (payInfo != null) {
			Logger.logError("保存的信息-----subjectTypeValue-----------------" + subjectType);
			publicUnitData = payInfo.getPublicUnitData();
			numberET.setText(payInfo.getNumber());
			payCount.setText(payInfo.getAccount());

			cityET.setText(payInfo.getCity());
			companyET.setText(payInfo.getPublicUnit());

			cityName = cityET.getText().toString();
			showAmount = payInfo.getShowAmount();
			// "0" hides the amount row and "1" shows it; any other value, null included, leaves
			// the layout's default.
			if ("0".equals(showAmount)) {
				payCountLayout.setVisibility(View.GONE);
				payCountHintTextView.setVisibility(View.GONE);
			} else if ("1".equals(showAmount)) {
				payCountLayout.setVisibility(View.VISIBLE);
				payCountHintTextView.setVisibility(View.VISIBLE);
			}

			// Shanghai asks for the bar code instead of an account number; Hangzhou shows an extra
			// hint below the number field.
			if (cityName.equals("上海市")) {
				numberET.setHint(getResources().getString(R.string.bar_code));
				hangzHintTextView.setVisibility(View.GONE);
			} else if (cityName.equals("杭州市")) {
				numberET.setHint(getResources().getString(R.string.pay_number));
				hangzHintTextView.setVisibility(View.VISIBLE);
			} else {
				numberET.setHint(getResources().getString(R.string.pay_number));
				hangzHintTextView.setVisibility(View.GONE);
			}

			cityValue = payInfo.getCityValue();
			// queryPublicUnits runs only on a fresh start; after a restore, publicUnits comes from the
			// saved state instead of a new request.
			if (cityValue != null && savedInstanceState == null) {
				queryPublicUnits();
			}
		} else {
			Logger.logError("首次进入根据定位城市自动填充城市和对应事业单位");
			if (application.getUserLocation() != null) {
				// The located city name gets the 市 suffix so it matches the keys in cityValueMap;
				// for example, 杭州 becomes 杭州市.
				locationCity = application.getUserLocation().getCity() + "市";
				Logger.logDebug("水电煤充值页面--------------获取城市信息为" + locationCity);
				cityName = locationCity;
				// A located city not in the order's list gives a null value, so the city field is
				// cleared and no unit query runs.
				cityValue = cityValueMap.get(locationCity);
				if (cityValue != null) {
					cityET.setText(locationCity);
					if (savedInstanceState == null) {
						queryPublicUnits();
					}
				} else {
					cityET.setText("");
				}

				// The Hangzhou hint is turned on only here; any other city leaves it at the layout
				// default.
				if (cityET.getText().toString().equals("杭州市")) {
					hangzHintTextView.setVisibility(View.VISIBLE);
				}
			} else {
				// With no location known, Hangzhou is the default city. If the order lists no such
				// city, cityValue stays null, but on a fresh start the query still runs because
				// the city field is not empty.
				cityET.setText("杭州市");
				cityName = "杭州市";

				cityValue = cityValueMap.get(cityName);
				hangzHintTextView.setVisibility(View.VISIBLE);
				if (savedInstanceState == null) {
					queryPublicUnits();
				}
			}
		}
	}

	/**
	 * Varargs helper that routes clicks from each given view to onClick.
	 */
	private void setClickListeners(TextView... textViews) {
		for (int i = 0; i < textViews.length; i++) {
			textViews[i].setOnClickListener(this);
		}
	}

	/**
	 * Any other type leaves subjectType unchanged; queryPublicUnits, submitPayment and onResume
	 * call this again before using the code.
	 */
	private void setSubjectType(SubjectType type) {
		if (type == SubjectType.water) {
			subjectType = "01";
		} else if (type == SubjectType.electricity) {
			subjectType = "02";
		} else if (type == SubjectType.gas) {
			subjectType = "03";
		}
	}

	/**
	 * Empty hooks required by the base activity; this screen has no scrolling list to load more
	 * into.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	protected void loadMore() {
	}

	/**
	 * Shared by the unit popup and the select popup. Each popup tags its ListView, and that view
	 * reaches this listener as the parent AdapterView.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new WaterPayItemClickListener(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			WaterPayActivity.this.finish();
			break;
		case R.id.nextBtn:
			submitPayment();
			break;
		// Touching the city field clears the chosen unit, since units are fetched per city.
		case R.id.pay_city:
			companyET.setText(null);
			break;
		// The picker's answer comes back through onActivityResult with request code 314; the old
		// unit is cleared now because it may not belong to the next city.
		case R.id.pay_city_iv:
			openCityPicker();
			cityET.setError(null, null);
			companyET.setText(null);
			break;
		case R.id.viewAgreement:
			Intent intent = new Intent(WaterPayActivity.this, AgreementActvity.class);
			startActivity(intent);
			break;
		// The unit list needs a city first; without one, the city field shows an error and takes
		// focus instead of the popup opening.
		case R.id.water_company_iv:
			companyET.setError(null, null);
			if (cityET.getText().length() == 0) {
				cityET.setError("请选择缴费地区！");
				cityET.requestFocus();
			} else {
				showPublicUnitPopup(v);
			}
			break;
		// The label toggles the reminder checkbox, and any earlier cycle error is cleared, since
		// whether a day is required depends on that box.
		case R.id.shareTV:
			if (shareCB.isChecked()) {
				shareCB.setChecked(false);
			} else {
				shareCB.setChecked(true);
			}
			cycleET.setError(null, null);
			break;
		case R.id.remind_cycle_iv:
			showSelectPopup(v, "remind_cycle");
			break;
		}
	}

	/**
	 * A new view is inflated on every call, but the popup keeps the view from its first creation.
	 * The list is read from the popup's content view, while the fresh view is only measured to
	 * compute the offset.
	 */
	private void showPublicUnitPopup(View v) {
		View popupView = getLayoutInflater().inflate(R.layout.popup_window_select_list_long, null);
		if (unitPopup == null) {
			unitPopup = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			unitPopup.setBackgroundDrawable(new BitmapDrawable());
		}
		unitPopup.setOutsideTouchable(true);// 允许点击窗体外隐藏窗口
		unitPopup.setFocusable(true);

		ListView list = (ListView) unitPopup.getContentView().findViewById(R.id.selectListView);
		list.setBackgroundResource(R.drawable.popupwindow_right);
		list.setTag("publicUnitList");

		DropdownAdapter adapter = null;

		// With no units yet, the popup still opens with an empty adapter, after a toast asking for
		// a city.
		if (publicUnits != null && publicUnits.size() != 0) {
			String[] data = new String[publicUnits.size()];
			for (int i = 0; i < data.length; i++) {
				data[i] = publicUnits.get(i).getPublicUnitName();
			}
			adapter = new DropdownAdapter(this, Arrays.asList(data));
		} else {
			Toast.makeText(this, "请选择缴费地区！", Toast.LENGTH_SHORT).show();
			adapter = new DropdownAdapter(this, null);
		}
		// Six or more entries fix the list at 250 by 240 dp, so it scrolls instead of growing with
		// its entries.
		if (publicUnits.size() >= 6) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtil.dpToPx(this, 250), AppUtil.dpToPx(this, 240));
			list.setLayoutParams(params);
		}
		adapter.setGravity(Gravity.CENTER_HORIZONTAL);
		list.setCacheColorHint(Color.TRANSPARENT);
		list.setAdapter(adapter);
		list.setOnItemClickListener(itemClickListener);
		popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		// Aligns the popup's right edge with the anchor's right edge, then shifts it 10 px right.
		// For example, a 300 px popup under a 60 px icon gives xoff 240 and an x offset of -230.
		int xoff = popupView.getMeasuredWidth() - v.getWidth();
		unitPopup.showAsDropDown(v, -xoff + 10, 0);
	}

	/**
	 * Builds either the city list or the reminder days depending on tag, tags the ListView with
	 * that same name, and shows it under the anchor with the same offset rule as
	 * showPublicUnitPopup.
	 */
	private void showSelectPopup(View v, String tag) {
		View popupView = getLayoutInflater().inflate(R.layout.popup_window_select_list, null);
		if (selectPopup == null) {
			selectPopup = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			selectPopup.setBackgroundDrawable(new BitmapDrawable());
		}
		selectPopup.setOutsideTouchable(true);// 允许点击窗体外隐藏窗口
		selectPopup.setFocusable(true);

		ListView list = (ListView) selectPopup.getContentView().findViewById(R.id.selectListView);
		list.setBackgroundResource(R.drawable.popupwindow_right);

		DropdownAdapter adapter = null;

		if (tag.equals("cityList")) {
			list.setTag("cityList");
			if (cityList != null && cityList.size() != 0) {
				String[] data = new String[cityList.size()];
				for (int i = 0; i < data.length; i++) {
					data[i] = cityList.get(i).getCityName();
				}
				adapter = new DropdownAdapter(this, Arrays.asList(data));
			} else {
				adapter = new DropdownAdapter(this, null);
			}
			if (cityList.size() >= 6) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtil.dpToPx(this, 150), AppUtil.dpToPx(this, 240));
				list.setLayoutParams(params);
			}
		} else if (tag.equals("remind_cycle")) {
			list.setTag("remind_cycle");
			// Days run 每月1日 to 每月28日, all of which exist in every month; cycleList keeps the
			// entries shown.
			String[] data = new String[28];
			for (int i = 0; i < data.length; i++) {
				data[i] = "每月" + (i + 1) + "日";
			}
			cycleList = Arrays.asList(data);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtil.dpToPx(this, 150), AppUtil.dpToPx(this, 150));
			list.setLayoutParams(params);
			adapter = new DropdownAdapter(this, cycleList);
		}
		adapter.setGravity(Gravity.CENTER_HORIZONTAL);
		list.setCacheColorHint(Color.TRANSPARENT);
		list.setAdapter(adapter);
		list.setOnItemClickListener(itemClickListener);
		popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int xoff = popupView.getMeasuredWidth() - v.getWidth();
		selectPopup.showAsDropDown(v, -xoff + 10, 0);
	}

	/**
	 * Applies a newly chosen city: the amount row follows showAmount, the number hint and Hangzhou
	 * hint follow cityName, and a fresh unit query runs when the city has a code. cityName must be
	 * non-null here.
	 */
	final void refreshCityDisplay() {
		// 0--不显示缴费金额；1--显示缴费金额
		if ("0".equals(showAmount)) {
			payCountLayout.setVisibility(View.GONE);
			payCountHintTextView.setVisibility(View.GONE);
		} else if ("1".equals(showAmount)) {
			payCountLayout.setVisibility(View.VISIBLE);
			payCountHintTextView.setVisibility(View.VISIBLE);
		}

		if (cityName.equals("上海市")) {
			numberET.setHint(getResources().getString(R.string.bar_code));
			hangzHintTextView.setVisibility(View.GONE);
		} else if (cityName.equals("杭州市")) {
			numberET.setHint(getResources().getString(R.string.pay_number));
			hangzHintTextView.setVisibility(View.VISIBLE);
		} else {
			numberET.setHint(getResources().getString(R.string.pay_number));
			hangzHintTextView.setVisibility(View.GONE);
		}

		if (cityValue != null) {
			queryPublicUnits();
		}
	}

	/**
	 * 启动选择城市窗口
	 */
	private void openCityPicker() {
		// locationCity is refreshed only when a location exists; otherwise the previous value,
		// possibly null, is sent.
		if (this.application.getUserLocation() != null) {
			locationCity = application.getUserLocation().getCity() + "市";
		}
		Intent intent = new Intent(this, PayCity.class);
		intent.putExtra("WEGType", type);
		intent.putExtra("WaterElectricityGasOrderVO", order);
		intent.putExtra("loctionCity", locationCity);
		// 314 is matched in onActivityResult together with result code 315. Extras are looked up
		// by exact key, so "loctionCity" must stay spelled as it is on both sides.
		startActivityForResult(intent, 314);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 314 && resultCode == 315) {
			Logger.logDebug("从城市选择页面返回到水电煤缴费页面");
			// The returned name is the key for both cityValueMap and cityAmountMap; a name missing
			// from the order's city list leaves cityValue and showAmount null, so
			// refreshCityDisplay skips the unit query and leaves the amount row as it was.
			cityName = data.getStringExtra("cityName");
			cityET.setText(cityName);
			cityValue = cityValueMap.get(cityName);
			showAmount = cityAmountMap.get(cityName);
			Logger.logDebug("用户选择的城市为：" + cityName);
			Logger.logDebug("该城市值 为：" + cityValue);
			refreshCityDisplay();
		}
		// For request 38199, result 90000 closes this form, while 10001 or 800000 both pass 800000
		// on to this screen's caller before closing.
		if (requestCode == 38199) {
			Logger.logError("WaterPayActivty onActivityResult！");
			if (resultCode == 90000) {
				WaterPayActivity.this.finish();
			} else if (resultCode == 10001 || resultCode == 800000) {
				Logger.logError("WaterPayActivty TimeOut !!!!!!!!! 即将跳转首页！");
				setResult(800000);
				WaterPayActivity.this.finish();
			}
		}
	}

	/**
	 * 查询公共单位
	 */
	private void queryPublicUnits() {
		// Re-derives the subject code because the query sends it; an empty city field stops the
		// request and shows an error instead.
		setSubjectType(this.type);
		if (cityET.getText().length() == 0) {
			cityET.setError("请选择缴费地区！");
			cityET.requestFocus();
		} else {
			cityET.setError(null, null);
			// Sends the city's display text and its code together; cityValue is null when the name
			// was not in the order's list.
			CitySubjectRequest body = new CitySubjectRequest(session.getLoginToken(), cityET.getText().toString(), cityValue, subjectType);
			PayApi payApi = new PayApi();
			WaterPublicUnitHandler waterPublicUnitHandler = new WaterPublicUnitHandler(this);
			// The reply goes to WaterPublicUnitHandler, which is built around this activity, not
			// back to this method.
			payApi.feePayChoose(waterPublicUnitHandler, WaterPayActivity.this, body);
		}

	}

	/**
	 * 点击充值按钮后进行的处理操作
	 */
	private void submitPayment() {
		// 检查数据输入是否正确，有错误的话进行提示

		if (cityET.getText().length() == 0) {
			// Checks run in form order and stop at the first failure, which gets the error and the
			// focus, so only one field is flagged per tap.
			cityET.setError("请选择缴费地区！");
			cityET.requestFocus();
			return;
		} else {
			cityET.setError(null);
		}
		if (companyET.getText().length() == 0) {
			companyET.setError("请选择事业单位！");
			companyET.requestFocus();
			return;
		} else {
			companyET.setError(null);
		}

		if (numberET.getText().length() == 0) {
			numberET.setError("请填写缴费单中相关信息！");
			numberET.requestFocus();
			return;
		}

		// An amount is required only for Shanghai and Hangzhou; for any other city the field is
		// emptied, so an empty amount string is sent.
		if ("上海市".equals(cityName) || "杭州市".equals(cityName)) {
			Logger.logError("NumberFormat.formatRounNumeralString(payCount.getText().toString(),2) = " + MoneyFormat.formatDecimal(payCount.getText().toString(), 2));
			if (payCount.getText().length() == 0) {
				payCount.setError("请输入缴费金额！");
				payCount.requestFocus();
				return;
			}
		} else {
			payCount.setText("");
		}
		payCount.setError(null);

		// With reminders on, a day must be chosen; with them off, remindFlag becomes "0". When
		// they are on, remindFlag keeps the value it already holds.
		if (shareCB.isChecked()) {
			if (cycleET.getText().length() == 0) {
				cycleET.setError("请选择每月提醒日期！");
				cycleET.requestFocus();
				return;
			}
		} else {
			remindFlag = "0";
		}

		// A chosen day without the reminder box is rejected rather than dropped.
		if (cycleET.getText().length() != 0 && !shareCB.isChecked()) {
			Toast.makeText(WaterPayActivity.this, "请勾选每月提醒我缴费！", Toast.LENGTH_SHORT).show();
			return;
		}

		// The agreement box is checked last, so its toast appears only once every field passes.
		if (!agreeCheckbox.isChecked()) {
			Toast.makeText(WaterPayActivity.this, "请选择同意示例钱包充值缴费协议！", Toast.LENGTH_SHORT).show();
			return;
		}

		setSubjectType(this.type);

		// cityValue and publicUnitData are taken from fields rather than from the visible text
		// boxes.
		BillPaymentRequest body = new BillPaymentRequest(session.getLoginToken(), session.getCstNo(), subjectType, cityValue, publicUnitData, numberET.getText().toString(), payCount.getText().toString(),
				remindFlag);
		PayApi payApi = new PayApi();
		WaterOrderHandler handler = new WaterOrderHandler(this);
		payApi.feePayment(handler, WaterPayActivity.this, body);
		// 提交缴费后保存表单上的数据，供下次打开时直接访问
		payInfo.setCity(cityET.getText().toString());
		payInfo.setPublicUnit(companyET.getText().toString());
		payInfo.setNumber(numberET.getText().toString());
		payInfo.setAccount(payCount.getText().toString());
		payInfo.setCityValue(cityValue);
		payInfo.setPublicUnitData(publicUnitData);
		payInfo.setSubjectTypeValue(subjectType);
		payInfo.setShowAmount(showAmount);

		if (subjectType.equals("01")) {
			payInfoPrefs = getSharedPreferences("WATERPayInfoSP", MODE_PRIVATE);
		} else if (subjectType.equals("02")) {
			payInfoPrefs = getSharedPreferences("ELEPayInfoSP", MODE_PRIVATE);
		} else if (subjectType.equals("03")) {
			payInfoPrefs = getSharedPreferences("GASPayInfoSP", MODE_PRIVATE);
		}
		String jsonStr = binder.toJson(payInfo);
		SharedPreferences.Editor editor = payInfoPrefs.edit();
		editor.putString("wegPayInfo", jsonStr);
		// commit writes synchronously and reports success; either way, the result is only logged.
		if (editor.commit()) {
			Logger.logError("wegPayInfoSP-保存成功--------------" + jsonStr);
		} else {
			Logger.logError("wegPayInfoSP-保存失败--------------" + jsonStr);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored under the same key that onCreate checks on recreation.
		ArrayList list = getPublicUnitList();
		if (list != null) {
			Logger.logInfo("保存公共单位信息！");
			outState.putStringArrayList("PublicUnitListList", list);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// subjectType is re-derived whenever the screen returns to the foreground.
		setSubjectType(this.type);
	}

}
