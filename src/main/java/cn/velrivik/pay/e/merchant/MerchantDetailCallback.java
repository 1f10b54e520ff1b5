package cn.velrivik.pay.e.merchant;

/**
 * 回调
 */
public interface MerchantDetailCallback {
}
