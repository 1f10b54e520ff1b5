package cn.velrivik.pay.activity.merchant;

import android.app.Activity;
import android.os.Message;

import cn.velrivik.pay.R;
import cn.velrivik.pay.response.HttpRequest;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.util.AppUtil;

/**
 * Updates the favorite button and flag on MerchantInfoFragmentActivity after a cancel request.
 */
class CancelFavoriteHandler extends BaseHandler {

    public CancelFavoriteHandler(Activity activity) {
        super(activity);
    }

    /**
     * 取消收藏反馈:<br>
     * 根据取消成功和失败进行相应的处理
     * 
     */
    @Override
    public void handleMessage(Message msg) {

        // msg.obj is cast to HttpRequest before msg.what is checked, so any message must carry an
        // HttpRequest.
        response = (HttpRequest) msg.obj;

        if (MessageCodes.CANCEL_FAVORITE == msg.what) {
            MerchantInfoFragmentActivity activity = (MerchantInfoFragmentActivity) activityRef.get();
            // The activity is held weakly and may be gone by the time the reply arrives; then the
            // result is dropped.
            if (activity == null) {
                return;
            }

            if (response.success) {
                activity.favoriteButton.setBackgroundResource(R.drawable.favorite_btn);
                activity.favorited = false;

                AppUtil.showMessageDialog(activityRef.get(), "取消成功！");
            } else {
                // A failed cancel leaves the merchant marked as favorited.
                activity.favorited = true;
                AppUtil.showMessageDialog(activityRef.get(), "取消失败！");
            }
        }

    }
}
