/*
 * Collects the details needed to bind a new withdrawal card and sends them. Creating the view
 * starts a bank list query, and OpenBankHandler stores the reply in openBankList. Tapping the bank
 * icon opens a popup built from that list, and OpenBankItemClickListener writes the pick back into
 * openBankEdit and openBankId. The OK button checks that each field is filled, then sends the bind
 * request, whose reply BindResultHandler handles.
 */
package cn.velrivik.pay.ui.withdraw.bankcard;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import cn.velrivik.pay.R;
import cn.velrivik.pay.adapter.DropdownAdapter;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.request.BankCardOpenRequest;
import cn.velrivik.pay.data.request.LoginTokenRequest;
import cn.velrivik.pay.data.vo.OpenBankVO;
import cn.velrivik.pay.fragment.BaseFragment;
import cn.velrivik.pay.util.AppUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 提现绑定银行卡
 */
public class WithdrawBindBankFragment extends BaseFragment implements
		android.view.View.OnClickListener {
	/**
	 * Created on the first opening and reused for later ones; the item listener dismisses it after
	 * a pick.
	 */
	PopupWindow openBankPopup;
	private EditText accountNameEdit;
	EditText openBankEdit;
	private EditText cityEdit;
	private EditText subBankEdit;
	private EditText cardNumberEdit;
	private Button okButton;
    private ImageView bankSelectIcon;
    /**
     * Set only by a pick in the bank popup and sent as the bank id in the bind request.
     */
    String openBankId;
	/**
	 * Filled by OpenBankHandler; while it is null the picker does not open.
	 */
	List<OpenBankVO> openBankList;
	private RadioGroup bottomGroup;
	private AdapterView.OnItemClickListener openBankItemClickListener = new OpenBankItemClickListener(this);

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The query starts before the layout is inflated, so the list may still be loading when
		// the user first taps the bank icon.
		loadOpenBankList();
		return inflater.inflate(R.layout.fragment_out_bind_bank,
				null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		bottomGroup = (RadioGroup) getActivity().findViewById(
				R.id.bottomRadioGroup);
		bottomGroup.setVisibility(View.GONE);

		accountNameEdit = (EditText) getView().findViewById(
				R.id.account_peaple_name);
		openBankEdit = (EditText) getView().findViewById(R.id.account_bank);
		cityEdit = (EditText) getView().findViewById(R.id.account_bank_city);
		subBankEdit = (EditText) getView().findViewById(R.id.account_sub_bank);
		cardNumberEdit = (EditText) getView().findViewById(
				R.id.bank_card_number);
		okButton = (Button) getView().findViewById(R.id.ok_outBtn);

		bankSelectIcon = (ImageView) getView().findViewById(R.id.account_bank_iv);
        
		openBankEdit.setOnClickListener(this);
		okButton.setOnClickListener(this);
		bankSelectIcon.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.ok_outBtn:
			submitBindBank();
			break;
		case R.id.account_bank_iv:
			showOpenBankPopup(view);
			break;

		default:
			break;
		}
	}

	private void showOpenBankPopup(View anchor) {
		// 银行列表尚未加载或为空
		if (openBankList == null) {
			return;
		}

		// Names are copied in list order, so a popup row position maps back to the same index in
		// openBankList.
		String[] openBankNames = new String[openBankList.size()];
		for (int i = 0; i < openBankNames.length; i++) {
			OpenBankVO bankVO = openBankList.get(i);
			openBankNames[i] = bankVO.getOpenBankName();
		}

		View selectListView = getActivity().getLayoutInflater().inflate(
				R.layout.popup_window_select_list, null);
		// The popup is created once, around the view inflated on that call; later calls find the
		// ListView inside that first content view.
		if (openBankPopup == null) {
			openBankPopup = new PopupWindow(selectListView,
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT); // 创建PopupWindow实例
			// A background drawable is set so that touches outside the popup can close it.
			openBankPopup.setBackgroundDrawable(new BitmapDrawable());
		}
		openBankPopup.setOutsideTouchable(true);
		openBankPopup.setFocusable(true);

		ListView listView = (ListView) openBankPopup.getContentView()
				.findViewById(R.id.selectListView);
		listView.setBackgroundResource(R.drawable.popupwindow_right);
		listView.setTag("openbank");
		// With six or more banks the list is fixed at 150 by 240 dp so that it scrolls instead of
		// growing; shorter lists keep their layout size.
		if (openBankList.size() >= 6) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					AppUtil.dpToPx(getActivity(), 150),
					AppUtil.dpToPx(getActivity(), 240));
			listView.setLayoutParams(params);
		}

		DropdownAdapter adapter = new DropdownAdapter(getActivity(),
				Arrays.asList(openBankNames));
		adapter.setGravity(Gravity.CENTER_HORIZONTAL);
		listView.setCacheColorHint(0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(openBankItemClickListener);
		selectListView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		// Example: a 200 px wide list under a 60 px wide icon gives x = 140, and the offset of
		// -130 shifts the popup left so its right edge sits 10 px past the icon's right edge.
		int x = selectListView.getMeasuredWidth() - anchor.getWidth();
		openBankPopup.update();
		openBankPopup.showAsDropDown(anchor, -x + 10, 0);
	}

	private void loadOpenBankList() {
		SumpayApplication application = (SumpayApplication) getActivity().getApplication();
		LoginTokenRequest requestVO = new LoginTokenRequest(application
				.getUserVo().getLoginToken());
		PayApi api = new PayApi();
		api.openBankQuery(new OpenBankHandler(this), getActivity(), requestVO);

	}

	private void submitBindBank() {
		String accountName = accountNameEdit.getText().toString();
		String city = cityEdit.getText().toString();
		String subBank = subBankEdit.getText().toString();
		String cardNumber = cardNumberEdit.getText().toString();

		// Fields are checked in screen order, and only the first empty one gets an error and
		// focus; nothing is sent until all five are filled.
		if (accountNameEdit.getText().length() == 0) {
			accountNameEdit.setError("请输入开户人姓名！");
			accountNameEdit.requestFocus();
		} else if (openBankEdit.getText().length() == 0) {
			openBankEdit.setError("请选择开户人银行！");
			openBankEdit.requestFocus();
		} else if (cityEdit.getText().length() == 0) {
			cityEdit.setError("请输入开户行城市！");
			cityEdit.requestFocus();
		} else if (subBankEdit.getText().length() == 0) {
			subBankEdit.setError("请输入开户行支行！");
			subBankEdit.requestFocus();
		} else if (cardNumberEdit.getText().length() == 0) {
			cardNumberEdit.setError("请输入银行卡账号！");
			cardNumberEdit.requestFocus();
		} else {
			SumpayApplication application = (SumpayApplication) getActivity().getApplication();
			// openBankId comes from the popup pick; the other values are the texts read at the top
			// of this method.
			BankCardOpenRequest requestVO = new BankCardOpenRequest(
					application.getUserVo().getLoginToken(), application
							.getUserVo().getCstNo(), accountName, openBankId,
					city, subBank, cardNumber);
			PayApi api = new PayApi();
			api.bankBind(new BindResultHandler(this), getActivity(),requestVO);
		}
	}

}
