/*
 * Receives the nearby-merchant search result for MerchantSearchFragment and, on success, opens the
 * merchants map. The fragment is reached through the base handler's reference and skipped if it is
 * gone or detached. The map gets the merchant list together with the cityId and range that
 * searchNearbyMerchants set before the request. A failed response shows the response data as a
 * message dialog.
 */
package cn.velrivik.pay.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import cn.velrivik.pay.activity.map.MerchantsMapFragmentActivity;
import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.vo.MerchantItemVO;
import cn.velrivik.pay.data.vo.MerchantListVO;
import cn.velrivik.pay.util.AppUtil;

import java.util.ArrayList;

class NearbyMapHandler extends BaseHandler {

	public NearbyMapHandler(MerchantSearchFragment owner) {
		super(owner);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		MerchantSearchFragment owner = (MerchantSearchFragment) fragmentRef.get();
		// The response can arrive after the fragment is destroyed or detached; nothing is done
		// then.
		if (owner == null || owner.getActivity() == null) {
			return;
		}
		if (msg.what == MessageCodes.MERCHANTS) {
			if (response.success) {
				// The list is kept on the fragment and passed to the map as a parcelable array
				// list, so MerchantItemVO must be Parcelable.
				owner.merchants = (ArrayList<MerchantItemVO>) ((MerchantListVO) response.data).getMerchants();
				Intent mapIntent = new Intent(owner.getActivity(),
						MerchantsMapFragmentActivity.class);
				
				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList("merchantInfos", owner.merchants);
				bundle.putString("cityId", owner.cityId);
				bundle.putString("range", owner.range);
				mapIntent.putExtras(bundle);
				owner.startActivity(mapIntent);

			} else {
				AppUtil.showMessageDialog(owner.getActivity(), response.data
						.toString());
			}
		}
	}

}
