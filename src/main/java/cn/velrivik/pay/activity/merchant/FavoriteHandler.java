/*
 * Handles the reply to an add-favorite request for MerchantInfoFragmentActivity. On success it
 * shows a dialog, switches the favorite button to its favorited image and sets the favorited flag.
 * On failure it shows a message chosen by the result code. Unlike the BaseHandler subclasses, it
 * keeps its own weak reference to the activity and reads the reply from msg.obj itself.
 */
package cn.velrivik.pay.activity.merchant;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cn.velrivik.pay.R;
import cn.velrivik.pay.response.HttpRequest;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.util.AppUtil;

import java.lang.ref.WeakReference;

class FavoriteHandler extends Handler {
    /**
     * Held weakly so that a pending reply does not keep a closed activity in memory.
     */
    protected WeakReference<Activity> activityRef;

    public FavoriteHandler(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }

    protected HttpRequest response;

    /**
     * 收藏反馈:<br>
     * 根据收藏成功和失败进行相应的处理
     * 
     */
    @Override
    public void handleMessage(Message msg) {

        response = (HttpRequest) msg.obj;

        if (MessageCodes.MERCHANT_ITEM == msg.what) {

            MerchantInfoFragmentActivity activity = (MerchantInfoFragmentActivity) activityRef.get();
            // The activity is held weakly and may be gone by the time the reply arrives; then the
            // result is dropped.
            if (activity == null) {
                return;
            }

            if (response.success) {
                AppUtil.showMessageDialog(activityRef.get(), "收藏成功！");
                activity.favoriteButton.setBackgroundResource(R.drawable.favorited_btn);
                activity.favorited = true;
            } else {
                // Result code "1" means the merchant is already favorited and "2" that the
                // favorites are full; any other code gets a generic failure message. On every
                // failure the favorited flag is left unchanged.
                if ("1".equals(response.resultCode))
                    AppUtil.showMessageDialog(activityRef.get(), "已收藏，不能重复收藏！");
                else if ("2".equals(response.resultCode))
                    AppUtil.showMessageDialog(activityRef.get(), "优惠收藏已满，不能收藏！");
                else {
                    AppUtil.showMessageDialog(activityRef.get(), "优惠收藏失败！");
                }

            }
        }

    }
}
