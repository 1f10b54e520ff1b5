/*
 * Handles a tap on a withdrawal bank card row. It copies the chosen card's name, number and ID
 * into the owning list fragment, then packs them with the fragment's current balance and limits
 * into a card object and a limit object. Finally it pops the list off the back stack and hands
 * both objects to the fragment's selection listener, if one is set. The values come from the last
 * list the fragment loaded, either from its arguments or from a later query.
 */
package cn.velrivik.pay.ui.withdraw.bankcard;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.velrivik.pay.data.vo.AccountLimitVO;
import cn.velrivik.pay.data.vo.BankCardVO;
import cn.velrivik.pay.util.Logger;

class BankCardClickListener implements AdapterView.OnItemClickListener {

    final BankCardListFragment owner;

    BankCardClickListener(BankCardListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //这里点提现数据，只能是以前查询的数据
        Logger.logDebug("点击了提现银行卡列表item=====" + position);
        // The position indexes owner.bankCards directly, so the adapter must show that same list
        // in the same order; the three card fields also stay stored on the fragment.
        owner.bankName = owner.bankCards.get(position).getBankName();  //卡的名称
        owner.cardNo = owner.bankCards.get(position).getCardNo();   //后台返回银行卡显示的银行卡号
        owner.cardId = owner.bankCards.get(position).getCardID();   //后台返回银行卡显示的银行卡ID
        BankCardVO outBankInfo = new BankCardVO();
        AccountLimitVO accountLimit = new AccountLimitVO();
        outBankInfo.setBankName(owner.bankName);
        outBankInfo.setCardNo(owner.cardNo);
        outBankInfo.setCardID(owner.cardId);
        accountLimit.setBalance(owner.balance);                  //账户余额
        accountLimit.setSingleMax(owner.singleMax);              //单笔最大可提现金额
        accountLimit.setLaveDayCount(owner.laveDayCount);        //当天还可以提现次数

        Bundle bnd = new Bundle();
        bnd.putSerializable("OutBankInfoVo", outBankInfo);
        bnd.putSerializable("QueryVO", accountLimit);

        // The pop happens before the callback, so the listener runs with the list already removed;
        // with no listener set, the choice is not passed on anywhere.
        owner.fragmentManager.popBackStack();
        if (owner.bankSelectListener != null) {
            owner.bankSelectListener.onCardSelected(outBankInfo, accountLimit);
        }
    }
}
