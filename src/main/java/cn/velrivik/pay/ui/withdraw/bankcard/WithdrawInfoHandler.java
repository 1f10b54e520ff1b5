/*
 * Receives an account query reply for WithdrawFragment and refreshes its limits. On success, the
 * balance, single maximum and remaining daily count are stored on the fragment and written into
 * its two text views. On failure, the response data is shown as a message dialog. Only the
 * BANK_QUERY code is handled.
 */
package cn.velrivik.pay.ui.withdraw.bankcard;

import android.os.Message;
import android.support.v4.app.Fragment;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.vo.AccountLimitVO;
import cn.velrivik.pay.util.AppUtil;
import cn.velrivik.pay.util.Logger;

class WithdrawInfoHandler extends BaseHandler {

    public WithdrawInfoHandler(Fragment fragment) {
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
            case MessageCodes.BANK_QUERY:
                if (response.success) {
                    AccountLimitVO vo = (AccountLimitVO) response.data;
                    Logger.logDebug("提现成功后，返回提现页面查询参数成功！");
                    fragment.balance = vo.getBalance();
                    fragment.singleMax = vo.getSingleMax();
                    fragment.laveDayCount = vo.getLaveDayCount();

                    // The values are shown as the server sent them, with only a unit appended:
                    // balance "80" shows as "80元".
                    fragment.balanceView.setText(fragment.balance + "元");
                    // With singleMax "500" and laveDayCount "2", this view reads "500元,本日还可提现2次。".
                    fragment.singleMaxView.setText(fragment.singleMax + "元," +
                            "本日还可提现" + fragment.laveDayCount + "次。");
                } else {
                    AppUtil.showMessageDialog(fragment.getActivity(), response.data.toString());
                }
                break;
        }
    }
}
