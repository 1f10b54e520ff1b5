/*
 * Fills the order detail screen from the reply to the detail request that
 * TransactionInfoFragmentActivity sends in onCreate. After super.handleMessage it reads the
 * inherited response. It stores the OrderDetail in the activity's orderInfo and writes each field
 * into the activity's package-visible views. When the reply is not a success, nothing on the
 * screen changes.
 */
package cn.velrivik.pay.activity.transactionrecord;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.vo.OrderDetail;

import java.text.ParseException;

class OrderDetailHandler extends BaseHandler {

	public OrderDetailHandler(Activity activity) {
		super(activity);
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		TransactionInfoFragmentActivity activity=(TransactionInfoFragmentActivity)activityRef.get();
		// The activity is held weakly and may be gone by the time the reply arrives; then the
		// result is dropped.
		if (activity == null) {
			return;
		}

		if (msg.what == MessageCodes.ORDER_DETAIL) {
			if (response.success) {
				// Kept on the activity because onPreviousClick hands this object to the payment
				// screen.
				activity.orderInfo = (OrderDetail) response.data;
				String orderStatus=activity.orderInfo.getOrderStatus();
				activity.merchantNameView
						.setText(activity.orderInfo.getProductName());
				activity.orderMoneyView.setText(activity.orderInfo
						.getOrderAmount() + "元");
				activity.transactionStateView.setText(activity.orderInfo.getOrderStatus());
				activity.tradersView
						.setText(activity.orderInfo.getRcvCstName());
				// The server time is parsed with the compact pattern yyyyMMddHHmmss and shown with
				// dashes and colons; if parsing fails, only the time view keeps its old text and
				// the remaining fields are still filled.
				try {
					activity.orderTimeView
							.setText(activity.displayDateFormat
									.format(activity.compactDateFormat
											.parse(activity.orderInfo
													.getCreatetime())));
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
				activity.orderNumberView.setText(activity.orderInfo
						.getOrderId());
				// Pay and cancel buttons appear only for the exact status text 未支付; any other
				// status, including null, hides both.
				if ("未支付".equals(orderStatus)) {
					activity.nowPayButton.setVisibility(View.VISIBLE);
					activity.backoutButton.setVisibility(View.VISIBLE);
				} else {
					activity.nowPayButton.setVisibility(View.GONE);
					activity.backoutButton.setVisibility(View.GONE);
				}
			}
		}
		
	}

}
