/*
 * Starts payment on the confirmation page when its OK button is clicked; the stored activity
 * supplies both the button compared against and the startPayment call.
 */
package cn.velrivik.pay.activity.refueling_card_prepaid;

import android.view.View;

/**
 * 加油卡充值申请订单确认页中，“下一步”按钮动作监听器类
 * 
 */
class NextClickListener implements View.OnClickListener {
	final RefuelingCardPrepaidInfoActivity activity; //  订单确认页Activity
	
	/**
	 * 创建 “下一步”按钮 对应的动作监听器
	 * @param activity 订单确认页Activity实例
	 */
	NextClickListener(RefuelingCardPrepaidInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (view == activity.okButton) {
			activity.startPayment();
		}
	}

}
