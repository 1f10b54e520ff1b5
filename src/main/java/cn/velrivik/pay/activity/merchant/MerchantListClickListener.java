/*
 * Routes clicks in MerchantListFragmentActivity by view id. Back closes the activity and the map
 * button opens the merchants map. Search restarts the list when a keyword is typed. The three
 * selector labels open their area, channel and order popups.
 */
package cn.velrivik.pay.activity.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.map.MerchantsMapFragmentActivity;

class MerchantListClickListener implements View.OnClickListener {
    final MerchantListFragmentActivity activity;

    MerchantListClickListener(final MerchantListFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {

        switch (v.getId()) {
        case R.id.backBtn:
            activity.finish();
            break;
        case R.id.showMapBtn:
            // The map opens only once at least one merchant is loaded, and it receives the whole
            // loaded list plus the city id.
            if (activity.merchants == null || activity.merchants.size() == 0) {
                break;
            }
            Intent intent = new Intent(activity, MerchantsMapFragmentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("merchantInfos", activity.merchants);
            bundle.putString("cityId", activity.cityId);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            break;

        case R.id.searchBtn:
            // An empty keyword puts an error on the field and focuses it instead of searching.
            if (0 == activity.keywordEdit.getText().length()) {
                activity.keywordEdit.setError("请输入关键字！");
                activity.keywordEdit.requestFocus();
            } else {
                activity.resetList();
            }

            break;

        case R.id.areaSelectTxt:
            activity.showAreaPopup(v);
            break;
        case R.id.channelSelectTxt:
            activity.showChannelPopup(v);
            break;
        case R.id.orderSelectTxt:
            activity.showOrderPopup(v);
            break;

        default:
            break;
        }

    }

}
