/*
 * Fills MerchantInfoFragmentActivity from a merchant-detail reply. On success it stores the detail
 * on the activity, loads the logo, and sets the name, address, rating and type. It then adds a
 * MerchantDetailFragment, given the detail and the activity's merchant item, into the content
 * frame and shows the info layout. On failure it shows a toast and closes the activity.
 */
package cn.velrivik.pay.activity.merchant;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.velrivik.pay.R;
import cn.velrivik.pay.data.vo.MerchantDetailVO;
import cn.velrivik.pay.e.merchant.MerchantDetailFragment;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.api.BaseHandler;

class MerchantInfoHandler extends BaseHandler {

    public MerchantInfoHandler(final Activity activity) {
        super(activity);
    }

    @Override
    public void handleMessage(final Message msg) {
        // This call must run before response is read, since this method does not assign it.
        super.handleMessage(msg);

        MerchantInfoFragmentActivity activity = (MerchantInfoFragmentActivity) activityRef.get();
        // The activity is held weakly and may be gone by the time the reply arrives; then the
        // result is dropped.
        if (activity == null) {
            return;
        }

        if (msg.what == MessageCodes.MERCHANT_DETAIL) {
            
            if (response.success) {
                activity.merchantDetail = (MerchantDetailVO) response.data;
                
                activity.imageLoader.loadImage(activity.merchantDetail.getMerchantIcon(), activity.logoView);
                activity.nameView.setText(activity.merchantDetail.getName());
                activity.addrView.setText(activity.merchantDetail.getAddr());
                // The score is parsed as a float and halved for the rating bar, so a score of 8
                // shows 4 stars. A non-numeric score makes parseFloat throw.
                activity.ratingBar.setRating(Float.parseFloat(activity.merchantDetail.getScore()) / 2);
                activity.typeView.setText(activity.merchantDetail.getMerchantType());
                MerchantDetailFragment merchantDetailFragment = new MerchantDetailFragment();
                merchantDetailFragment.setCallback(activity);
                Bundle bundle = new Bundle();
                bundle.putSerializable("merchantInfo", activity.merchantDetail);
                bundle.putParcelable("merchantItem", activity.merchant);
                merchantDetailFragment.setArguments(bundle);
                // The fragment goes on top of the content frame and onto the back stack under the
                // same tag, so Back pops it before leaving the activity.
                activity.fragmentTransaction = activity.fragmentManager.beginTransaction();
                activity.fragmentTransaction.add(R.id.contentFrameLayout, merchantDetailFragment, "merchantDetailInfo");
                activity.fragmentTransaction.addToBackStack("merchantDetailInfo");
                activity.fragmentTransaction.commit();
                activity.infoLayout.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(activity, "查询失败！", Toast.LENGTH_LONG).show();
                activity.finish();
            }
        }
    }
}
