/*
 * Handles the reply to the bank list query started when WithdrawBindBankFragment creates its view.
 * A successful, non-empty list is stored in the fragment's openBankList, which the bank picker
 * popup then reads. A failed reply shows its data text in a message dialog.
 */
package cn.velrivik.pay.ui.withdraw.bankcard;

import android.os.Message;
import android.support.v4.app.Fragment;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.vo.OpenBankListVO;
import cn.velrivik.pay.util.AppUtil;

 class OpenBankHandler extends BaseHandler {

    public OpenBankHandler(Fragment f) {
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
        if (msg.what == MessageCodes.OPEN_BANK_QUERY) {

            if (this.response.success) {
                OpenBankListVO vo = (OpenBankListVO) this.response.data;
                // A null or empty list leaves openBankList unchanged, so while it is still null
                // the picker popup does not open.
                if (vo.getOpenBankList() != null && vo.getOpenBankList().size() != 0) {
                    currentFragment.openBankList = vo.getOpenBankList();
                }
            } else {
                AppUtil.showMessageDialog(currentFragment.getActivity(), this.response.data.toString());
            }
        }
    }
}
