/*
 * When the user confirms the withdrawal success screen, logs a marker and asks WithdrawFragment to
 * query its withdrawal figures again.
 */
package cn.velrivik.pay.ui.withdraw.bankcard;

import cn.velrivik.pay.util.Logger;

 class WithdrawSuccessCallbackImpl implements OutSuccessListener {

    final WithdrawFragment fragment;

    WithdrawSuccessCallbackImpl(WithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccessOk() {
        Logger.logError("OutBindingFragment----OnOutSuccesLisnter");
        fragment.loadWithdrawInfo();
    }

}
