/*
 * Closes the success screen when its OK button is tapped by popping the back stack, then notifies
 * the fragment's listener if one is set.
 */
package cn.velrivik.pay.ui.withdraw.bankcard;

import android.view.View;

class OkClickListener implements View.OnClickListener {

    final OutSuccessFragment owner;

    OkClickListener(OutSuccessFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.fragmentManager.popBackStack();
        if (owner.listener != null) {
            owner.listener.onSuccessOk();
        }
    }
}
