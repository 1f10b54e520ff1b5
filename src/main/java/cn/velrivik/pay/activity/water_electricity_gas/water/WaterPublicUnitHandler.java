package cn.velrivik.pay.activity.water_electricity_gas.water;

import android.app.Activity;
import android.os.Message;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.vo.PublicUnitListVO;
import cn.velrivik.pay.util.AppUtil;
import cn.velrivik.pay.util.Logger;

/**
 * Gets the public-unit list reply, keeps it on WaterPayActivity, and adds it to publicUnitListList.
 */
class WaterPublicUnitHandler extends BaseHandler {
	public WaterPublicUnitHandler(Activity activity) {
		super(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The activity is held weakly and may be gone by the time the reply arrives; then the
		// result is dropped.
		WaterPayActivity activity = (WaterPayActivity) activityRef.get();
		if (activity == null) {
			return;
		}
		
		if (msg.what == MessageCodes.FEE_PAY_CHOOSE) {
			// response is set by super.handleMessage, so that call must come first.
			if (response.success) {
				PublicUnitListVO vo = (PublicUnitListVO) response.data;
				activity.publicUnits = vo.getPublicUnitList();
				activity.publicUnitListList.add(activity.publicUnits);
				Logger.logDebug("activty.publicUnitList = vo.getPublicUnitList();==================" + activity.publicUnits);
			} else {
				// On failure, response.data holds the message to show.
				AppUtil.showMessageDialog(activity, response.data.toString());
			}
		}
	}

}
