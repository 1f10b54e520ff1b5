/*
 * Handles clicks for MerchantInfoListFragmentActivity: the back button closes the activity, and
 * any other view id is ignored.
 */
package cn.velrivik.pay.activity.merchant;

import android.view.View;

import cn.velrivik.pay.R;

class MerchantInfoListClickListener implements View.OnClickListener {
    final MerchantInfoListFragmentActivity activity;

    MerchantInfoListClickListener(final MerchantInfoListFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {

        switch (v.getId()) {
        case R.id.backBtn:

            activity.finish();

            break;

        default:
            break;
        }

    }

}
