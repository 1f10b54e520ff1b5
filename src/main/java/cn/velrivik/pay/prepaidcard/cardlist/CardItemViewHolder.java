/*
 * Holds the checkbox, title and price views of one card list row, so getView can reuse them from a
 * recycled row's tag.
 */
package cn.velrivik.pay.prepaidcard.cardlist;

import android.widget.CheckBox;
import android.widget.TextView;

class CardItemViewHolder {
	protected CheckBox checkBox;
	protected TextView titleView;
	protected TextView priceView;

	public CardItemViewHolder(CheckBox checkBox, TextView titleView, TextView priceView) {
		this.checkBox = checkBox;
		this.titleView = titleView;
		this.priceView = priceView;
	}

}
