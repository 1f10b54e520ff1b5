/*
 * Opens MerchantInfoFragmentActivity when a row of the list tagged "merchants" is tapped in
 * MerchantInfoListFragmentActivity. The intent carries no extras, so the tapped position is not
 * passed on.
 */
package cn.velrivik.pay.activity.merchant;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.velrivik.pay.util.Logger;

class MerchantInfoListItemClickListener implements AdapterView.OnItemClickListener {
    final MerchantInfoListFragmentActivity activity;

    MerchantInfoListItemClickListener(final MerchantInfoListFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        Logger.logDebug("tag is :" + parent.getTag());

        // 点击商家后，进入商家详细信息界面
        if ("merchants".equals(parent.getTag())) {
            Intent intent = new Intent(activity, MerchantInfoFragmentActivity.class);
            activity.startActivity(intent);
        }
    }
}
