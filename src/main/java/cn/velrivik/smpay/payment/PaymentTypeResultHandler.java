/*
 * Handles both replies sent from PaymentTypeFragment. A successful no-password request swaps the
 * checkbox for the tips text and sets noPwdAllowed, which submitPayment then sends; a failed one
 * changes nothing. A successful confirmPay opens PaymentConfirmFragment with the returned
 * PaymentFlowVO as "orderInfo". A failed one shows the response data in a message dialog.
 */
package cn.velrivik.smpay.payment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cn.velrivik.pay.R;
import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.vo.PaymentFlowVO;
import cn.velrivik.pay.util.AppUtil;
import cn.velrivik.smpay.activity.payment.PaymentActivity;

class PaymentTypeResultHandler extends BaseHandler {

    public PaymentTypeResultHandler(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        PaymentTypeFragment fragment = (PaymentTypeFragment) fragmentRef.get();
        // Nothing is done once the fragment is gone or detached, since every branch touches its
        // views or its activity.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }

        if (msg.what == MessageCodes.NO_PWD_PAY) {
            if (response.success) {
                fragment.noPwdTipsTxt.setVisibility(View.VISIBLE);
                fragment.noPwdCheckBox.setVisibility(View.GONE);
                fragment.noPwdAllowed = true;
            }
        } else if (msg.what == MessageCodes.PAY_CONFIRM) {
            PaymentActivity activity = (PaymentActivity) fragment.getActivity();
            if (response.success) {
                PaymentFlowVO paymentFlow = (PaymentFlowVO) response.data;

                FragmentManager fm = activity.getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment confirmFragment = new PaymentConfirmFragment();
                Bundle arguments = new Bundle();
                arguments.putSerializable("orderInfo",paymentFlow);
                confirmFragment.setArguments(arguments);
                ft.replace(R.id.contentFrameLayout, confirmFragment, "paymentConfirmFragment");
                // Added to the back stack, so going back returns to the payment-type screen, whose
                // selected cards are redrawn from the kept field.
                ft.addToBackStack("paymentConfirmFragment");
                ft.commit();
            } else {
                AppUtil.showMessageDialog(activity, response.data.toString());
            }
        }
    }

}
