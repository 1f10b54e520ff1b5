/*
 * Runs when the user confirms the bind-success dialog. It closes the dialog and moves from the
 * bind screen to a new BankCardListFragment, placed in the content frame on the back stack.
 */
package cn.velrivik.pay.ui.withdraw.bankcard;

import android.view.View;

import cn.velrivik.pay.R;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;

 class BindSuccessClickListener implements View.OnClickListener {

    final BindResultHandler handler;
    private final ThreeButtonDialog dialog;
    private final WithdrawBindBankFragment fragment;

    BindSuccessClickListener(BindResultHandler handler, ThreeButtonDialog dialog, WithdrawBindBankFragment fragment) {
        this.handler = handler;
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The top back-stack entry is popped first, which is the bind screen when it was added
        // last, so Back from the card list does not reopen the filled-in bind form.
        fragment.fragmentManager.popBackStack();
        BankCardListFragment bankListFragment = new BankCardListFragment();
        fragment.fragmentTransaction = fragment.fragmentManager.beginTransaction();
        fragment.fragmentTransaction.replace(R.id.contentFrameLayout,
                bankListFragment,
                "outMyBankList");
        fragment.fragmentTransaction.addToBackStack("outMyBankList");
        fragment.fragmentTransaction.commit();
    }
}
