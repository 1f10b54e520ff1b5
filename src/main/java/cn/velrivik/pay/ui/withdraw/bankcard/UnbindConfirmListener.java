/*
 * Button listener for the unbind success dialog. It closes the dialog and then reloads the card
 * list through the fragment's query, so the removed card disappears once that reply arrives.
 */
package cn.velrivik.pay.ui.withdraw.bankcard;

import android.view.View;

import cn.velrivik.pay.util.Logger;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;

class UnbindConfirmListener implements View.OnClickListener {

    final UnbindCardHandler owner;
    private final ThreeButtonDialog dialog;
    private final BankCardListFragment fragment;

    UnbindConfirmListener(UnbindCardHandler handler, ThreeButtonDialog threeButtonDialog, BankCardListFragment bankCardListFragment) {
        owner = handler;
        dialog = threeButtonDialog;
        fragment = bankCardListFragment;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.queryBankCards();
        Logger.logDebug("解绑成功！！！开始刷新列表！！！！！");
    }
}
