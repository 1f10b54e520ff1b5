/*
 * Collects a recharge amount and a pay password for one card and sends the recharge.
 * onActivityCreated sets up the password field with a random 32-character cipher key, wires the OK
 * button to submitRecharge through ShangmengCardOkListener, and shows the card number passed under
 * "CardNo". submitRecharge checks the amount, then the password, and sends a CardPaymentRequest
 * whose reply RechargeHandler handles.
 */
package cn.velrivik.pay.prepaidcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;
import cn.velrivik.pay.R;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.request.CardPaymentRequest;
import cn.velrivik.pay.fragment.BaseFragment;
import cn.velrivik.pay.util.MoneyEditText;
import cn.velrivik.pay.util.RandomStrings;

/** 商盟卡信息录入。 */
public class ShangmengCardInfoFragment extends BaseFragment {

	private TextView cardNoView;

	private MoneyEditText amountEdit;

	private PassGuardEdit passwordEdit;

	private Button okButton;

	private String cipherKey;

	private SumpayApplication application;

	private String cardNo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_acount_prepaid_shangmeng_card_selected_info, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		application = (SumpayApplication) getActivity().getApplication();

		cardNoView = (TextView) getView().findViewById(R.id.cardNo);
		amountEdit = (MoneyEditText) getView().findViewById(R.id.cardAmount);
		passwordEdit = (PassGuardEdit) getView().findViewById(R.id.payPsw);
		passwordEdit.initPassGuardKeyBoard();

		// The key set on the field is kept in cipherKey and sent in the request at submit time.
		cipherKey = RandomStrings.randomString(32);
		passwordEdit.setCipherKey(cipherKey);
		okButton = (Button) getView().findViewById(R.id.okBtn);
		okButton.setOnClickListener(new ShangmengCardOkListener(this));

		Bundle bd = getArguments();
		// Without arguments, the card number view is left as inflated.
		if (bd != null) {
			cardNo = bd.getString("CardNo");
			cardNoView.setText(cardNo);
		}
	}

	final void submitRecharge() {
		// An empty amount stops the submit first; the password is checked only once an amount is
		// present.
		if (amountEdit.getText().length() == 0) {
			amountEdit.setError("请填写充值金额！");
			amountEdit.requestFocus();
		} else if (passwordEdit.getOutput3() == 0) {
			passwordEdit.setError("请填写支付密码！");
			passwordEdit.requestFocus();
		} else {
			passwordEdit.setError(null, null);

			// The card number is taken from the view's text, not from cardNo. Three slots get
			// empty strings and one gets "1".
			CardPaymentRequest cardPaymentRequest = new CardPaymentRequest(application.getUserVo().getLoginToken(),
					"1", cardNoView.getText().toString(), "", "", cipherKey, amountEdit.getText().toString(), "", passwordEdit
					.getOutput1()
			);

			new PayApi().boundRecharge(new RechargeHandler(this), getActivity(), cardPaymentRequest);
		}
	}
}
