/*
 * The second transfer step. It shows the payee, amount and fee passed in by TransferEditHandler,
 * collects a remark, a notify text and the payment password from a PassGuardEdit field, and then
 * submits the transfer. A random 32-character cipher key is made each time the view is set up; it
 * is given to the password field and sent with the request, so the two stay paired. The reply goes
 * to TransferPaymentHandler.
 */
package cn.velrivik.pay.ui.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;
import cn.velrivik.pay.R;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.request.AccountAmountRequest;
import cn.velrivik.pay.data.request.TransferRequest;
import cn.velrivik.pay.data.vo.FeeInfo;
import cn.velrivik.pay.fragment.BaseFragment;
import cn.velrivik.pay.util.RandomStrings;

/**
 * 转账信息。
 *
 */
public class TransferInfoFragment extends BaseFragment implements View.OnClickListener {

	private Button okButton;
	private TextView accountNameView;
	private TextView accountNumberView;
	private TextView amountView;
	private TextView feeView;
	private EditText remarkEdit;
	private EditText notifyEdit;
	private PassGuardEdit payPasswordEdit;
	
	private FeeInfo feeInfo;
	private String cstNo;
	private String accountNo;
	private String amount;
	private String payPassword;
	private String cipherKey;
	private String remark;
	private String notify;
	private SumpayApplication app;
	private AccountAmountRequest transferParam;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_acount_transfer_info,
				null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();
		// The code below reads feeInfo and transferParam without null checks, so both arguments
		// are required.
		if (bundle != null) {
			feeInfo = (FeeInfo) bundle.getSerializable("fee");
			transferParam=(AccountAmountRequest) bundle.getSerializable("param");
		}
		
		app=(SumpayApplication) getActivity().getApplication();
		cstNo =app.getUserVo().getCstNo();
		okButton = (Button) getView().findViewById(R.id.ok_outBtn);
		accountNameView = (TextView) getView().findViewById(R.id.account_peaple_name);
		accountNumberView = (TextView) getView().findViewById(R.id.account_number);
		amountView = (TextView) getView().findViewById(R.id.counts);
		feeView = (TextView) getView().findViewById(R.id.fee);
		remarkEdit = (EditText) getView().findViewById(R.id.remark);
		notifyEdit = (EditText) getView().findViewById(R.id.notify);
		payPasswordEdit = (PassGuardEdit) getView().findViewById(R.id.pay_password);
		payPasswordEdit.initPassGuardKeyBoard();
		// A new key is made for each view set-up, and submitPayment sends this same value with the
		// password output.
		cipherKey = RandomStrings.randomString(32);
		payPasswordEdit.setCipherKey(cipherKey);
		okButton.setOnClickListener(this);

		// An empty name hides the row; otherwise the first character is replaced by an asterisk,
		// so a three-character name shows as * followed by its last two characters.
		if (feeInfo.getAccountName().equals("")) {
			accountNameView.setVisibility(View.GONE);

		} else {
			accountNameView.setVisibility(View.VISIBLE);
			String givenName = feeInfo.getAccountName().substring(1);
			accountNameView.setText("*"+givenName);
		}
		accountNumberView.setText(transferParam.getAccountNo());
		// Copied to fields because submitPayment builds the request from them.
		accountNo=transferParam.getAccountNo();
		amountView.setText(transferParam.getAmount() + "元");
		amount=transferParam.getAmount();
		feeView.setText(feeInfo.getFee() + "元");
		
		

	}
	private void submitPayment() {
		payPassword = payPasswordEdit.getOutput1();
		// A zero from getOutput3 is treated as no password entered: the field shows an error and
		// nothing is sent.
		if (payPasswordEdit.getOutput3() == 0) {
			payPasswordEdit.setError("请输入支付密码！");
		} else {
			// Clears any earlier error before the request goes out.
			payPasswordEdit.setError(null,null);
			remark=remarkEdit.getText().toString();
			notify=notifyEdit.getText().toString();
			// Combines the account and amount from the fee step with the password output, the
			// cipher key set on the field, and the two free-text fields.
			TransferRequest transferRequest=new TransferRequest(cstNo, app.getUserVo().getLoginToken(), accountNo, amount, payPassword, cipherKey, remark, notify);
			PayApi api=new PayApi();
			api.transferFee(new TransferPaymentHandler(this), getActivity(), transferRequest);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok_outBtn:
			submitPayment();
			break;
		}

	}


}
