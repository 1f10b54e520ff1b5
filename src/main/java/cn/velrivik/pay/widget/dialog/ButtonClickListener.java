/*
 * Routes clicks from the dialog's buttons to its DialogCallback by view id. Any id other than
 * previous or middle counts as the next button, which dismisses the dialog before calling
 * onNextClick; previous and middle leave it open. With a null callback only the next button's
 * dismiss happens.
 */
package cn.velrivik.pay.widget.dialog;

import android.view.View;

import cn.velrivik.pay.R;

/**
 * <p>
 * Title: 3按钮按钮事件监听器
 * <p>
 * Description: 3按钮按钮事件监听器
 * <p>
 */
class ButtonClickListener implements View.OnClickListener {
    final ThreeButtonDialog dialog;

    ButtonClickListener(ThreeButtonDialog threeButtonDialog) {
        dialog = threeButtonDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.previousBtn: // previous button
            if (dialog.callback != null) {
                dialog.callback.onPreviousClick(dialog);
            }
            break;
        case R.id.middleBtn: // middle button
            if (dialog.callback != null) {
                dialog.callback.onMiddleClick(dialog);
            }
            break;
        default: // next button
            dialog.dismiss();
            if (dialog.callback != null) {
                dialog.callback.onNextClick(dialog);
            }
            break;
        }
    }
}
