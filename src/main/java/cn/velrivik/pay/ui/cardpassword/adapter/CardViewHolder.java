/*
 * Keeps one card row's checkbox, title and price views, so CardListAdapter can reuse a recycled
 * row without finding them again.
 */
package cn.velrivik.pay.ui.cardpassword.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * 卡视图容器。
 */
class CardViewHolder{
	
	public CardViewHolder(CheckBox checkBox, TextView title, TextView price) {
		this.checkBox = checkBox;
		this.titleView = title;
		this.priceView = price;
	}
	/**
	 * 卡标题
	 */
	protected TextView titleView;
	
	/**
	 * 卡价格
	 */
	protected TextView priceView;
	/**
	 * 选择框。
	 */
	protected CheckBox checkBox;
}
