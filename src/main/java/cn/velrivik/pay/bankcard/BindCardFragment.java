/*
 * Collects the details for binding a bank card, lets the user pick the opening bank from a
 * server-supplied list, requests an SMS verification code and submits the binding. The bank list
 * is requested as the view is created and arrives through BankListHandler, which fills bankList;
 * picking a popup row through BankItemClickListener sets openBankEdit and openBankId. The reply to
 * sendSmsCode goes to SmsCodeHandler, which drives the static countdown fields. The reply to
 * submitBindCard goes back to BankListHandler, which pops this screen on success.
 */
package cn.velrivik.pay.bankcard;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import cn.velrivik.pay.activity.water_electricity_gas.AgreementActvity;
import cn.velrivik.pay.adapter.DropdownAdapter;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.request.BankCardBindRequest;
import cn.velrivik.pay.data.request.CustomerRequest;
import cn.velrivik.pay.data.request.MobileNoRequest;
import cn.velrivik.pay.data.vo.OpenBank;
import cn.velrivik.pay.fragment.BaseFragment;
import cn.velrivik.pay.util.AppUtil;
import cn.velrivik.pay.util.Logger;
import cn.velrivik.pay.util.SmsCountDownTimer;

import java.util.Arrays;
import java.util.List;

public class BindCardFragment  extends BaseFragment implements View.OnClickListener{

	private Button okButton;
	private CheckBox agreeCheckBox;
	private EditText nameEdit, idNoEdit, bankCardNoEdit, mobileEdit;
	EditText openBankEdit, verifyCodeEdit;
	/**
	 * Static so SmsCodeHandler can reach the countdown label, button and timer; onActivityCreated
	 * reassigns all three for the latest view.
	 */
	static TextView signTimeText;
	private TextView viewAgreementText;
	private ImageView openBankIcon;
	private SumpayApplication application;
	PopupWindow bankPopup;
	/**
	 * Filled by BankListHandler from a non-empty bank-list reply; while it is null, showBankPopup
	 * returns without opening anything.
	 */
	List<OpenBank> bankList;
	String openBankId;
	static SmsCountDownTimer smsTimer;
	static Button signButton;
	private AdapterView.OnItemClickListener itemClickListener = new BankItemClickListener(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The bank list is requested before the layout is inflated, so it loads while the form
		// appears; the fragment is already attached here, so getActivity() is available.
		queryBankList();
		return inflater.inflate(R.layout.fragment_prepaid_add_my_bank, null);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (navigationView!=null){
			navigationView.getGoBackBtn().setOnClickListener(this);
		}
		// A fresh 60-second timer ticking once a second is made for each view; SmsCodeHandler
		// attaches the views and starts it after a successful send.
		smsTimer = new SmsCountDownTimer(1000 * 60, 1000);
		application = (SumpayApplication) getActivity().getApplication();

		openBankEdit = (EditText) getView().findViewById(R.id.open_bank);
		nameEdit = (EditText) getView().findViewById(R.id.name);
		idNoEdit = (EditText) getView().findViewById(R.id.cardid);
		bankCardNoEdit = (EditText) getView().findViewById(R.id.bankId);
		mobileEdit = (EditText) getView().findViewById(R.id.mobil_number);
		verifyCodeEdit = (EditText) getView().findViewById(R.id.signEd);
		okButton = (Button) getView().findViewById(R.id.ok_outBtn);
		signButton =  (Button) getView().findViewById(R.id.signBtn);
		agreeCheckBox = (CheckBox) getView().findViewById(R.id.agreeCheckbox);
		viewAgreementText = (TextView) getView().findViewById(R.id.viewAgreement);
		signTimeText = (TextView) getView().findViewById(R.id.signTime);
		openBankIcon=(ImageView) getView().findViewById(R.id.open_bank_iv);
		
		viewAgreementText.setOnClickListener(this);
		signButton.setOnClickListener(this);
		openBankEdit.setOnClickListener(this);
		okButton.setOnClickListener(this);
		openBankIcon.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok_outBtn:
			submitBindCard();
			break;
		case R.id.viewAgreement:
			Logger.logDebug("查看协议");
			getActivity().startActivity(new Intent(getActivity(), AgreementActvity.class));
			break;
		case R.id.signBtn:
			sendSmsCode();
			break;
		case R.id.goBackBtn:
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			// Each field's window token is passed so the keyboard is hidden whichever field held
			// it, then the screen is popped.
			imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(idNoEdit.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(bankCardNoEdit.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(mobileEdit.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(verifyCodeEdit.getWindowToken(), 0);
			fragmentManager.popBackStack();
			break;
		case R.id.open_bank_iv:
			showBankPopup(v);
			openBankEdit.setError(null,null);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 提交绑定
	 */
	private void submitBindCard(){
		
		// Fields are checked top to bottom, and only the first failing one gets an error and
		// focus. The mobile number must be exactly 11 characters and the code exactly 6; for
		// example, a 10-digit number stops here with the mobile error even if the code is also
		// empty.
		if (openBankEdit.getText().length() == 0) {
			openBankEdit.setError("请选择开户银行！");
			openBankEdit.requestFocus();
		} else if (nameEdit.getText().length() == 0) {
			nameEdit.setError("请输入姓名！");
			nameEdit.requestFocus();
		} else if (idNoEdit.getText().length() == 0) {
			idNoEdit.setError("请输入身份证！");
			idNoEdit.requestFocus();
		} else if (bankCardNoEdit.getText().length() == 0) {
			bankCardNoEdit.setError("请输入银行卡号！");
			bankCardNoEdit.requestFocus();
		} else if (mobileEdit.getText().length() == 0 || 11 != mobileEdit.getText().length()) {
			mobileEdit.setError("请输入手机号码！");
			mobileEdit.requestFocus();
		} else if (verifyCodeEdit.getText().length() == 0 || 6 != verifyCodeEdit.getText().length()) {
			verifyCodeEdit.setError("请输入验证码！");
			verifyCodeEdit.requestFocus();
		} else {
		 if (!agreeCheckBox.isChecked()) {
				Toast.makeText(getActivity(), "请同意悦享宝手机支付服务协议！", Toast.LENGTH_SHORT).show();
			} else {
				// openBankId comes from the popup choice while the bank name is the field's text;
				// the token and customer number come from the user held by the application.
				BankCardBindRequest paramVo = new BankCardBindRequest(
						application.getUserVo().getLoginToken(),
						application.getUserVo().getCstNo(),
						openBankId,
						openBankEdit.getText().toString(),
						idNoEdit.getText().toString(),
						bankCardNoEdit.getText().toString(),
						mobileEdit.getText().toString(), 
						verifyCodeEdit.getText().toString()
				);
				PayApi api = new PayApi();
				// BankListHandler handles this reply under ADD_BANK_ACC and pops this screen on
				// success.
				api.addBankAcc(new BankListHandler(this), paramVo, getActivity());
			}
		}
	
	
	}
	
	/**
	 * 发送手机验证码
	 */
	public void sendSmsCode() {
		String mobileNo = mobileEdit.getText().toString();
		if (mobileNo.length() == 0 || 11 != mobileNo.length()) {
			mobileEdit.setError("请输入手机号码(手机号码必须为11位)！");
			mobileEdit.requestFocus();
			return;
		}
		
		MobileNoRequest mobileNoRequest = new MobileNoRequest(mobileNo);
		PayApi api = new PayApi();
		// SmsCodeHandler starts the countdown only when the send succeeds.
		api.sendSmsValidateCode(new SmsCodeHandler(BindCardFragment.this), getActivity(), mobileNoRequest);
	}
	
	/**
	 * 显示开户银行popupwindow
	 * 
	 * @param view 弹出窗口的锚点视图
	 */
	private void showBankPopup(View view) {
		// 银行列表尚未加载或为空
		if (bankList == null) {
			return;
		}

		// Names are copied in bankList order so that a popup row position maps straight back to
		// the same OpenBank in BankItemClickListener.
		String bankNames[] = new String[bankList.size()];
		for (int i = 0; i < bankNames.length; i++) {
			bankNames[i] = bankList.get(i).getOpenBankName();
		}

		View selectListView = getActivity().getLayoutInflater().inflate(R.layout.popup_window_select_list, null);

		// The window is built once and reused, and later calls only rebind the list. A background
		// drawable is set because on older Android versions a PopupWindow without one ignores
		// outside touches.
		if (bankPopup == null) {
			bankPopup = new PopupWindow(selectListView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			bankPopup.setBackgroundDrawable(new BitmapDrawable());
		}
		bankPopup.setOutsideTouchable(true);
		bankPopup.setFocusable(true);

		ListView listView = (ListView) bankPopup.getContentView().findViewById(R.id.selectListView);
		listView.setBackgroundResource(R.drawable.popupwindow_right);
		listView.setTag("mybankopenbank");

		// Six or more banks get a fixed 150 by 240 dp list so it scrolls instead of growing; fewer
		// banks keep the layout's own size.
		if (bankList.size() >= 6) {
			listView.setLayoutParams(new LinearLayout.LayoutParams(AppUtil.dpToPx(getActivity(), 150.0F), AppUtil.dpToPx(getActivity(), 240.0F)));
		}

		DropdownAdapter adapter = new DropdownAdapter(getActivity(), Arrays.asList(bankNames));
		adapter.setGravity(Gravity.CENTER_HORIZONTAL);

		listView.setCacheColorHint(0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);

		selectListView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int w = selectListView.getMeasuredWidth();

		// The x offset lines the popup's right edge up with the anchor's, then shifts it 10 px
		// right. For example, a popup 400 px wide and an anchor 300 px wide give offset 100 and x
		// -90, so the right edge lands 10 px past the anchor's right edge.
		int offset = w - view.getWidth();
		bankPopup.update();
		bankPopup.showAsDropDown(view, -offset + 10, 0);

	}
	
	
	/**
	 * 查询开户银行列表
	 */
	private void queryBankList() {
		// Needs getUserVo() to be set, since its customer number and login token are read straight
		// away.
		SumpayApplication application = (SumpayApplication) getActivity().getApplication();
		CustomerRequest customerRequest = new CustomerRequest(
				application.getUserVo().getCstNo(),
				application.getUserVo().getLoginToken());
		new PayApi().bankList(new BankListHandler(BindCardFragment.this), customerRequest, getActivity());
	}
	
}
