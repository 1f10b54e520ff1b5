/*
 * Receives the replies to the bank-list query and to the add-bank-account request sent by
 * BindCardFragment, telling them apart by msg.what. A bank-list reply fills bankList, which the
 * bank popup reads. An add-account reply either reports success and pops the binding screen off
 * the back stack, or shows the server's error text.
 */
package cn.velrivik.pay.bankcard;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.vo.OpenBankList;
import cn.velrivik.pay.util.AppUtil;

class BankListHandler extends BaseHandler {
    /**
     * 构造函数
     * 
     * @param frg
     */
    public BankListHandler(Fragment frg) {
        super(frg);
    }

    /**
     * 处理消息
     * 
     * @param msg
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The cast requires a BindCardFragment, which is what submitBindCard and queryBankList
        // pass when creating this handler.
        BindCardFragment bindCardFragment = (BindCardFragment) fragmentRef.get();
        // The fragment is held weakly and may be gone or detached by now; then the reply is dropped.
        if (bindCardFragment == null || bindCardFragment.getActivity() == null) {
            return;
        }
        if (msg.what == MessageCodes.BANK_LIST) {

            if (response.success) {
                OpenBankList openBankListVo = (OpenBankList) response.data;
                // A null or empty list leaves bankList as it was, so if nothing was loaded before,
                // showBankPopup keeps returning early and no popup opens.
                if (null == openBankListVo.getOpenBankList() || 0 == openBankListVo.getOpenBankList().size()) {
                } else {
                    bindCardFragment.bankList = openBankListVo.getOpenBankList();
                }
            } else {
                AppUtil.showMessageDialog(bindCardFragment.getActivity(), response.data.toString());
            }

        }else if (msg.what == MessageCodes.ADD_BANK_ACC) {

            if (response.success) {
                AppUtil.showMessageDialog(bindCardFragment.getActivity(), "绑定成功！");
                FragmentManager fragmentManager = bindCardFragment.getActivity().getSupportFragmentManager();
                fragmentManager.popBackStack();
            } else {
                AppUtil.showMessageDialog(bindCardFragment.getActivity(), response.data.toString());
            }

        }
    }
}
