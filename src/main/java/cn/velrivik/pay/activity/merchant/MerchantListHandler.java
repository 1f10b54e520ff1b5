package cn.velrivik.pay.activity.merchant;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.vo.MerchantListVO;
import cn.velrivik.pay.util.AppUtil;

/**
 * 商户搜索handler
 */

class MerchantListHandler extends BaseHandler {
	// 负责操作UI的
	public MerchantListHandler(Activity activity) {
		super(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The activity is held weakly and may be gone by the time the reply arrives; then the
		// result is dropped.
		MerchantListFragmentActivity act = (MerchantListFragmentActivity) activityRef
				.get();
		if (act == null) {
			return;
		}
		if (msg.what == MessageCodes.MERCHANTS) {
			if (response.success) {
				MerchantListVO merchantList = (MerchantListVO) response.data;
				// totalRecords holds the server's total record count; for example
				// a total of 45 means the footer stays until 45 merchants are held.
				act.totalRecords = Integer.parseInt(merchantList.getTotalRecord());
				if (act.totalRecords == 0) {
					act.noneMerchantView.setVisibility(View.VISIBLE);
				} else {
					act.merchants.addAll(merchantList.getMerchants());
					act.adapter.notifyDataSetChanged();
				}
				// refresh 'more' view
				if (act.merchants.size() >= act.totalRecords
						&& act.listView.getFooterViewsCount() > 0) {
					act.listView.removeFooterView(act.moreItemView);
				}
			} else {
				AppUtil.showMessageDialog(activityRef.get(),
						response.data.toString());
				if (act.currentPage > 1) {// reload merchant list failure, it
											// should decrease the current page
											// if needed
					act.currentPage = act.currentPage - 1;
					if (1 == act.listView.getFooterViewsCount()) {
						act.loadMoreText.setVisibility(View.VISIBLE);
						act.progressBar.setVisibility(View.GONE);
					}
				}
			}
		}
	}

}
