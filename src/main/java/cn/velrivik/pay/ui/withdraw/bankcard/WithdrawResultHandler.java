/*
 * Receives the reply to a withdrawal request for WithdrawFragment. A successful BANK_WITHDRAW
 * reply calls the fragment's showWithdrawSuccess. A failed one shows the response data in a
 * message dialog, and other codes are ignored.
 */
package cn.velrivik.pay.ui.withdraw.bankcard;

import android.os.Message;
import android.support.v4.app.Fragment;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.util.AppUtil;

class WithdrawResultHandler extends BaseHandler {

    public WithdrawResultHandler(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        WithdrawFragment fragment = (WithdrawFragment) fragmentRef.get();
        // The fragment is held weakly and may be gone or detached by now; then the reply is dropped.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        switch (msg.what) {
            case MessageCodes.BANK_WITHDRAW:
                if (response.success) {
                    // What the success step displays is decided by the fragment; this handler only
                    // routes to it.
                    fragment.showWithdrawSuccess();
                } else {
                    AppUtil.showMessageDialog(fragment.getActivity(), response.data.toString());
                }
                break;
        }
    }
}
