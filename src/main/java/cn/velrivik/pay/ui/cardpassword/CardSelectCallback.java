package cn.velrivik.pay.ui.cardpassword;

/**
 * 卡选择回调接口。
 */
public interface CardSelectCallback {
    /**
     *  当卡已选择。
     * @param no  选择卡的卡号
     * @param price  选择卡的价值
     */
	void onCardSelected(String no, String price);
}
