/*
 * Lets the user pick how to pay the amount passed in as the "amount" argument: from the account
 * balance, from cards chosen in CardsSelectActivity, and optionally without a password.
 * PaymentTypeClickListener and NoPwdCheckedListener drive the UI and write back into the
 * package-visible fields. PaymentTypeResultHandler handles both replies: it turns on noPwdAllowed
 * after the no-password request and moves to PaymentConfirmFragment after confirmPay succeeds.
 * onActivityCreated must run before any click, because it finds the views those listeners use.
 */
package cn.velrivik.smpay.payment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.passguard.PassGuardEdit;
import cn.velrivik.pay.R;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.request.PayPasswordRequest;
import cn.velrivik.pay.data.request.QuickPaymentRequest;
import cn.velrivik.pay.data.vo.SumpayCardInfoVO;
import cn.velrivik.pay.util.Logger;
import cn.velrivik.pay.widget.dialog.DialogCallback;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;
import cn.velrivik.smpay.activity.payment.PaymentActivity;
import cn.velrivik.smpay.view.cardinfo.CardInfoView;

import java.util.ArrayList;

/**
 * 选择支付类型界面
 */
public class PaymentTypeFragment extends Fragment implements DialogCallback {

    CheckBox balanceCheckBox;

    CheckBox noPwdCheckBox;
    TextView noPwdTipsTxt;
    PassGuardEdit passwordEdit;
    /**
     * Set by NoPwdCheckedListener together with passwordEdit and sent in the no-password request.
     */
    String cipherKey;
    private TextView balanceTxt;

    private LinearLayout payTypeLayout;

    private Button selectPayTypeBtn;

    /**
     * Filled from the card picker's result and kept on the instance, so it outlives the view.
     */
    ArrayList<SumpayCardInfoVO> selectedCards;

    private String amount;
    /**
     * Set true only by PaymentTypeResultHandler after the no-password request succeeds;
     * submitPayment clears it when the amount is above the limit.
     */
    boolean noPwdAllowed = false;

    private View.OnClickListener clickListener = new PaymentTypeClickListener(this);

    private CompoundButton.OnCheckedChangeListener checkedListener = new NoPwdCheckedListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_smpay_payment_type, container, false);
        Logger.logDebug("PaymentTypeSelectFragment onCreateView");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.logDebug("PaymentTypeSelectFragment onActivityCreated");

        SumpayApplication application = (SumpayApplication) getActivity().getApplication();

        balanceCheckBox = (CheckBox) getView().findViewById(R.id.balanceCheckbox);
        balanceTxt = (TextView) getView().findViewById(R.id.sumpayBalanceTxt);
        Logger.logDebug("支付插件中--------------现在账户余额为：" + application.getUserVo().getBalance() + "元");
        balanceTxt.setText(application.getUserVo().getBalance() + "元");
        // The balance string must parse as a number; any positive balance pre-selects paying from
        // the balance.
        if (Double.parseDouble(application.getUserVo().getBalance()) > 0) {
            balanceCheckBox.setChecked(true);
        }

        payTypeLayout = (LinearLayout) getView().findViewById(R.id.payTypeLayout);
        payTypeLayout.setOnClickListener(clickListener);
        selectPayTypeBtn = (Button) getView().findViewById(R.id.selectPayTypeBtn);
        selectPayTypeBtn.setOnClickListener(clickListener);

        noPwdTipsTxt = (TextView) getView().findViewById(R.id.noPwdTipsTxt);
        noPwdCheckBox = (CheckBox) getView().findViewById(R.id.noPwdCheckBox);
        noPwdCheckBox.setOnCheckedChangeListener(checkedListener);

        getView().findViewById(R.id.backBtn).setOnClickListener(clickListener);
        getView().findViewById(R.id.confirmBtn).setOnClickListener(clickListener);

        amount = getArguments().getString("amount");

        Logger.logError("amount is : " + amount);


        // When the view is rebuilt, for example on returning from the confirm screen on the back
        // stack, selectedCards is still set and its first card is drawn again.
        if (selectedCards != null && selectedCards.size() > 0) {
            selectPayTypeBtn.setVisibility(View.GONE);
            payTypeLayout.setVisibility(View.VISIBLE);
            CardInfoView cardInfoView = new CardInfoView(getActivity(), selectedCards.get(0).getCardNo());
            payTypeLayout.addView(cardInfoView);
        } else {
            selectPayTypeBtn.setVisibility(View.VISIBLE);
            payTypeLayout.setVisibility(View.GONE);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 5240 matches the request code used by PaymentTypeClickListener. Result 6232 carries the
        // chosen cards under "cards", and 800000 triggers the activity's logout confirmation.
        if (5240 == requestCode) {
            if (6232 == resultCode) {
                selectedCards = data.getParcelableArrayListExtra("cards");
                // Cleared first so that only one CardInfoView, for the first selected card, is
                // shown.
                payTypeLayout.removeAllViews();

                if (selectedCards.size() > 0) {
                    selectPayTypeBtn.setVisibility(View.GONE);
                    payTypeLayout.setVisibility(View.VISIBLE);
                    CardInfoView cardInfoView = new CardInfoView(getActivity(), selectedCards.get(0).getCardNo());
                    payTypeLayout.addView(cardInfoView);
                } else {
                    selectPayTypeBtn.setVisibility(View.VISIBLE);
                    payTypeLayout.setVisibility(View.GONE);

                }
            } else {
                if (800000 == resultCode) {
                    ((PaymentActivity) getActivity()).confirmLogout(null, true);
                }
            }
        }

    }

    @Override
    public void onPreviousClick(ThreeButtonDialog dialog) {
        // This callback comes from the NoPwdCheckedListener dialog; with nothing entered, the
        // dialog stays open so the user can type.
        if (passwordEdit.getOutput3() == 0) {
            Toast.makeText(getActivity(), "请输入支付密码！", Toast.LENGTH_SHORT).show();
        } else {
            dialog.dismiss();
            SumpayApplication application = (SumpayApplication) getActivity().getApplication();
            // "1" switches no-password pay on
            PayPasswordRequest request = new PayPasswordRequest(application.getUserVo().getCstNo(), application.getUserVo().getLoginToken(), passwordEdit.getOutput1(), cipherKey, "1");
            new PayApi().noPwdPay(new PaymentTypeResultHandler(this), getActivity(), request);
        }
    }

    @Override
    public void onMiddleClick(ThreeButtonDialog dialog) {

    }

    /**
     * Cancel closes the no-password dialog and leaves the box unchecked, so no request is sent.
     */
    @Override
    public void onNextClick(ThreeButtonDialog dialog) {
        dialog.dismiss();
        noPwdCheckBox.setChecked(false);
    }

    /**
     * 提交所选的支付方式
     */
    public void submitPayment() {
        // At least one source is needed: the balance box or a non-empty card list.
        if (!balanceCheckBox.isChecked() && (selectedCards == null || selectedCards.size() == 0)) {
            Toast.makeText(getActivity(), "请选择支付方式！", Toast.LENGTH_LONG).show();
        } else {
            SumpayApplication application = (SumpayApplication) getActivity().getApplication();
            double selectedPaymentAmount = 0;
            if (balanceCheckBox.isChecked()) {
                // The total adds the balance and each card's available balance. For example, a
                // balance of 50 plus one card at 30 gives 80, which falls short of an amount of
                // 100 and shows E20000.
                selectedPaymentAmount += Double.valueOf(application.getUserVo().getBalance());
            }
            String selectedCardIds = "";
            if (selectedCards != null) {
                for (SumpayCardInfoVO cardInfoVO : selectedCards) {
                    selectedPaymentAmount += Double.valueOf(cardInfoVO.getAvBalance());
                    // IDs are joined with a trailing separator, so two cards A and B give "A|B|".
                    selectedCardIds += cardInfoVO.getCardID() + "|";
                }
            }
            Logger.logError("selectedPaymentAmount is : " + selectedPaymentAmount);
            if (selectedPaymentAmount < Double.valueOf(amount)) {
                Toast.makeText(getActivity(), getText(R.string.E20000), Toast.LENGTH_LONG).show();
            } else {
                // No-password payment is requested only when the amount is within the user's
                // limit. For example, an amount of 300 against a limit of 200 clears noPwdAllowed,
                // so the request sends "1".
                if (Double.valueOf(amount) > Double.valueOf(application.getUserVo().getNoPasswordAmount())) {
                    noPwdAllowed = false;
                }
                // The fourth argument is "0" when the balance is used and "1" otherwise; the last
                // is "0" for no-password payment and "1" otherwise.
                QuickPaymentRequest request = new QuickPaymentRequest(application.getUserVo().getCstNo(), application.getUserVo().getLoginToken(), application.getToken(), balanceCheckBox.isChecked() ? "0" : "1", selectedCardIds,
                        "", noPwdAllowed ? "0" : "1");
                new PayApi().confirmPay(new PaymentTypeResultHandler(this), request, getActivity());
            }
        }
    }

}
