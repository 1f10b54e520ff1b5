/*
 * Receives the reply to the unbind request sent by BankCardListFragment.unbindCard. On success, it
 * shows a one-button dialog built on the handler's context with no callback object.
 * UnbindConfirmListener is attached to that button, so tapping it closes the dialog and reloads
 * the card list. On failure, the response data is shown as a message dialog. Other message codes
 * are ignored.
 */
package cn.velrivik.pay.ui.withdraw.bankcard;

import android.os.Message;
import android.support.v4.app.Fragment;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.util.AppUtil;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;

class UnbindCardHandler extends BaseHandler {

    public UnbindCardHandler(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        final BankCardListFragment fragment = (BankCardListFragment) fragmentRef.get();
        // The fragment is held weakly and may be gone or detached by now; then the reply is dropped.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        switch (msg.what) {
            case MessageCodes.BANK_ACC_DEL:
                if (response.success) {
                    ThreeButtonDialog dialog = new ThreeButtonDialog(context, null);
                    dialog.show();
                    dialog.getTitleView().setText("提示");
                    dialog.getContentView().setText("解绑成功！");
                    dialog.revealPreviousButton().setText("确定");
                    dialog.revealPreviousButton().setOnClickListener(new UnbindConfirmListener(this, dialog, fragment));
                } else {
                    AppUtil.showMessageDialog(fragment.getActivity(), response.data.toString());
                }
                break;
            default:
                break;
        }
    }
}
