/*
 * Holds the four text views of one transaction row, so that getView in TransactionRecordAdapter
 * can find them again through the row's tag when the row is reused.
 */
package cn.velrivik.pay.fragment.wallet.record.transaction.adapter;

import android.widget.TextView;

class RecordViewHolder {
    final TransactionRecordAdapter adapter;
    
    protected TextView titleView;
    protected TextView priceView;
    protected TextView dateView;
    protected TextView stateView;
    
    public RecordViewHolder(TransactionRecordAdapter adapter, TextView title, TextView price, TextView date, TextView state) {
        this.adapter = adapter;
        titleView = title;
        priceView = price;
        dateView = date;
        stateView = state;
    }
}
