/*
 * Closes the order confirmation page when the click comes from its back button; any other view
 * reaching onClick is ignored by the identity check.
 */
package cn.velrivik.pay.activity.refueling_card_prepaid;

import android.view.View;

/**
 * 加油卡充值申请的向导中，“后退”按钮动作监听器类
 * 
 */
class BackClickListener implements View.OnClickListener {

	final RefuelingCardPrepaidInfoActivity activity; //  订单确认页Activity
	
	/**
	 * 创建 “后退”按钮 对应的动作监听器
	 * @param activity 订单确认页Activity实例
	 */
	BackClickListener(RefuelingCardPrepaidInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			activity.finish();
		}
	}
}
