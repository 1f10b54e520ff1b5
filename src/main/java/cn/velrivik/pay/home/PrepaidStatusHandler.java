/*
 * Handles the account status reply before entering prepaid. Status "1" opens the prepaid screen on
 * the back stack, status "0" shows a one-button hint dialog, and a failed request shows the server
 * message. Any other status value does nothing.
 */
package cn.velrivik.pay.home;

import android.os.Message;
import android.support.v4.app.Fragment;

import cn.velrivik.pay.R;
import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.fragment.account.prepaid.PrepaidFragment;
import cn.velrivik.pay.data.vo.AccountState;
import cn.velrivik.pay.util.AppUtil;
import cn.velrivik.pay.util.Logger;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;

class PrepaidStatusHandler extends BaseHandler {

    public PrepaidStatusHandler(Fragment fragment) {
	super(fragment);

    }

    @Override
    public void handleMessage(Message msg) {
	super.handleMessage(msg);
	final HomeFragment fragment = (HomeFragment) this.fragmentRef.get();
	// The fragment reference may be cleared, or the fragment detached, by the time the reply
	// arrives; in both cases the reply is dropped.
	if (fragment == null || fragment.getActivity() == null) {
	    return;
	}

	if (msg.what == MessageCodes.ACCOUNT_STATUS) {
	    if (this.response.success) {
		final AccountState accountState = (AccountState) this.response.data;
		Logger.logDebug("账户状态的值为--------------------" + accountState.getStatus());
		// Status is compared as a string with the constant first, so a null status matches neither
		// branch.
		if ("1".equals(accountState.getStatus())) {
		    fragment.fragmentTransaction = fragment.fragmentManager.beginTransaction();
		    fragment.fragmentTransaction.replace(R.id.contentFrameLayout, new PrepaidFragment(),
			    "Prepaird");
		    fragment.fragmentTransaction.addToBackStack("Prepaird");
		    fragment.fragmentTransaction.commit();
		} else if ("0".equals(accountState.getStatus())) {
		    final ThreeButtonDialog alertDialog = new ThreeButtonDialog(fragment.getActivity(), fragment);
		    alertDialog.show();
		    alertDialog.getTitleView().setText("提示");
		    alertDialog.getContentView().setText(
			    fragment.getActivity().getResources().getString(R.string.account_state_hint));
		    // Only the previous button is revealed and relabelled as the confirm button; clicking
		    // it just dismisses the dialog.
		    alertDialog.revealPreviousButton().setText("确定");
		    alertDialog.revealPreviousButton().setOnClickListener(new DialogDismissListener(this, alertDialog));
		}
	    } else {
		AppUtil.showMessageDialog(fragment.getActivity(), this.response.data.toString());
	    }
	}
    }

}
