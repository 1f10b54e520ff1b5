/*
 * Handles a long press on a row of the bound-card list. It copies that row's bank id and card
 * number into the fragment's selection fields, then opens the delete confirmation that later reads
 * them.
 */
package cn.velrivik.pay.bankcard;

import android.view.View;
import android.widget.AdapterView;

import cn.velrivik.pay.data.vo.BankCard;

class BankItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final MyBankCardFragment fragment;

    BankItemLongClickListener(MyBankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        fragment.selectedBankId = fragment.bankCards.get(position).getBankId();
        fragment.selectedCardNo = fragment.bankCards.get(position).getCardNo();
        fragment.showDeleteDialog();
        // Returning true marks the long press as consumed.
        return true;
    }

}
