/*
 * Turns recharge-order replies into screens for the home fragment. A TO_OIL_CARD_CHARGE success
 * opens RefuelingCardPrepaidActivity with the OilRechargeInfoVO as an extra. A QB_CHARGE success
 * opens QPrepaidActivity with the ChargeProductListVO. A failure for either shows the response
 * data in a message dialog.
 */
package cn.velrivik.pay.home;

import android.content.Intent;
import android.os.Message;

import cn.velrivik.pay.activity.q_prepaid.QPrepaidActivity;
import cn.velrivik.pay.activity.refueling_card_prepaid.RefuelingCardPrepaidActivity;
import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.vo.ChargeProductListVO;
import cn.velrivik.pay.data.vo.OilRechargeInfoVO;
import cn.velrivik.pay.util.AppUtil;

/**
 * RechargeOrderHandler
 */
class RechargeOrderHandler extends BaseHandler {
	
	public RechargeOrderHandler(HomeFragment fragment) {
		super(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// Returns early when the fragment is gone or has no activity, so neither activity is
		// started.
		HomeFragment fragment = (HomeFragment) fragmentRef.get();
		if (fragment == null || fragment.getActivity() == null) {
			return;
		}

		if (msg.what == MessageCodes.TO_OIL_CARD_CHARGE) { 
			if (response.success) {
				OilRechargeInfoVO vo = (OilRechargeInfoVO) response.data;
				Intent intent = new Intent(fragment.getActivity(),
						RefuelingCardPrepaidActivity.class);
				// The receiving activity has to read the extra under this key.
				intent.putExtra("RefuelingCardPrepaidOrder", vo);
				fragment.startActivity(intent);
			} else {
				AppUtil.showMessageDialog(fragment.getActivity(),
						response.data.toString());
			}
		}
		 // msg.what holds a single value, so at most one of the two blocks runs even without else.
		 if (msg.what == MessageCodes.QB_CHARGE) {
		 if (response.success) {
		 ChargeProductListVO vo = (ChargeProductListVO) response.data;
		 Intent intent = new Intent(fragment.getActivity(),
		 QPrepaidActivity.class);
		 intent.putExtra("QPrepaidOrder", vo);
		 fragment.startActivity(intent);
		 } else {
		 AppUtil.showMessageDialog(fragment.getActivity(),
		 response.data.toString());
		 }
		 }
	}

}
