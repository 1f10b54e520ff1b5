/*
 * Callback through which the card list hands back the picked card and the account limits.
 */
package cn.velrivik.pay.ui.withdraw.bankcard;

import cn.velrivik.pay.data.vo.AccountLimitVO;
import cn.velrivik.pay.data.vo.BankCardVO;

public interface BankSelectListener {

    void onCardSelected(BankCardVO bankCardVO, AccountLimitVO accountLimitVO);
}
