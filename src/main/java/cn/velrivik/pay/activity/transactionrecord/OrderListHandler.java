/*
 * Applies one page of the order list reply to TransactionRecordFragmentActivity. Each successful
 * page is appended to the activity's orders list, which backs the adapter, so pages accumulate.
 * The total row count in the reply decides when paging stops, and the empty view, list and footer
 * are switched after every page.
 */
package cn.velrivik.pay.activity.transactionrecord;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.vo.OrderListVO;

class OrderListHandler extends BaseHandler {

	public OrderListHandler(Activity activity) {
		super(activity);
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		TransactionRecordFragmentActivity activity=(TransactionRecordFragmentActivity)activityRef.get();

		if (msg.what == MessageCodes.ORDER_LIST) {
			if (response.success) {
				OrderListVO orderList = (OrderListVO) response.data;
				activity.totalRecords = Integer.parseInt(orderList.getTotalRows());
				activity.orders.addAll(orderList.getOrder());

				// The empty view shows only when no orders have been loaded across all pages so
				// far.
				if (activity.orders == null || activity.orders.size() == 0) {
					TransactionRecordFragmentActivity.emptyView.setVisibility(View.VISIBLE);
					activity.listView.setVisibility(View.GONE);
				} else {
					TransactionRecordFragmentActivity.emptyView.setVisibility(View.GONE);
					activity.listView.setVisibility(View.VISIBLE);
					activity.adapter.notifyDataSetChanged();
				}
				// The footer shows "load more" again for the next page.
				activity.loadMoreText.setVisibility(View.VISIBLE);
				activity.progressBar.setVisibility(View.GONE);
				// With 23 total rows and pages of 10, the third page brings the count to 23, so
				// the footer is removed and no further load is offered.
				if (activity.orders.size() >= activity.totalRecords) {
					if (activity.listView.getFooterViewsCount() > 0) {
						activity.listView.removeFooterView(activity.moreItemView);
					}
				}
			}
		}
		
	}

}
