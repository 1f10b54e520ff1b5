/*
 * Receives the card chosen on the card list screen and stores it, with its limits, in
 * WithdrawFragment; onResume there shows them when the user comes back.
 */
package cn.velrivik.pay.ui.withdraw.bankcard;

import cn.velrivik.pay.data.vo.AccountLimitVO;
import cn.velrivik.pay.data.vo.BankCardVO;

 class CardSelectCallbackImpl implements BankSelectListener {

    final WithdrawFragment fragment;

    CardSelectCallbackImpl(WithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardSelected(BankCardVO bankCard, AccountLimitVO limitVO) {
        fragment.selectedCard = bankCard;
        fragment.selectedLimits = limitVO;
    }
}
