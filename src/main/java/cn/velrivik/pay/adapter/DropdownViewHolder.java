package cn.velrivik.pay.adapter;

import android.widget.TextView;

/**
 * Holds a dropdown row's text view and the adapter that made it.
 */
class DropdownViewHolder {
    final DropdownAdapter adapter;
	protected TextView textView;
	
	public DropdownViewHolder(DropdownAdapter adapter, TextView textView){
	    this.adapter = adapter;
		this.textView = textView;
	}
}
