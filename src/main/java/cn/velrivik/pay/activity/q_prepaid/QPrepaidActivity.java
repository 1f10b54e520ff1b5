/*
 * Collects a top-up order: product and count choices come from a ChargeProductListVO passed in the
 * intent, and the user picks one of each from popups, types an account and ticks the agreement.
 * SelectItemClickListener writes productId, unitPrice, chargeCount and totalPrice back into this
 * activity. submitForm checks the fields and requestPrepaid sends them, after which
 * PrepaidOrderHandler opens QPrepaidInfoActivity with the reply. The order and the picks are
 * carried across recreation in the saved state bundle.
 */
package cn.velrivik.pay.activity.q_prepaid;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.BaseImageFragmentActivity;
import cn.velrivik.pay.activity.water_electricity_gas.AgreementActvity;
import cn.velrivik.pay.adapter.DropdownAdapter;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.request.ChargeOrderRequest;
import cn.velrivik.pay.data.vo.ChargeItemVO;
import cn.velrivik.pay.data.vo.ChargeProductListVO;
import cn.velrivik.pay.data.vo.CustomerVO;
import cn.velrivik.pay.data.vo.ProductVO;
import cn.velrivik.pay.util.AppUtil;
import cn.velrivik.pay.util.Logger;

import java.util.Arrays;
import java.util.List;

/**
 * 
 * Q币申请充值
 * 
 * 
 */
public class QPrepaidActivity extends BaseImageFragmentActivity implements OnClickListener, OnFocusChangeListener {
	private CustomerVO userInfo;
	private SumpayApplication app;
	private CheckBox agreeCheckBox;
	private Button nextBtn, backBtn;
	/**
	 * Package-private because SelectItemClickListener sets their text and PrepaidOrderHandler
	 * reads productEdit as the product name.
	 */
	EditText payCount, productEdit;
	private TextView agreementView;
	/**
	 * Read by both requestPrepaid and PrepaidOrderHandler when building the request.
	 */
	EditText accountEdit;
	private ImageView payCountIcon, productIcon;
	/**
	 * Both lists stay null when no order arrived; the popups then show empty adapters.
	 */
	List<ProductVO> productList;
	List<ChargeItemVO> chargeList;
	/**
	 * Each popup is created on its first show and reused; SelectItemClickListener dismisses it
	 * after a pick.
	 */
	PopupWindow chargePopup, productPopup;

	String productId;// 产品id
	String chargeCount;//充值数量
	/**
	 * Starts at "0" so the total can still be computed if a count is picked before any product,
	 * giving "0".
	 */
	String unitPrice = "0";//产品单价
	/**
	 * Null until a count is picked; set only by SelectItemClickListener.
	 */
	String totalPrice;// 总的金额
	TextView priceText;// 产品金额

	/**
	 * Comes from the intent extra, or from the saved state when the activity is recreated.
	 */
	private ChargeProductListVO order;

	/**
	 * One listener serves both popups and tells them apart by the list view's tag.
	 */
	private OnItemClickListener itemClickListener = new SelectItemClickListener(this);

	@Override
	public void onCreate(Bundle savedInstance) {

		super.onCreate(savedInstance);
		setContentView(R.layout.activity_q_prepaird_edit);

		app = (SumpayApplication) getApplication();
		userInfo = app.getUserVo();

		Intent intent = getIntent();
		if (intent != null) {
			order = (ChargeProductListVO) intent.getSerializableExtra("QPrepaidOrder");
		}

		// Saved state overrides the intent copy; these keys must match the ones written in
		// onSaveInstanceState.
		if (savedInstance != null && savedInstance.containsKey("QPrepairdOderVo")) {
			Logger.logInfo("恢复保存的Q币订单申请返回信息");
			order = (ChargeProductListVO) savedInstance.getSerializable("QPrepairdOderVo");
			productId = savedInstance.getString("productId");
			chargeCount = savedInstance.getString("chargeCount");
			unitPrice = savedInstance.getString("unitPrice");
			totalPrice = savedInstance.getString("totalPrice");
		}

		// Without an order the lists stay null and the popups open empty.
		if (order != null) {
			productList = order.getProductList();
			chargeList = order.getChargeList();
		}

		backBtn = (Button) findViewById(R.id.backBtn);
		nextBtn = (Button) findViewById(R.id.nextBtn);
		productEdit = (EditText)findViewById(R.id.pay_city);
		payCount = (EditText) findViewById(R.id.pay_count);
		accountEdit = (EditText) findViewById(R.id.refueling_card_number);
		agreementView = (TextView) findViewById(R.id.viewAgreement);
		productIcon = (ImageView)findViewById(R.id.pay_city_iv);
		payCountIcon = (ImageView) findViewById(R.id.pay_count_iv);
		priceText = (TextView) findViewById(R.id.price);
		agreeCheckBox = (CheckBox) findViewById(R.id.agreeCheckbox);

		backBtn.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
		// Tapping the edit fields only clears their errors; the popups open from the icons beside
		// them.
		productEdit.setOnClickListener(this);
		payCount.setOnClickListener(this);
		agreementView.setOnClickListener(this);
		productIcon.setOnClickListener(this);
		payCountIcon.setOnClickListener(this);
	}

	/**
	 * The order is saved with the picks made from it, since the fields showing the picks keep
	 * their text; the typed fields are not stored here.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
		if (order != null) {
			Logger.logInfo("保存Q币订单申请返回信息！");
			outState.putSerializable("QPrepairdOderVo", order);
			outState.putString("productId", productId);
			outState.putString("chargeCount", chargeCount);
			outState.putString("unitPrice", unitPrice);
			outState.putString("totalPrice", totalPrice);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	protected void loadMore() {
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		switch (v.getId()) {
		default:
			return;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.nextBtn:
			// 交易提交前检查数据有效性
			submitForm();
			break;
		// The field is tapped, not edited, so only its error is cleared here.
		case R.id.pay_city:
			productEdit.setError(null, null);
			break;
		case R.id.pay_city_iv:
			showProductPopup(v);
			productEdit.setError(null, null);
			break;
		case R.id.pay_count:
			payCount.setError(null, null);
			break;
		case R.id.pay_count_iv:
			showSelectPopup(v, "chargeList");
			payCount.setError(null, null);
			break;
		case R.id.viewAgreement:
			startActivity(new Intent(this, AgreementActvity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Checks run in screen order and stop at the first failure, which gets the error and focus.
	 * For example, with both product and count empty, only the product error shows.
	 */
	private void submitForm() {
		// 检查Q币类型
		if (productEdit.getText().length() == 0) {
			productEdit.setError("请选择Q币类型！");
			productEdit.requestFocus();
			return;
		} else {
			productEdit.setError(null, null);
		}
		// 检查充值数量
		if (payCount.getText().length() == 0) {
			payCount.setError("请选择充值数量！");
			payCount.requestFocus();
			return;
		} else {
			payCount.setError(null, null);
		}
		// 检查充值账号
		if (accountEdit.getText().length() == 0 || accountEdit.getText().length() < 5) {
			accountEdit.setError("请填写正确充值账号！");
			accountEdit.requestFocus();
			return;
		}
		// The agreement is checked last and reported by toast, since a checkbox has no error text.
		if (!agreeCheckBox.isChecked()) {
			Toast.makeText(this, "请同意统统付缴费协议！", Toast.LENGTH_LONG).show();
			return;
		}
		// 发送请求
		requestPrepaid();
	}

	/**
	 * 展示购卡产品类型
	 */
	private void showProductPopup(View v) {
		DropdownAdapter productAdapter = null;
		// 初始化选择充值产品适配器
		if (productList == null || productList.size() == 0) {
			// A null list gives an empty dropdown rather than no popup.
			productAdapter = new DropdownAdapter(this, null);
		} else {
			String[] productNames = new String[productList.size()];
			for (int i = 0; i < productNames.length; i++) {
				productNames[i] = productList.get(i).getProductName();
			}
			productAdapter = new DropdownAdapter(this, Arrays.asList(productNames));
		}
		// 初始化选择框
		View content = getLayoutInflater().inflate(R.layout.popup_window_select_list_long, null);
		if (productPopup == null) {
			productPopup = new PopupWindow(content, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			productPopup.setBackgroundDrawable(new BitmapDrawable());
		}
		productPopup.setOutsideTouchable(true);
		productPopup.setFocusable(true);

		ListView listView = (ListView) productPopup.getContentView().findViewById(R.id.selectListView);

		// With six or more products the list gets a fixed 250×240 dp size so it scrolls instead of
		// growing.
		if (productList != null && productList.size() >= 6) {
			listView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(AppUtil.dpToPx(this, 250),
					AppUtil.dpToPx(this, 240)));
		}

		listView.setBackgroundResource(R.drawable.popupwindow_right);

		// The tag tells SelectItemClickListener to treat clicks as product picks.
		listView.setTag("productList");
		productAdapter.setGravity(Gravity.CENTER_HORIZONTAL);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setAdapter(productAdapter);
		listView.setOnItemClickListener(itemClickListener);

		/**
		 * 获取关联View的宽度 设置对齐方式 使对齐popwindow显示
		 */
		content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		// The offset right-aligns the popup with the anchor, plus 10 px. For example, a 300 px
		// popup under a 100 px icon gives width 200 and x offset -190, so the popup's right edge
		// lands 10 px past the icon's right edge.
		int width = content.getMeasuredWidth() - v.getWidth();
		Logger.logError("popup.getWidth()=" + content.getMeasuredWidth() + ";v.getWidth()=" + v.getWidth());
		productPopup.update();
		productPopup.showAsDropDown(v, -width + 10, 0);
	}

	/**
	 * 展示充值列表
	 */
	private void showSelectPopup(View v, String tag) {
		// 初始化选择框
		View content = getLayoutInflater().inflate(R.layout.popup_window_select_list, null);
		if (chargePopup == null) {
			chargePopup = new PopupWindow(content, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			chargePopup.setBackgroundDrawable(new BitmapDrawable());
		}
		chargePopup.setOutsideTouchable(true);
		chargePopup.setFocusable(true);
		DropdownAdapter chargeAdapter = null;
		ListView listView = (ListView) chargePopup.getContentView().findViewById(R.id.selectListView);
		listView.setBackgroundResource(R.drawable.popupwindow_right);
		// Only the "chargeList" tag builds an adapter here.
		if (tag.equals("chargeList")) {
			listView.setTag("chargeList");
			if (chargeList == null || chargeList.size() == 0) {
				chargeAdapter = new DropdownAdapter(this, null);
			} else {
				String[] chargeNames = new String[chargeList.size()];
				for (int i = 0; i < chargeNames.length; i++) {
					// Each row shows the count followed by "张", e.g. "5张".
					chargeNames[i] = chargeList.get(i).getBuynumber() + "张";
				}
				chargeAdapter = new DropdownAdapter(this, Arrays.asList(chargeNames));
			}
		}

		// From six count options up, the list is fixed at 150×240 dp and scrolls.
		if (chargeList != null && chargeList.size() >= 6) {
			listView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(AppUtil.dpToPx(this, 150), AppUtil
					.dpToPx(this, 240)));
		}

		chargeAdapter.setGravity(Gravity.CENTER_HORIZONTAL);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setAdapter(chargeAdapter);

		listView.setOnItemClickListener(itemClickListener);

		/**
		 * 获取关联View的宽度 设置对齐方式 使对齐popwindow显示
		 */
		content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int width = content.getMeasuredWidth() - v.getWidth();

		Logger.logError("popup.getWidth()=" + content.getMeasuredWidth() + ";v.getWidth()=" + v.getWidth());
		chargePopup.update();
		chargePopup.showAsDropDown(v, -width + 10, 0);
	}

	/**
	 * 向服务端发送Q币充值申请请求
	 */
	private void requestPrepaid() {
		// Sends the login token with the stored picks and the typed account; totalPrice is the
		// string SelectItemClickListener built from unit price times count.
		ChargeOrderRequest param = new ChargeOrderRequest(userInfo.getLoginToken(), productId,
				accountEdit.getText().toString(), chargeCount, totalPrice);
		PayApi payApi = new PayApi();
		payApi.qbChargeSubmit(new PrepaidOrderHandler(this), this, param);
	}
}
