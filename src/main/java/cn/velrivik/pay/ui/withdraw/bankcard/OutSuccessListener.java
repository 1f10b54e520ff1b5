/*
 * Implemented by whoever opened the success screen, to react after it closes.
 */
package cn.velrivik.pay.ui.withdraw.bankcard;

/**
 * 提现成功回调
 */
public interface OutSuccessListener {

    void onSuccessOk();
}
