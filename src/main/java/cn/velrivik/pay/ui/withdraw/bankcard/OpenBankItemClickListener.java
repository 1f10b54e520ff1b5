/*
 * Handles a pick in the bank popup. The row position indexes openBankList, since the popup's names
 * were built from it in the same order. The bank's name goes into the bank field and its id into
 * openBankId, then the popup closes.
 */
package cn.velrivik.pay.ui.withdraw.bankcard;

import android.view.View;
import android.widget.AdapterView;

 class OpenBankItemClickListener implements AdapterView.OnItemClickListener {

    final WithdrawBindBankFragment fragment;

    OpenBankItemClickListener(WithdrawBindBankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        fragment.openBankEdit.setText(fragment.openBankList.get(position).getOpenBankName().toString());
        fragment.openBankId = fragment.openBankList.get(position).getOpenBankID();
        fragment.openBankPopup.dismiss();
    }
}
