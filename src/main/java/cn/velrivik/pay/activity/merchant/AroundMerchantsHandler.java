/*
 * Applies the reply to a merchant-list request to AroundMerchantsListFragmentActivity. On success
 * it stores the server's record total. It then either shows the empty view when that total is
 * zero, or appends the page's merchants and refreshes the adapter. Once all records are loaded it
 * drops the load-more footer. On failure it shows the server's message and steps currentPage back
 * by one.
 */
package cn.velrivik.pay.activity.merchant;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import cn.velrivik.pay.data.vo.MerchantListVO;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.util.AppUtil;

class AroundMerchantsHandler extends BaseHandler {

    public AroundMerchantsHandler(final Activity activity) {
        super(activity);
    }

    @Override
    public void handleMessage(final Message msg) {
        // This call must run first, because response is read below but never assigned in this
        // method.
        super.handleMessage(msg);

        AroundMerchantsListFragmentActivity activity = (AroundMerchantsListFragmentActivity) activityRef.get();
        // The activity is held weakly and may be gone by the time the reply arrives; then the
        // result is dropped.
        if (activity == null) {
            return;
        }

        if (msg.what == MessageCodes.MERCHANTS) {
            if (response.success) {
                MerchantListVO merchantListVO = (MerchantListVO) response.data;

                // totalRecords holds the server's total record count. A non-numeric
                // value makes parseInt throw.
                activity.totalRecords = Integer.parseInt(merchantListVO.getTotalRecord());

                if (0 == activity.totalRecords) {
                    activity.noneMerchantView.setVisibility(View.VISIBLE);
                } else {
                    activity.merchants.addAll(merchantListVO.getMerchants());
                    activity.adapter.notifyDataSetChanged();
                }

                // Example: with totalRecords 23 and 20 merchants loaded, the footer stays. After
                // the next page brings the count to 23, 23 >= 23 removes it. With zero records, 0
                // >= 0 removes it at once.
                if (activity.merchants.size() >= activity.totalRecords) {
                    if (activity.listView.getFooterViewsCount() > 0) {
                        activity.listView.removeFooterView(activity.moreItemView);
                    }
                }
            } else {
                AppUtil.showMessageDialog(activityRef.get(), response.data.toString());

                // Page 1 is never stepped back. For later pages the footer, if still attached,
                // goes back from the spinner to its load-more text.
                if (activity.currentPage > 1) {
                    activity.currentPage = activity.currentPage - 1;

                    if (1 == activity.listView.getFooterViewsCount()) {
                        activity.loadMoreText.setVisibility(View.VISIBLE);
                        activity.progressBar.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
