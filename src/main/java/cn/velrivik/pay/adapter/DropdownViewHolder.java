package cn.velrivik.pay.adapter;

import android.widget.TextView;

/**
 * Holds a dropdown row's text view.
 */
class DropdownViewHolder {
	protected TextView textView;
	
	public DropdownViewHolder(TextView textView){
		this.textView = textView;
	}
}
