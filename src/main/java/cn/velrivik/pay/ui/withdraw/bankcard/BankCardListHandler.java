/*
 * Receives the reply to the card query started by BankCardListFragment.queryBankCards and pushes
 * it into that fragment. On success, the card list, balance, single maximum and remaining daily
 * count replace the fragment's fields, which the click listeners read later. On failure, the
 * response data is shown as a message dialog. Only the BANK_QUERY code is handled.
 */
package cn.velrivik.pay.ui.withdraw.bankcard;

import android.os.Message;
import android.support.v4.app.Fragment;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.vo.AccountLimitVO;
import cn.velrivik.pay.bank.select.BankCardAdapter;
import cn.velrivik.pay.util.AppUtil;
import cn.velrivik.pay.util.Logger;

class BankCardListHandler extends BaseHandler {

    public BankCardListHandler(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        BankCardListFragment fragment = (BankCardListFragment) fragmentRef.get();
        // The fragment is held weakly and may be gone or detached by now; then the reply is dropped.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        switch (msg.what) {
            case MessageCodes.BANK_QUERY:
                if (response.success) {
                    AccountLimitVO vo = (AccountLimitVO) response.data;
                    // This replaces the list reference that the tap and long-press listeners index
                    // by position.
                    fragment.bankCards = vo.getCARDS();                          //卡列表
                    fragment.balance = vo.getBalance();                          //获得提现账户值
                    Logger.logError("vo.getBalance()==============" + vo.getBalance());
                    fragment.singleMax = vo.getSingleMax();                      //单笔可提现最大金额
                    fragment.laveDayCount = vo.getLaveDayCount();                //本日可还提现次数

                    // The adapter is still null when the fragment started without arguments, since
                    // only the argument branch of onActivityCreated builds one. The first reply
                    // then creates and attaches it, and later replies swap in the new list and
                    // refresh the rows.
                    if (fragment.adapter == null) {
                        fragment.adapter = new BankCardAdapter(fragment.getActivity(), fragment.bankCards, fragment);
                        fragment.bankListView.setAdapter(fragment.adapter);
                    } else {
                        fragment.adapter.setCards(fragment.bankCards);
                        fragment.adapter.notifyDataSetChanged();
                    }
                } else {
                    AppUtil.showMessageDialog(fragment.getActivity(), response.data.toString());
                }
                break;
        }
    }
}
