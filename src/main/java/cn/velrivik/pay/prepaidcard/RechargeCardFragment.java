/*
 * Handles prepaid card recharge and balance query. onActivityCreated hides the activity's bottom
 * tabs and wires the navigation buttons. It also gives the six-digit card password field a fresh
 * 32-character cipher key. checkInput gates both actions: it needs a 19-character card number, a
 * 6-character password and a 3-character CVV. The navigation operation button queries the balance,
 * and BalanceQueryHandler then opens the balance screen. The OK button also needs an amount and
 * sends a recharge request, whose result RechargeResultHandler shows.
 */
package cn.velrivik.pay.prepaidcard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import cn.passguard.PassGuardEdit;
import cn.velrivik.pay.R;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.request.CardPaymentRequest;
import cn.velrivik.pay.data.request.PreCardPasswordRequest;
import cn.velrivik.pay.data.vo.CustomerVO;
import cn.velrivik.pay.fragment.BaseFragment;
import cn.velrivik.pay.util.MoneyEditText;
import cn.velrivik.pay.util.RandomStrings;

/**
 * 充值Fragment
 */
public class RechargeCardFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Package-private so BalanceQueryHandler can copy the card number onto the balance result.
	 */
	EditText cardNoEdit;

	private EditText cardCvvEdit;

	private ImageView selectedCardButton;

	/**
	 * 充值金额
	 */
	private MoneyEditText payAmountEdit;

	private Button okButton;

	private PassGuardEdit cardPwdEdit;

	private String cipherKey;

	private SumpayApplication application;

	private CustomerVO loginInfo;

	private RadioGroup bottomRadioGroup;

	/**
	 * Sent unchanged as the recharge type in each CardPaymentRequest; nothing here reassigns it.
	 */
	private String rechargeType = "1";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_acount_prepaid_shangmengcard, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// 隐藏底部按钮
		bottomRadioGroup = (RadioGroup) getActivity().findViewById(R.id.bottomRadioGroup);
		// The bottom tab bar belongs to the activity and is hidden while this screen shows.
		bottomRadioGroup.setVisibility(View.GONE);

		if (navigationView != null) {

			// The navigation operation button is reused as the balance query trigger.
			navigationView.getOperationBtn().setText("查看余额");

			navigationView.getOperationBtn().setOnClickListener(this);
			
			navigationView.getGoBackBtn().setOnClickListener(this);
		}
		
		application = (SumpayApplication) getActivity().getApplication();
		loginInfo = application.getUserVo();

		cardNoEdit = (EditText) getView().findViewById(R.id.cardNoTitleEt);

		cardPwdEdit = (PassGuardEdit) getView().findViewById(R.id.cardPwdTitleEt);
		// The card password takes six characters on the number pad, protected with the key that
		// each request carries.
		cardPwdEdit.setMaxLength(6);
		cardPwdEdit.useNumberPad(true);
		// 初始化安全控件
		cardPwdEdit.initPassGuardKeyBoard();
		cipherKey = RandomStrings.randomString(32);
		cardPwdEdit.setCipherKey(cipherKey);

		cardCvvEdit = (EditText) getView().findViewById(R.id.cardCVVTitleEt);

		payAmountEdit = (MoneyEditText) getView().findViewById(R.id.payCoutInfoEt);

		okButton = (Button) getView().findViewById(R.id.okBtn);

		selectedCardButton = (ImageView) getView().findViewById(R.id.selectedCardBtn);
		selectedCardButton.setOnClickListener(this);

		okButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// This fragment is the single click listener for its buttons; unknown IDs are ignored.
		switch (view.getId()) {
		case R.id.goBackBtn:
			// 隐藏键盘
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden for each plain edit field before leaving.
			imm.hideSoftInputFromWindow(cardNoEdit.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(cardCvvEdit.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(payAmountEdit.getWindowToken(), 0);
			fragmentManager.popBackStack();
			break;
		case R.id.selectedCardBtn:
			// Opens the card list on the back stack, so back returns here.
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.contentFrameLayout, new ShangmengCardListFragment(), "SMCardList");
			fragmentTransaction.addToBackStack("SMCardList");
			fragmentTransaction.commit();
			break;
		case R.id.operationBtn:
			queryBalance();
			break;
		case R.id.okBtn:
			submitRecharge();
			break;
		default:
			break;
		}
	}

	private boolean checkInput() {
		// Stays false unless all three checks pass, and the first failing field gets the error and
		// focus. Example: a 16-character card number fails at once, and the password and CVV are
		// not checked.
		boolean valid = false;// 标记输入数据是否合法

		// 检查商盟卡卡号
		if (cardNoEdit.getText().length() == 0 || 19 != cardNoEdit.getText().length()) {
			cardNoEdit.setError("请填写商盟卡卡号！");
			cardNoEdit.requestFocus();
		}
		// 检查卡密码及背面独立的3位数字
		else {
			// The password length is taken from getOutput3 and must be exactly 6.
			if (cardPwdEdit.getOutput3() == 0 || 6 != cardPwdEdit.getOutput3()) {
				cardPwdEdit.setError("请输入商盟卡背面独立的6位数字！");
				cardPwdEdit.requestFocus();
			} else {
				if (cardCvvEdit.getText().length() == 0 || 3 != cardCvvEdit.getText().length()) {
					cardCvvEdit.setError("请输入商盟卡背面独立的3位数字！");
					cardCvvEdit.requestFocus();
				} else {
					valid = true;
				}
			}
		}

		return valid;
	}

	/**
	 * 查看余额
	 */
	private void queryBalance() {
		// A balance query needs card number, password and CVV only, no amount.
		if (checkInput()) {
			PreCardPasswordRequest queryRequest = new PreCardPasswordRequest(cardNoEdit.getText().toString(),
					cardPwdEdit.getOutput1(), cipherKey, cardCvvEdit.getText().toString());

			PayApi payApi = new PayApi();
			payApi.mpBalanceQuery(new BalanceQueryHandler(this), getActivity(), queryRequest);
		}
	}

	/**
	 * 提交充值
	 */
	private void submitRecharge() {

		// This local shadows the field of the same name; both come from the activity.
		SumpayApplication application = (SumpayApplication) getActivity().getApplication();

		// 检查输入数据有效性
		if (checkInput()) {

			// 检查充值金额是否填写
			if (payAmountEdit.getText().length() == 0) {
				payAmountEdit.setError("请填写充值金额！");
				payAmountEdit.requestFocus();
			} else {

				// The login token is read from the application's user object at submit time. The
				// last two arguments are empty strings.
				CardPaymentRequest request = new CardPaymentRequest(application.getUserVo().getLoginToken(),
						rechargeType, cardNoEdit.getText().toString(),
						cardPwdEdit.getOutput1(),
						cardCvvEdit.getText().toString(), cipherKey, payAmountEdit.getText().toString(), "", "");

				PayApi payApi = new PayApi();
				// The success or failure dialog comes from RechargeResultHandler.
				payApi.unboundRecharge(new RechargeResultHandler(this), getActivity(), request);
			}
		}
	}

}
