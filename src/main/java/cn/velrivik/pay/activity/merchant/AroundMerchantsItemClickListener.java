/*
 * Handles item taps for AroundMerchantsListFragmentActivity and tells the lists apart by the
 * tapped list's tag: the distance popup list or the merchants list. A new distance choice stores
 * its index, relabels the operation button and restarts the list. A merchant row opens
 * MerchantInfoFragmentActivity with that merchant and the activity's city id.
 */
package cn.velrivik.pay.activity.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.data.vo.MerchantItemVO;
import cn.velrivik.pay.util.Logger;

class AroundMerchantsItemClickListener implements AdapterView.OnItemClickListener {
    final AroundMerchantsListFragmentActivity activity;

    AroundMerchantsItemClickListener(final AroundMerchantsListFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        Logger.logDebug("tag is :" + parent.getTag());

        if ("distance".equals(parent.getTag())) {
            // Tapping the distance already chosen only closes the popup, with no reload.
            if (activity.distanceIndex != position) {
                activity.distanceIndex = position;

                // The label is read from the nearDistance array at the tapped position, so the
                // popup rows must keep that array's order.
                activity.navigationBar.getOperationBtn().setText(activity.getResources().getStringArray(R.array.nearDistance)[position]);

                activity.resetList();
            }

            activity.distancePopup.dismiss();
        } else if ("merchants".equals(parent.getTag()) && position >= activity.merchants.size()) {
            // The footer row ("加载更多") loads the next page.
            activity.moreClicked(view);
        } else if ("merchants".equals(parent.getTag())) {
            Intent intent = new Intent(activity, MerchantInfoFragmentActivity.class);
            // position is used directly as the merchant index.
            MerchantItemVO merchant = activity.merchants.get(position);
            Bundle bundle = new Bundle();
            intent.putExtra("merchantInfo", merchant);
            bundle.putString("cityId", activity.cityId);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
