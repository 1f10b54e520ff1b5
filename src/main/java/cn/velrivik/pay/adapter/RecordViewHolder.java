/*
 * Holds the four text views of one transaction row and is stored as the row view's tag, so
 * recycled rows skip findViewById.
 */
package cn.velrivik.pay.adapter;

import android.widget.TextView;

class RecordViewHolder {
	protected TextView titleView;
	protected TextView priceView;
	protected TextView dateView;
	protected TextView stateView;

	public RecordViewHolder(TextView titleView, TextView priceView, TextView dateView, TextView stateView) {
		this.titleView = titleView;
		this.priceView = priceView;
		this.dateView = dateView;
		this.stateView = stateView;
	}
}
