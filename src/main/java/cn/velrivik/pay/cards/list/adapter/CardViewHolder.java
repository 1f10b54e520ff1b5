/*
 * Holds the title and balance text views of one card row so recycled rows skip repeated lookups.
 */
package cn.velrivik.pay.cards.list.adapter;

import android.widget.TextView;

/**
 * ListItem UI组件容器
 */
class CardViewHolder {

	protected TextView titleView;
	protected TextView priceView;

	public CardViewHolder(TextView titleView, TextView priceView) {
		this.titleView = titleView;
		this.priceView = priceView;
	}
}
