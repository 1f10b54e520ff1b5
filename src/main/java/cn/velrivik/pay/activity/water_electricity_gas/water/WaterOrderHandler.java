/*
 * Takes the prepaid-order reply for a fee payment made from WaterPayActivity. On success it passes
 * the order and the activity's payInfo to WaterPayInfoActivity; on failure it shows the reply text
 * in a dialog.
 */
package cn.velrivik.pay.activity.water_electricity_gas.water;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.vo.PrepaidOrder;
import cn.velrivik.pay.util.AppUtil;

class WaterOrderHandler extends BaseHandler{

	public WaterOrderHandler(Activity activity) {
		super(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		// The base call runs first and must stay first, because the checks below read the
		// inherited response field.
		super.handleMessage(msg);
		WaterPayActivity activity = (WaterPayActivity)activityRef.get();
		// The activity is held weakly and may be gone by the time the reply arrives; then the
		// result is dropped.
		if (activity == null) {
			return;
		}
		//创建预付单
		if (msg.what == MessageCodes.FEE_PAYMENT ) {
			if(response.success){
				PrepaidOrder prePaidVo = (PrepaidOrder) response.data;
				Intent intent = new Intent(activity, WaterPayInfoActivity.class);
				Bundle bundle = new Bundle();
				// These two keys must match the ones WaterPayInfoActivity.onCreate reads back.
				bundle.putSerializable("RefuelingCardPrepaidVo", prePaidVo);
				bundle.putSerializable("wegPayInfo", activity.payInfo);
				intent.putExtras(bundle);
			    // WaterPayInfoActivity uses the same request code for its own payment call and
			    // reports back with result 800000.
			    activity.startActivityForResult(intent, 38199);
			}else{
				AppUtil.showMessageDialog(activity, response.data.toString());
			}	
		}
		
	}

}
