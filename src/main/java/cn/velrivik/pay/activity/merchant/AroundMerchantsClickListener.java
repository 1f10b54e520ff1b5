/*
 * Routes clicks from AroundMerchantsListFragmentActivity's views: the operation button opens the
 * distance popup anchored to that button, and any other view id is ignored.
 */
package cn.velrivik.pay.activity.merchant;

import android.view.View;

import cn.velrivik.pay.R;

class AroundMerchantsClickListener implements View.OnClickListener {
    final AroundMerchantsListFragmentActivity activity;

    AroundMerchantsClickListener(final AroundMerchantsListFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {

        switch (v.getId()) {
        case R.id.operationBtn:
            activity.showDistancePopup(v);
            break;
        default:
            break;
        }
    }
}
