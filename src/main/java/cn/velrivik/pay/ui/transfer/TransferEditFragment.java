/*
 * The first transfer step. It reads the payee account and the amount, checks that neither is
 * empty, and asks the server for the transfer fee. The request is built from the logged-in user's
 * token and cstNo plus the two inputs. It is kept in transferParam, so that TransferEditHandler
 * can pass it on to TransferInfoFragment once the fee reply arrives.
 */
package cn.velrivik.pay.ui.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import cn.velrivik.pay.R;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.request.AccountAmountRequest;
import cn.velrivik.pay.fragment.BaseFragment;

/**
 * 转账选择转账。
 */
public class TransferEditFragment extends BaseFragment implements View.OnClickListener {

	private RadioGroup bottomRadioGroup;
	private Button okButton;
	private EditText otherAccountEdit;
	private EditText amountEdit;
	/**
	 * Package-visible so that TransferEditHandler can read it; it is set only when a fee query is
	 * actually sent.
	 */
	AccountAmountRequest transferParam;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_acount_transfer_edit, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bottomRadioGroup = (RadioGroup) getActivity().findViewById(
				R.id.bottomRadioGroup);
		// Looked up on the activity rather than in this fragment's view, and hidden while this
		// page is shown.
		bottomRadioGroup.setVisibility(View.GONE);
		okButton = (Button) getView().findViewById(R.id.okBtn);
		otherAccountEdit = (EditText) getView().findViewById(
				R.id.the_other_party_accountEt);
		amountEdit = (EditText) getView().findViewById(R.id.transfer_countsEt);
		okButton.setOnClickListener(this);
	}

	private void submitTransfer() {
		int accountLength = otherAccountEdit.getText().length();
		int amountLength = amountEdit.getText().length();
		// The account is checked first, so when both fields are empty only the account field gets
		// the error and the focus.
		if (accountLength == 0) {
			otherAccountEdit.setError("请输入对方统统付账户！");
			otherAccountEdit.requestFocus();
		} else if (amountLength == 0) {
			amountEdit.setError("请输入转账金额！");
			amountEdit.requestFocus();
		} else {
			SumpayApplication app = (SumpayApplication) getActivity()
					.getApplication();
			transferParam = new AccountAmountRequest(app.getUserVo()
					.getLoginToken(), app.getUserVo().getCstNo(),
					otherAccountEdit.getText().toString(), amountEdit.getText()
							.toString());
			PayApi api = new PayApi();
			// The reply is delivered to TransferEditHandler, which holds this fragment and reads
			// transferParam from it.
			api.transferFeeQuery(new TransferEditHandler(this),
					getActivity(), transferParam);

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.okBtn:
			submitTransfer();
			break;
		default:
			break;
		}
	}

}
