/*
 * Collects an oil card top-up application. Province, card number and amount are picked from
 * dropdown popups filled from the order data in the intent, the notify phone receives an SMS code,
 * and a validated form is sent through PayApi. OrderResultHandler takes the reply and opens the
 * confirmation page with request code 38199; when that page ends with 10001 or 800000, this page
 * passes 800000 up and closes. All three popups share one item listener that tells them apart by
 * list tag, and SmsSendHandler runs the static countdown timer against this page's code button and
 * label.
 */
package cn.velrivik.pay.activity.refueling_card_prepaid;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import cn.velrivik.pay.adapter.DropdownAdapter;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.request.MobileNoRequest;
import cn.velrivik.pay.data.request.OilCardChargeRequest;
import cn.velrivik.pay.data.vo.CustomerVO;
import cn.velrivik.pay.data.vo.OilCardVO;
import cn.velrivik.pay.data.vo.OilRechargeInfoVO;
import cn.velrivik.pay.data.vo.ProvinceVO;
import cn.velrivik.pay.data.vo.RechargeAmountVO;
import cn.velrivik.pay.util.AppUtil;
import cn.velrivik.pay.util.Logger;
import cn.velrivik.pay.util.SmsCountDownTimer;

import java.util.Arrays;
import java.util.List;

/**
 * 加油卡充值申请Activity
 */
public class RefuelingCardPrepaidActivity extends BaseImageFragmentActivity implements View.OnClickListener {
	/**
	 * Order data from the intent, replaced by the saved copy when the page is recreated; it
	 * supplies the three dropdown lists and the preset phone number.
	 */
	private OilRechargeInfoVO order; /** 加油卡订单信息 */
	private CustomerVO session; /** 会员登录信息 */
	private SumpayApplication app;
	private Intent intent;	/** 启动本Activity的Intent */
	
	private Button backButton, nextButton; /** 后退、下一步 */	
	private TextView agreementView; /** 协议*/
	private ImageView provinceIcon, countIcon, cardNumberIcon; /** 选择省、充值金额、加油卡卡号 */
	/**
	 * Package-private so PopupItemClickListener and SmsSendHandler can set text on these fields
	 * and move focus to them.
	 */
	EditText provinceEdit, countEdit, cardNumberEdit, signEdit; /** 省、油卡充值金额、加油卡卡号、短信验证码*/
	private CheckBox agreeCheckBox;	/* 协议选择复选框 */
	private EditText phoneEdit; /** 通知手机号 */
	private TextView phoneHintView; /** 通知手机号提示文本 */
	TextView signTimeView; /** 验证码倒计时显示 */
	Button signButton; /** 获取验证码按钮 */
	/**
	 * Static so SmsSendHandler can reach it without a page reference; every onCreate replaces it
	 * with a new 60 s timer that ticks each second.
	 */
	static SmsCountDownTimer countdownTimer; /** 倒计时 */
	/**
	 * These three lists are filled only when order is non-null, and the dropdowns index them by
	 * the clicked position.
	 */
	List<ProvinceVO> provinceList; /** 所有省列表 */
	List<RechargeAmountVO> amountList; /** 充值金额列表  */
	List<OilCardVO> oilCardList; /** 加油卡卡号列表 */
	/**
	 * Each popup is created on its first show and reused after that; the item listener dismisses
	 * it once an item is picked.
	 */
	PopupWindow amountPopup, provincePopup, cardPopup; /** 充值金额 、 省、加油卡卡号下拉*/
	/**
	 * Kept after submit so OrderResultHandler can pass the same request on to the confirmation
	 * page.
	 */
	OilCardChargeRequest orderRequest;
	/**
	 * Set only by a pick in the province dropdown, and sent along with the province name.
	 */
	String provinceCode; /** 省份代码 */

	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_refueling_prepaird_edit);
		app = (SumpayApplication) getApplication();
		session = app.getUserVo();
		intent = getIntent();
		// The intent extra gives the first order; when there is no intent, that is only logged.
		if(intent!=null){
			// 获取当前的订单信息
			order = (OilRechargeInfoVO) intent.getSerializableExtra("RefuelingCardPrepaidOrder");
		}else{
			Logger.logError("RefuelingCardPrepaidActivity     getIntent ============================   null");
		}
		
		// Saved state wins over the intent extra, so a recreated page keeps the order it saved.
		if (savedInstanceState!=null && savedInstanceState.containsKey("RefuelingCardOrderVo")) {
			Logger.logInfo("恢复保存的加油卡订单申请返回信息");
			order = (OilRechargeInfoVO) savedInstanceState.getSerializable("RefuelingCardOrderVo");
		}
		// 验证码倒计时：60秒，每秒刷新
		countdownTimer = new SmsCountDownTimer(60000L, 1000L);	
		// 控制按钮
		backButton = (Button) findViewById(R.id.backBtn);
		nextButton = (Button) findViewById(R.id.nextBtn);
		//입력 인스턴스 검색
		provinceEdit = (EditText) findViewById(R.id.pay_city);
		countEdit = (EditText) findViewById(R.id.pay_count);
		agreementView = (TextView) findViewById(R.id.viewAgreement);
		cardNumberEdit = (EditText) findViewById(R.id.refueling_card_number);
		phoneEdit = (EditText) findViewById(R.id.notify_mobile_number);
		signEdit = (EditText) findViewById(R.id.refueling_card_sign);
		//동의 상자 찾기
		agreeCheckBox = (CheckBox) findViewById(R.id.agreeCheckbox);
		//아이콘 찾기
		countIcon = (ImageView) findViewById(R.id.pay_count_tv);
		provinceIcon = (ImageView) findViewById(R.id.pay_city_iv);
		cardNumberIcon = (ImageView) findViewById(R.id.refueling_card_number_iv);
		//핸드폰 안내 문구 찾기
		phoneHintView = (TextView) findViewById(R.id.notify_mobile_hint_tv);
		//핸드폰 인증코드 찾기
		signTimeView = (TextView) findViewById(R.id.signTime);
		signButton = (Button) findViewById(R.id.signBtn);
		//클릭 이벤트 등록
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		countEdit.setOnClickListener(this);
		agreementView.setOnClickListener(this);
		countIcon.setOnClickListener(this);
		signButton.setOnClickListener(this);
		provinceIcon.setOnClickListener(this);
		
		if (order != null) {
			provinceList = order.getProvinceList();
			amountList = order.getAmounts();
			oilCardList = order.getOilCardNOList();
			Logger.logDebug("cardList.size()============="+oilCardList.size());
			
			// A non-empty phone from the order is shown read-only with its hint; a null or empty
			// one leaves the field editable.
			if (order.getPhoneNum() != null) {
				if (!"".equals(order.getPhoneNum())) {
					phoneEdit.setText(order.getPhoneNum());
					phoneEdit.setEnabled(false);
					phoneHintView.setVisibility(View.VISIBLE);
				}
			}
		}
		//加油卡卡号
		if (oilCardList.size() < 2) {
			cardNumberEdit.setFocusable(true);
		} else {
			cardNumberEdit.setFocusable(false);
		}
		
		// The card dropdown icon gets its listener only when at least one card exists, unlike the
		// other icons wired above.
		if (oilCardList.size() > 0) {
			cardNumberIcon.setOnClickListener(this);
		}
	}
	
	// 주문 정보 저장
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Stores the order under the key onCreate reads back; nothing is saved when order is null.
		if (order != null) {
			Logger.logInfo("保存加油卡订单申请返回信息！");
			outState.putSerializable("RefuelingCardOrderVo", order);
		}
	}
	
	/**
	 * No-op overrides of the base activity's hooks; this page has no scrolling list to load.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		//Nothing to do.
	}
	
	@Override
	protected void loadMore() {
		//Nothing to do.
	}

	@Override
	public void onResume() {
		super.onResume();
		
		Logger.logInfo("RefuelingCardPrepaidActivity onResume()");
	}

// 控件点击事件
	@Override
	public void onClick(View view) {
		// One dispatcher for every view registered in onCreate; opening the province or amount
		// list also clears that field's error.
		switch (view.getId()) {
		case R.id.pay_city_iv:
			showProvinceList(view);
			//省份错误 消息清空
			provinceEdit.setError(null,null);
			break;
		case R.id.pay_count_tv:
			showAmountList(view);
			//金额错误消息清空
			countEdit.setError(null,null);
			break;
		// Clicking the amount field itself only clears its error; the list opens from the icon.
		case R.id.pay_count:
			//金额错误消息清空
			countEdit.setError(null,null);
			break;
		case R.id.refueling_card_number_iv:
			showCardList(view);
			break;
		case R.id.viewAgreement:
			startActivity(new Intent(this,AgreementActvity.class));
			break;
		case R.id.signBtn:
			Logger.logInfo("获取验证码");
			requestSmsCode();
			break;
		case R.id.nextBtn:
			validateAndSubmit();
			break;
		case R.id.backBtn:
			finish();
			break;
		default:
			break;
		}
	}

	// 选择 省	
	private void showProvinceList(View view) {
		// Names are built in list order, so a clicked position maps straight back to provinceList
		// in the item listener.
		String[] provinceNames = new String[provinceList.size()];
		for (int i = 0; i < provinceNames.length; i++) {
			provinceNames[i] = provinceList.get(i).getProvinceValue();
        }
		
		// A new content view is inflated on every call, but a popup that already exists keeps the
		// one it was built with, so the list below is looked up through the popup.
		View contentView = getLayoutInflater().inflate(R.layout.popup_window_select_list, null);
		if (null == provincePopup) {
			provincePopup = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);// 默认
			provincePopup.setBackgroundDrawable(new BitmapDrawable());
		}

		provincePopup.setOutsideTouchable(true);
		provincePopup.setFocusable(true);

		ListView listView = (ListView) provincePopup.getContentView().findViewById(R.id.selectListView);
		// Six or more entries get a fixed 150x240 dp list, so a long list scrolls instead of
		// growing.
		if (provinceList.size() >= 6) {
			listView.setLayoutParams(new LinearLayout.LayoutParams(AppUtil.dpToPx(this, 150.0f), AppUtil.dpToPx(this,240.0f)));
		}
		listView.setBackgroundResource(R.drawable.popupwindow_right);
		// PopupItemClickListener reads this tag to know which list the click came from.
		listView.setTag("provinceList");

		DropdownAdapter adapter = new DropdownAdapter(this, Arrays.asList(provinceNames));
		adapter.setGravity(Gravity.CENTER_HORIZONTAL);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);

		//获取弹出窗口的宽和高
		contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		//获取弹出窗口的长度（以像素为单位）
		int popupWindow_width = contentView.getMeasuredWidth();
		//相对于下拉列表的x，y轴的偏移量
		int dx = -(popupWindow_width - view.getWidth());
		
		//刷新窗口大小
		provincePopup.update();
		//显示在菜单按钮的下面
		provincePopup.showAsDropDown(view, dx + 10, 0);
	}
	
	// 选择 加油卡卡号
	private void showCardList(View view) {
		// Same popup steps as the province list. After measuring, dx = -(popup width - anchor
		// width) lines the popup's right edge up with the icon's, and +10 px moves it right; e.g.
		// a 300 px popup on a 60 px icon gives dx = -240 and an x offset of -230.
		String[] oilCardNOs = new String[oilCardList.size()];
		for (int i = 0; i < oilCardNOs.length; i++) {
			oilCardNOs[i] = oilCardList.get(i).getOilCardNO();
        }
		
		View contentView = getLayoutInflater().inflate(R.layout.popup_window_select_list, null);
		if (null == cardPopup) {
			cardPopup = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);// 默认
			cardPopup.setBackgroundDrawable(new BitmapDrawable());
		}

		cardPopup.setOutsideTouchable(true);
		cardPopup.setFocusable(true);

		ListView listView = (ListView) cardPopup.getContentView().findViewById(R.id.selectListView);
		if (oilCardList.size() >= 6) {
			listView.setLayoutParams(new LinearLayout.LayoutParams(AppUtil.dpToPx(this, 150.0f), AppUtil.dpToPx(this,240.0f)));
		}
		listView.setBackgroundResource(R.drawable.popupwindow_right);
		listView.setTag("card");

		DropdownAdapter adapter = new DropdownAdapter(this, Arrays.asList(oilCardNOs));
		adapter.setGravity(Gravity.CENTER_HORIZONTAL);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);

		//获取弹出窗口的宽和高
		contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		//获取弹出窗口的长度（以像素为单位）
		int popupWindow_width = contentView.getMeasuredWidth();
		//相对于下拉列表的x，y轴的偏移量
		int dx = -(popupWindow_width - view.getWidth());
		
		//刷新窗口大小
		cardPopup.update();
		//显示在菜单按钮的下面
		cardPopup.showAsDropDown(view, dx + 10, 0);
	}
	
	// 选择 充值金额
	private void showAmountList(View view) {
		// Same flow for amounts; the picked amount text goes into countEdit, and submitOrder sends
		// that text.
		String[] amounts = new String[amountList.size()];
		for (int i = 0; i < amounts.length; i++) {
			amounts[i] = amountList.get(i).getRechargeAmount();
        }
		
		View contentView = getLayoutInflater().inflate(R.layout.popup_window_select_list, null);
		if (null == amountPopup) {
			amountPopup = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);// 默认
			amountPopup.setBackgroundDrawable(new BitmapDrawable());
		}

		amountPopup.setOutsideTouchable(true);
		amountPopup.setFocusable(true);

		ListView listView = (ListView) amountPopup.getContentView().findViewById(R.id.selectListView);
		if (amountList.size() >= 6) {
			listView.setLayoutParams(new LinearLayout.LayoutParams(AppUtil.dpToPx(this, 150.0f), AppUtil.dpToPx(this,240.0f)));
		}
		listView.setBackgroundResource(R.drawable.popupwindow_right);
		listView.setTag("amount");

		DropdownAdapter adapter = new DropdownAdapter(this, Arrays.asList(amounts));
		adapter.setGravity(Gravity.CENTER_HORIZONTAL);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);

		//获取弹出窗口的宽和高
		contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		//获取弹出窗口的长度（以像素为单位）
		int popupWindow_width = contentView.getMeasuredWidth();
		//相对于下拉列表的x，y轴的偏移量
		int dx = -(popupWindow_width - view.getWidth());
		
		//刷新窗口大小
		amountPopup.update();
		//显示在菜单按钮的下面
		amountPopup.showAsDropDown(view, dx + 10, 0);
	}
	/**
	 * The field initializer runs when the page is constructed, so this one shared listener exists
	 * before any popup is shown.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new PopupItemClickListener(this);
	
	// 입력양식 검증
	private void validateAndSubmit() {
		// Checks run in screen order and stop at the first failure, which gets the error and the
		// focus; the order is sent only when every check passes, including the agreement box.
		if (provinceEdit.getText().length()==0){//성 선택이 비어있음
			provinceEdit.setError("请选择所属省份！");//오류 메시지 설정
			provinceEdit.requestFocus();//포커스 이동
		}else if (cardNumberEdit.getText().length()==0 || 11!=cardNumberEdit.getText().length()) {
			cardNumberEdit.setError("请输入加油卡卡号！");
			cardNumberEdit.requestFocus();
			
		} else if (countEdit.getText().length() == 0) {
			countEdit.setError("请选择充值金额！");
			countEdit.requestFocus();
			
		} else if (phoneEdit.getText().length()==0 || 11!=phoneEdit.getText().length()) {
			phoneEdit.setError("请输入通知手机号码！");
			phoneEdit.requestFocus();
		} else if (signEdit.getText().length()==0 || 6!=signEdit.getText().length()) {
			signEdit.setError("请输入验证码！");
			signEdit.requestFocus();
		} else  if (!agreeCheckBox.isChecked()) {
				Toast.makeText(RefuelingCardPrepaidActivity.this, "请选择“同意示例钱包充值缴费协议”！", Toast.LENGTH_LONG).show();
		}else{
			submitOrder();	
		}
	}

	// 주문 제출
	private void submitOrder() {
		// Builds the request from the field texts, provinceCode and the session's login token and
		// customer number, and keeps it in orderRequest for the result handler.
		orderRequest = new OilCardChargeRequest(session.getLoginToken(), provinceEdit.getText().toString(), provinceCode,cardNumberEdit.getText().toString(), countEdit.getText().toString(), session.getCstNo().toString(),"0",  signEdit.getText().toString() ,  phoneEdit.getText().toString());
		// The reply comes to this handler, which opens the confirmation page on success or shows
		// the server's message on failure.
		OrderResultHandler handler = new OrderResultHandler(this);
		new PayApi().oilCardCharge(handler, this, orderRequest);
	}

	public void requestSmsCode() {
		String mobile = phoneEdit.getText().toString();
		// Uses the same 11-character phone rule as the form check before any request is sent; the
		// countdown starts only when SmsSendHandler gets a success reply.
		if (mobile.length()==0 || 11!=mobile.length()) {
			phoneEdit.setError("请输入通知手机号码！");
			phoneEdit.requestFocus();
		} else {
			//인증번호 요청 request MobileNoRequest
			MobileNoRequest request = new MobileNoRequest(mobile);
			SmsSendHandler handler = new SmsSendHandler(this);
			new PayApi().sendSmsValidateCodeBound(handler, this, request);
		}
	}

	//Processing the result returned from peers
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Only request 38199 is handled; other request codes return at once, and 38199 with any
		// other result code leaves this page open.
		switch(requestCode) {
			// 38199：订单确认页的请求码；返回 10001 或 800000 时带结果 800000 结束本页
			case 38199:
				if ((resultCode == 10001) || resultCode == 800000) {
					setResult(800000);
					finish();
					return;
				};
				break;
			default:
			  return;
		}
	}
}
