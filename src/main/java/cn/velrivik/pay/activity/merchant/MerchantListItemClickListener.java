/*
 * Handles item taps for MerchantListFragmentActivity, dispatching on the tapped list's tag. The
 * area, channel and order popup lists share one pattern: a new choice stores its index, updates
 * its label and restarts the list, and the shared popup is then dismissed. On the merchants list,
 * the footer row loads the next page and any other row opens MerchantInfoFragmentActivity with
 * that merchant.
 */
package cn.velrivik.pay.activity.merchant;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.data.vo.MerchantItemVO;
import cn.velrivik.pay.util.Logger;

class MerchantListItemClickListener implements AdapterView.OnItemClickListener {
    final MerchantListFragmentActivity activity;

    MerchantListItemClickListener(final MerchantListFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        Logger.logDebug("tag is :" + parent.getTag());

        if ("area".equals(parent.getTag())) {

            // Re-choosing the current area only closes the popup; the list reloads only on a
            // change.
            if (activity.areaIndex != position) {
                activity.areaIndex = position;
                // The popup rows must keep the order of activity.areas, because position indexes
                // it directly.
                activity.areaSelectView.setText(activity.areas.get(position).getBusinessName());
                activity.resetList();
            }
            activity.popupWindow.dismiss();
        } else if ("channel".equals(parent.getTag())) {

            if (activity.channelIndex != position) {
                activity.channelIndex = position;
                activity.channelSelectView.setText(activity.channels.get(position).getChannnelName());
                activity.resetList();
            }

            activity.popupWindow.dismiss();

        } else if ("order".equals(parent.getTag())) {
            if (activity.orderIndex != position) {
                activity.orderIndex = position;
                // The order label is read from the orders array at the tapped position, so the
                // popup must list that array in order.
                activity.orderSelectView.setText(activity.getResources().getStringArray(R.array.orders)[position]);
                activity.resetList();
            }

            activity.popupWindow.dismiss();

        } else if ("merchants".equals(parent.getTag()) && position >= activity.merchants.size()) {
            // The footer row ("加载更多") loads the next page.
            activity.moreClicked(view);
        } else if ("merchants".equals(parent.getTag())) {
            Intent intent = new Intent(activity, MerchantInfoFragmentActivity.class);
            // The position maps straight to activity.merchants.
            MerchantItemVO merchant = activity.merchants.get(position);
            intent.putExtra("merchantInfo", merchant);
            activity.startActivity(intent);
        }
    }
}
