/*
 * Handles a long press on a card row. It stores the current user's login token and customer
 * number, plus the chosen card's bank ID and number, on the fragment, then opens the delete
 * confirmation dialog.
 */
package cn.velrivik.pay.ui.withdraw.bankcard;

import android.view.View;
import android.widget.AdapterView;

import cn.velrivik.pay.application.SumpayApplication;

class BankCardLongClickListener implements AdapterView.OnItemLongClickListener {

    final BankCardListFragment owner;

    BankCardLongClickListener(BankCardListFragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        owner.application = (SumpayApplication) owner.getActivity().getApplication();
        owner.loginToken = owner.application.getUserVo().getLoginToken();

        owner.cstNo = owner.application.getUserVo().getCstNo();
        owner.bankId = owner.bankCards.get(position).getBankID();  //获得银行卡ID
        owner.cardNo = owner.bankCards.get(position).getCardNo();    //获得银行卡号
        owner.showDeleteDialog();
        // Returning true consumes the press, so no ordinary tap fires after it.
        return true;
    }
}
