/*
 * Shows the confirmation screen for an order returned by the payment-type step. It lists the
 * non-zero balance, card and bank amounts from the PaymentFlowVO argument, and it sets up the
 * secure password field unless the pay type is "0". The confirm button goes through
 * ConfirmClickListener to a dialog tagged "38945", whose confirm button returns to onPreviousClick
 * here and sends the payment. The success dialog from ConfirmResultHandler, tagged "38946", also
 * returns here and closes the activity.
 */
package cn.velrivik.smpay.payment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;
import cn.velrivik.pay.R;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.request.PaymentConfirmRequest;
import cn.velrivik.pay.data.vo.PaymentFlowVO;
import cn.velrivik.pay.util.RandomStrings;
import cn.velrivik.pay.widget.dialog.DialogCallback;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;

public class PaymentConfirmFragment extends Fragment implements DialogCallback {

	/**
	 * Package-visible so that ConfirmClickListener can check the entered length.
	 */
	PassGuardEdit passwordEdit;
	/**
	 * Set once in onActivityCreated and sent with the password, so the field and the request share
	 * the same key.
	 */
	private String cipherKey = "";

	private RelativeLayout balanceLayout;
	private TextView balanceTxt;

	private RelativeLayout cardLayout;
	private TextView cardTxt;

	private RelativeLayout bankLayout;
	private TextView bankTxt;

	PaymentFlowVO orderInfo;

	private View.OnClickListener confirmListener = new ConfirmClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_smpay_payment_confirm,
				container, false);
		// PaymentTypeResultHandler puts the "orderInfo" argument there, and onActivityCreated
		// reads it, so it must be present.
		orderInfo = (PaymentFlowVO) getArguments().getSerializable("orderInfo");
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		balanceLayout = (RelativeLayout) getView().findViewById(
				R.id.balanceLayout);
		// The empty check comes first because Double.valueOf("") throws. For example, "0.00"
		// parses to 0 and hides the row, while "12.5" shows "12.5元". The card and bank rows follow
		// the same rule.
		if (!"".equals(orderInfo.getAccountPayAmt())
				&& 0 != Double.valueOf(orderInfo.getAccountPayAmt())) {
			balanceLayout.setVisibility(View.VISIBLE);
			balanceTxt = (TextView) getView().findViewById(
					R.id.balancePaymentTxt);
			balanceTxt.setText(orderInfo.getAccountPayAmt() + "元");
		} else {
			balanceLayout.setVisibility(View.GONE);
		}

		cardLayout = (RelativeLayout) getView().findViewById(R.id.cardLayout);
		if (!"".equals(orderInfo.getCardPayAmt())
				&& 0 != Double.valueOf(orderInfo.getCardPayAmt())) {
			cardLayout.setVisibility(View.VISIBLE);
			cardTxt = (TextView) getView().findViewById(R.id.cardPaymentTxt);
			cardTxt.setText(orderInfo.getCardPayAmt() + "元");
		} else {
			cardLayout.setVisibility(View.GONE);
		}

		bankLayout = (RelativeLayout) getView().findViewById(R.id.bankLayout);
		if (!"".equals(orderInfo.getBankPayAmt())
				&& 0 != Double.valueOf(orderInfo.getBankPayAmt())) {
			bankLayout.setVisibility(View.VISIBLE);
			bankTxt = (TextView) getView().findViewById(R.id.bankPaymentTxt);
			bankTxt.setText(orderInfo.getBankPayAmt() + "元");
		} else {
			bankLayout.setVisibility(View.GONE);
		}
		passwordEdit = (PassGuardEdit) getView().findViewById(
				R.id.paymentPwdEd);

		// Pay type "0" goes without the password, so the field shows only for the others.
		passwordEdit.setVisibility("0".equals(orderInfo.getPayType()) ? View.GONE : View.VISIBLE);
		passwordEdit.setMaxLength(20);
		passwordEdit.setInputRegex("^[A-Za-z0-9]+$");
		passwordEdit.initPassGuardKeyBoard();
		cipherKey = RandomStrings.randomString(32);
		passwordEdit.setCipherKey(cipherKey);

		getView().findViewById(R.id.confirmBtn)
				.setOnClickListener(confirmListener);
	}

	@Override
	public void onPreviousClick(ThreeButtonDialog dialog) {
		dialog.dismiss();
		String data = dialog.getFirstData().toString();
		// The tag tells which dialog was confirmed. "38945" comes from ConfirmClickListener and
		// submits the order; "38946" comes from the success dialog in ConfirmResultHandler and
		// closes the activity with result 90000.
		if (38945 == Integer.parseInt(data)) {
			// Pay type "0" sends an empty password.
			String password = "";
			if (!"0".equals(orderInfo.getPayType())) {
				password = passwordEdit.getOutput1();
			}
			SumpayApplication application = (SumpayApplication) getActivity()
					.getApplication();
			PaymentConfirmRequest paymentConfirmRequest = new PaymentConfirmRequest(
					application.getUserVo().getCstNo(), application.getUserVo()
							.getLoginToken(), orderInfo.getPaymentFlowID(), password, cipherKey);
			new PayApi().payOrder(new ConfirmResultHandler(this),
					paymentConfirmRequest, getActivity());
		} else if (38946 == Integer.parseInt(data)) {
			getActivity().setResult(90000);
			getActivity().finish();
		}
	}

	@Override
	public void onMiddleClick(ThreeButtonDialog dialog) {
	}

	@Override
	public void onNextClick(ThreeButtonDialog dialog) {
	}
}
