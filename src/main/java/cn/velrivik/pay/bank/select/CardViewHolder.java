/*
 * Holds the three child views of one card row, so getView reaches them through the row's tag
 * instead of looking them up again.
 */
package cn.velrivik.pay.bank.select;

import android.widget.CheckBox;
import android.widget.TextView;

class CardViewHolder {
	protected CheckBox checkBox;
	protected TextView titleView;
	protected TextView cardNoView;

	public CardViewHolder( CheckBox checkBox, TextView titleView, TextView cardNoView) {
		this.checkBox = checkBox;
		this.titleView = titleView;
		this.cardNoView = cardNoView;
	}
}
