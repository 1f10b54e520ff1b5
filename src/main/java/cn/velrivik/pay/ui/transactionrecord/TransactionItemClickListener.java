/*
 * Listens for taps on transaction rows and does nothing with them.
 */
package cn.velrivik.pay.ui.transactionrecord;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表项点击事件，当前不做任何处理。
 */
class TransactionItemClickListener implements AdapterView.OnItemClickListener{
	final TransactionRecordFragment owner;
	
	TransactionItemClickListener(TransactionRecordFragment fragment) {
		this.owner = fragment;
	}

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
