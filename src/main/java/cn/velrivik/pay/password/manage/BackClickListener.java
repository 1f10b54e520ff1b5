/*
 * Handles the navigation bar's back button while the identity screen is active: it hides the soft
 * keyboard tied to the ID input, then pops the fragment back stack to return to the previous
 * screen.
 */
package cn.velrivik.pay.password.manage;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

class BackClickListener implements OnClickListener {

    final PasswordAuthFragment fragment;

    BackClickListener(PasswordAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 收起键盘
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fragment.idCardEdit.getWindowToken(),0);

        fragment.fragmentManager.popBackStack();
    }
}
