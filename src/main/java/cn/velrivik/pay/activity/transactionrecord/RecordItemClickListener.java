/*
 * Opens the detail screen for a tapped order row, or hands a footer tap to moreClicked; with 10
 * orders loaded, the footer is position 10.
 */
package cn.velrivik.pay.activity.transactionrecord;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RecordItemClickListener implements AdapterView.OnItemClickListener {
	
	final TransactionRecordFragmentActivity activity;

	RecordItemClickListener(TransactionRecordFragmentActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The footer sits after all rows: a tap on it loads the next page.
		if (position >= activity.orders.size()) {
			activity.moreClicked(view);
			return;
		}
		// The OrderSummary travels under the key orderDetail, which
		// TransactionInfoFragmentActivity reads in onCreate; the request code lets the list react
		// on return.
		Intent intent = new Intent(activity,
				TransactionInfoFragmentActivity.class);
		intent.putExtra("orderDetail", activity.orders.get(position));
		activity.startActivityForResult(intent,
				activity.requestCode);
	}

}
