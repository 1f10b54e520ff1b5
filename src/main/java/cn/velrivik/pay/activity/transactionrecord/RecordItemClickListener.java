package cn.velrivik.pay.activity.transactionrecord;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the detail screen for the clicked summary and waits for its result to refresh or close the
 * list.
 */
class RecordItemClickListener implements AdapterView.OnItemClickListener {
	
	final TransactionRecordFragmentActivity activity;

	RecordItemClickListener(TransactionRecordFragmentActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity,
				TransactionInfoFragmentActivity.class);
		// position indexes orders directly; the footer sits after all rows, so a click on it would
		// fall past the list's end.
		intent.putExtra("orderDetail", activity.orders.get(position));
		activity.startActivityForResult(intent,
				activity.requestCode);
	}

}
