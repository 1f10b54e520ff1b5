/*
 * Closes the three-button dialog it was built with when the clicked view fires; the prepaid status
 * handler attaches it to that dialog's confirm button.
 */
package cn.velrivik.pay.home;

import android.view.View;
import android.view.View.OnClickListener;

import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;

class DialogDismissListener implements OnClickListener {

    private final ThreeButtonDialog dialog;

    final PrepaidStatusHandler handler;

    DialogDismissListener(PrepaidStatusHandler statusHandler, ThreeButtonDialog alertDialog) {

	handler = statusHandler;

	dialog = alertDialog;

    }

    @Override
    public void onClick(View v) {
	dialog.dismiss();
    }

}
