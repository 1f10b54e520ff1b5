/*
 * Handles the reply to the bind-card request sent by WithdrawBindBankFragment. On success it shows
 * a dialog whose one confirm button, through BindSuccessClickListener, leaves the bind screen for
 * the card list. On failure it shows the reply's data text in a message dialog. Other message
 * codes are ignored.
 */
package cn.velrivik.pay.ui.withdraw.bankcard;

import android.os.Message;
import android.support.v4.app.Fragment;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.util.AppUtil;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;

 class BindResultHandler extends BaseHandler {

    public BindResultHandler(Fragment f) {
        super(f);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        WithdrawBindBankFragment currentFragment = (WithdrawBindBankFragment) this.fragmentRef.get();
        // The fragment is held weakly and may be gone or detached by now; then the reply is dropped.
        if (currentFragment == null || currentFragment.getActivity() == null) {
            return;
        }
        if (msg.what == MessageCodes.BANK_BIND) {
            if (this.response.success) {
                // The dialog gets no callback; the confirm button's own click listener, set below,
                // does the closing and navigation.
                ThreeButtonDialog dialog = new ThreeButtonDialog(currentFragment.getActivity(), null);
                dialog.show();
                dialog.getTitleView().setText("提示");
                dialog.getContentView().setText("绑定银行卡成功！");
                dialog.revealPreviousButton().setText("确定");
                dialog.revealPreviousButton().setOnClickListener(new BindSuccessClickListener(this, dialog, currentFragment));
            } else {
                AppUtil.showMessageDialog(currentFragment.getActivity(), this.response.data.toString());
            }
        }
    }

}
