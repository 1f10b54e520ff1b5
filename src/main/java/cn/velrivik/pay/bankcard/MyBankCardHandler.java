/*
 * Receives replies to the card query and card unbind requests made by MyBankCardFragment and
 * updates that fragment. A successful query with cards refills the fragment's bankCards in place
 * and refreshes the adapter; an empty result shows the empty layout instead. A successful unbind
 * shows a message and runs the query again, so the list reflects the removal. Failures show the
 * reply's data as text in a message dialog.
 */
package cn.velrivik.pay.bankcard;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.vo.BankCard;
import cn.velrivik.pay.data.vo.BankCardList;
import cn.velrivik.pay.util.AppUtil;
import cn.velrivik.pay.util.Logger;

import java.util.List;

class MyBankCardHandler extends BaseHandler {

    public MyBankCardHandler(Fragment f) {
        super(f);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        MyBankCardFragment currentFragment = (MyBankCardFragment) this.fragmentRef.get();
        // The fragment is held weakly and may be gone or detached by now; then the reply is dropped.
        if (currentFragment == null || currentFragment.getActivity() == null) {
            return;
        }
        if (msg.what == MessageCodes.MY_BANK_ACC_QUERY) {
            if (this.response.success) {
                // For the query code, a successful reply's data is cast to BankCardList.
                BankCardList vo = (BankCardList) this.response.data;
                if (vo.getCards().size() > 0) {
                    Logger.logDebug("vo.getCards().get(0).getBankId()=" + vo.getCards().get(0).getBankId());
                    show(true, vo.getCards());
                } else {
                    show(false, vo.getCards());
                }
            } else {
                // On failure the reply data is turned into text and shown as the message.
                AppUtil.showMessageDialog(currentFragment.getActivity(), this.response.data.toString());
            }
        } else if (msg.what == MessageCodes.DEL_BANK_ACC) {
            if (this.response.success) {
                AppUtil.showMessageDialog(currentFragment.getActivity(), "解绑成功！");
                // Querying again refreshes the list after the unbind; if the last card was
                // removed, the query returns none and the empty layout is shown.
                currentFragment.queryBankCards();
            } else {
                AppUtil.showMessageDialog(currentFragment.getActivity(), this.response.data.toString());
            }

        }
    }

    private void show(boolean hasBank, List<BankCard> cards) {
        // Called only once handleMessage found the fragment attached, so its manager still holds it.
        MyBankCardFragment currentFragment = (MyBankCardFragment) this.fragmentRef.get();
        if (hasBank) {
            currentFragment.emptyLayout.setVisibility(View.GONE);
            currentFragment.bankListView.setVisibility(View.VISIBLE);
            // The list is cleared and refilled in place rather than replaced. The adapter and the
            // long-press listener both index this same list by row position.
            currentFragment.bankCards.removeAll(currentFragment.bankCards);
            currentFragment.bankCards.addAll(cards);
            currentFragment.bankAdapter.setBankCards(currentFragment.bankCards);
            currentFragment.bankAdapter.notifyDataSetChanged();
        } else {
            // With no cards only the visibility changes; bankCards and the adapter are left as
            // they were.
            currentFragment.emptyLayout.setVisibility(View.VISIBLE);
            currentFragment.bankListView.setVisibility(View.GONE);
        }

    }
}
