/*
 * Handles the detail screen's buttons: back finishes the activity, while pay and cancel each open
 * a ThreeButtonDialog tagged through setFirstData. The activity is passed as the dialog's
 * callback, and its onPreviousClick reads that tag to choose between starting payment and sending
 * the cancel request.
 */
package cn.velrivik.pay.activity.transactionrecord;

import android.view.View;

import cn.velrivik.pay.R;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;

class TransactionInfoClickListener implements View.OnClickListener {

	final TransactionInfoFragmentActivity activity;
	
	TransactionInfoClickListener(TransactionInfoFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			activity.finish();
			break;
		case R.id.nowPayBtn:
			// 立即支付
			if (activity.pendingDialog == null) {
				final ThreeButtonDialog dialog = new ThreeButtonDialog(activity, activity);
				dialog.setOnCancelListener(new CancelLogListener(this));
				dialog.show();
				dialog.setFirstData("nowPayOrder");
				dialog.getTitleView().setText("提示");
				dialog.getContentView().setText("您确定要提交订单吗？");
				dialog.revealPreviousButton().setText("确定");
				dialog.revealNextButton().setText("取消");
			}
			break;
		case R.id.backoutOrderBtn:
			// 取消订单
			if (activity.pendingDialog == null) {
				final ThreeButtonDialog dialog = new ThreeButtonDialog(activity, activity);
				dialog.setOnCancelListener(new DismissCancelListener(this));
				dialog.show();
				// This tag must match the string that onPreviousClick compares, or confirming does
				// nothing.
				dialog.setFirstData("deleteOrder");
				dialog.getTitleView().setText("提示");
				dialog.getContentView().setText("您确定要取消订单吗？");
				dialog.revealPreviousButton().setText("确定");
				dialog.revealNextButton().setText("取消");
			}
			break;
		default:
			break;
		}
	}

}
