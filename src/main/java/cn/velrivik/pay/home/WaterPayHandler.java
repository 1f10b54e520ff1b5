/*
 * On a successful TO_FEE_PAYMENT reply, opens WaterPayActivity with the returned CityListVO and
 * the current utility type from HomeFragment. On failure it shows the response data in a message
 * dialog. Replies with other message codes are ignored.
 */
package cn.velrivik.pay.home;

import android.content.Intent;
import android.os.Message;

import cn.velrivik.pay.activity.water_electricity_gas.water.WaterPayActivity;
import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.vo.CityListVO;
import cn.velrivik.pay.util.AppUtil;

/**
 * 
 * WaterPayHandler
 */
class WaterPayHandler extends BaseHandler  {
	
	public WaterPayHandler(HomeFragment fragment) {
		super(fragment);
	}

	@Override
	public void handleMessage(Message msg){
		super.handleMessage(msg);

		// Returns early when the fragment is gone or has no activity, so no activity is started.
		HomeFragment fragment = (HomeFragment) fragmentRef.get();
		if (fragment == null || fragment.getActivity() == null) {
			return;
		}
		if (msg.what == MessageCodes.TO_FEE_PAYMENT) {
			if (response.success) {
				
				CityListVO vo = (CityListVO) response.data;
				Intent intent=new Intent(fragment.getActivity(), WaterPayActivity.class);
				// The receiving activity has to read the city list under this key.
				intent.putExtra("WaterElectricityGasOrderVO", vo);
				// The utility type comes from the static HomeFragment.currentUtility, so it must
				// be set before the request is sent.
				intent.putExtra("WEGType", HomeFragment.currentUtility);
				fragment.startActivity(intent);
			} else {
				AppUtil.showMessageDialog(fragment.getActivity(),
						response.data.toString());
			}
		}
	}

}
