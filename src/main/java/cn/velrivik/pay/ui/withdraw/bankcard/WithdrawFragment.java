/*
 * Runs the withdrawal form, where the user picks a card, enters an amount and pay password, and
 * submits. The balance, the single-withdrawal maximum, the remaining daily count and the card list
 * arrive as a serialized argument. A card picked on BankCardListFragment comes back through
 * CardSelectCallbackImpl into selectedCard and selectedLimits, which onResume applies to the
 * fields. A card picked from the dropdown goes through CardSelectClickListener instead.
 * showWithdrawSuccess opens the success screen, and confirming there calls loadWithdrawInfo
 * through WithdrawSuccessCallbackImpl.
 */
package cn.velrivik.pay.ui.withdraw.bankcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;
import cn.velrivik.pay.R;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.request.CustomerTokenRequest;
import cn.velrivik.pay.data.request.PaymentRequest;
import cn.velrivik.pay.data.vo.AccountLimitVO;
import cn.velrivik.pay.data.vo.BankCardVO;
import cn.velrivik.pay.fragment.BaseFragment;
import cn.velrivik.pay.util.RandomStrings;

import java.util.List;

/**
 * 提现
 */
public class WithdrawFragment extends BaseFragment implements
		android.view.View.OnClickListener, View.OnFocusChangeListener {
	private RadioGroup bottomRadioGroup;
	private Button addBankButton;

	private Button okButton; // 确定提交按钮
	private EditText amountEdit; // 提现金额
	/**
	 * Its keyboard is set up, and it is given a fresh cipher key, in onActivityCreated before any
	 * input.
	 */
	private PassGuardEdit passwordEdit;
	private ImageView bankCardIcon; // 银行卡输入的箭头

	private ImageView selectCardIcon;
	TextView balanceView; // 可提现余额
	TextView singleMaxView;
	EditText bankCardEdit;
	private AdapterView.OnItemClickListener cardItemClickListener = new CardSelectClickListener(this);

	/**
	 * Taken from the argument; CardSelectClickListener indexes it by dropdown row.
	 */
	List<BankCardVO> cards;

	PopupWindow popup;
	String balance; // 可提现余额
	String singleMax;
	String laveDayCount;
	String cardNo; // 银行卡号
	/**
	 * Set by either picker and sent as the card id in the withdraw request.
	 */
	String cardId; // 银行卡号 ID
	private String amount;
	/**
	 * Set by CardSelectCallbackImpl while the card list screen is open; onResume copies them into
	 * the form when this screen returns.
	 */
	BankCardVO selectedCard;
	AccountLimitVO selectedLimits;
	private String encryptedPassword;
	/**
	 * Thirty-two random characters made each time the view is set up; the same key is given to the
	 * password field and sent in the withdraw request.
	 */
	private String cipherKey;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_out_binding, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		bottomRadioGroup = (RadioGroup) getActivity().findViewById(R.id.bottomRadioGroup);
		// The add-card button is looked up in the activity's view tree, not in this fragment's
		// layout.
		addBankButton = (Button) getActivity().findViewById(R.id.add_bank_cardBtn);
		okButton = (Button) getView().findViewById(R.id.ok_outBtn);
		bottomRadioGroup.setVisibility(View.GONE);

		bankCardEdit = (EditText) getView().findViewById(R.id.bank_card);
		amountEdit = (EditText) getView().findViewById(R.id.out_count);
		bankCardIcon = (ImageView) getView().findViewById(R.id.bank_card_iv);
		balanceView = (TextView) getView().findViewById(R.id.allow_out_count);
		singleMaxView = (TextView) getView().findViewById(R.id.single_max);
		selectCardIcon = (ImageView) getView().findViewById(R.id.selectedCardBtn);

		passwordEdit = (PassGuardEdit) getView().findViewById(R.id.pay_passw);

		passwordEdit.initPassGuardKeyBoard();

		// A new key is made on each setup and set before the user types; submitWithdraw sends this
		// same key along with the field's output.
		cipherKey = RandomStrings.randomString(32);
		passwordEdit.setCipherKey(cipherKey);

		addBankButton.setOnClickListener(this);
		bankCardEdit.setOnClickListener(this);
		bankCardIcon.setOnClickListener(this);
		passwordEdit.setOnFocusChangeListener(this);
		okButton.setOnClickListener(this);
		selectCardIcon.setOnClickListener(this);

		// If there are no arguments or no OutBankQueryVO entry, cards and the figures stay null
		// and the two labels are not filled.
		Bundle args = getArguments();
		if (args != null) {
			AccountLimitVO accountLimit = (AccountLimitVO) args
					.getSerializable("OutBankQueryVO");
			if (accountLimit != null) {
				cards = accountLimit.getCARDS();
				balance = accountLimit.getBalance();
				singleMax = accountLimit.getSingleMax();
				laveDayCount = accountLimit.getLaveDayCount();
				// Example: balance "500.00", singleMax "2000" and laveDayCount "3" show as
				// "500.00元" and "2000元,本日还可提现3次。".
				balanceView.setText(balance + "元");
				singleMaxView.setText(singleMax + "元," + "本日还可提现"
						+ laveDayCount + "次。");
			}
		}
	}

	private void submitWithdraw() {
		// Values are read before validation: the field's getOutput1 result goes to
		// encryptedPassword, and the getOutput3 value decides whether a password was entered.
		int pwdLength = passwordEdit.getOutput3();
		encryptedPassword = passwordEdit.getOutput1();
		amount = amountEdit.getText().toString();
		// Checks run in order, and only the first failing one sets an error and focus; the request
		// is sent only when all of them pass.
		if (pwdLength == 0) {
			passwordEdit.setError("请输入支付密码！");
			passwordEdit.requestFocus();
		} else if (bankCardEdit.getText().length() == 0) {
			passwordEdit.setError("请选择银行卡！");
			passwordEdit.requestFocus();
		} else if (amountEdit.getText().length() == 0) {
			amountEdit.setError("请输入提现金额！");
			amountEdit.requestFocus();
		} else if (pwdLength == 0) {
			passwordEdit.setError("请输入支付密码！");
			passwordEdit.requestFocus();
		} else {
			SumpayApplication application = (SumpayApplication) getActivity().getApplication();
			// The request carries the customer number, the card id chosen by either picker, the
			// amount text, the password field's output and the cipher key.
			PaymentRequest requestVO = new PaymentRequest(application.
					getUserVo().getCstNo(), cardId, amount, encryptedPassword, cipherKey);
			PayApi api = new PayApi();
			api.bankWithdraw(new WithdrawResultHandler(this), getActivity(),
					requestVO);
		}
	}

	/**
	 * Queries the withdraw information again with the customer number and login token;
	 * WithdrawInfoHandler receives the reply.
	 */
	protected void loadWithdrawInfo() {
		SumpayApplication application = (SumpayApplication) getActivity().getApplication();
		CustomerTokenRequest requestVO = new CustomerTokenRequest(
				application.getUserVo().getCstNo(), application.getUserVo()
						.getLoginToken());
		PayApi api = new PayApi();
		api.bankQuery(new WithdrawInfoHandler(this), getActivity(), requestVO);
	}

	@Override
	public void onResume() {
		super.onResume();

		// onResume runs again when Back returns from the card list, so a card chosen there is
		// applied here. Its number is masked to the last four characters, as in the dropdown.
		if (selectedCard != null) {
			String cashCardNo = selectedCard.getCardNo();
			cashCardNo = "**" + cashCardNo.substring(cashCardNo.length() - 4,
					cashCardNo.length());
			bankCardEdit.setText(selectedCard.getBankName() + cashCardNo);
			cardNo = selectedCard.getCardNo();
			cardId = selectedCard.getCardID();
		}

		// The limits of the chosen card replace the figures that came from the argument, using the
		// same label format.
		if (selectedLimits != null) {
			balance = selectedLimits.getBalance();
			singleMax = selectedLimits.getSingleMax();
			laveDayCount = selectedLimits.getLaveDayCount();
			balanceView.setText(balance + "元");
			singleMaxView.setText(singleMax + "元," + "本日还可提现" + laveDayCount
					+ "次。");
		}
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		switch (view.getId()) {
		// Only reacts to the pay password view; when it loses focus its error mark is cleared.
		case R.id.pay_passw:
			if (!hasFocus) {
				passwordEdit.setError(null, null);
			}
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.selectedCardBtn:
			fragmentTransaction = fragmentManager.beginTransaction();
			BankCardListFragment fragment = new BankCardListFragment();
			// The callback lets the list screen hand the chosen card and its limits back to this
			// fragment.
			fragment.setBankSelectListener(new CardSelectCallbackImpl(this));
			fragmentTransaction.replace(R.id.contentFrameLayout, fragment,
					"OutMyBankListFragment");
			fragmentTransaction.addToBackStack("OutMyBankListFragment");
			fragmentTransaction.commit();
			break;
		case R.id.ok_outBtn:
			submitWithdraw();
			break;
		case R.id.add_bank_cardBtn:
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.contentFrameLayout,
					new WithdrawBindBankFragment(), "OutBindBank");
			fragmentTransaction.addToBackStack("OutBindBank");
			fragmentTransaction.commit();
			break;
		}
	}

	/**
	 * Opens the success screen on the back stack, with a listener that queries the withdraw
	 * information again when the user confirms.
	 */
	final void showWithdrawSuccess() {
		fragmentTransaction = fragmentManager.beginTransaction();
		OutSuccessFragment successFragment = new OutSuccessFragment();
		successFragment.setListener(new WithdrawSuccessCallbackImpl(this));
		fragmentTransaction.replace(R.id.contentFrameLayout, successFragment,
				"OutSucces");
		fragmentTransaction.addToBackStack("OutSucces");
		fragmentTransaction.commit();
	}
	
	
}
