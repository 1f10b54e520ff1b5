/*
 * Holds the child views of one network list row, so a recycled row can be filled without looking
 * them up again.
 */
package cn.velrivik.pay.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a network row's child views in the row tag so recycled rows skip findViewById.
 */
class NetworkViewHolder {
	protected TextView nameText;
	protected TextView addrText;
	protected TextView telText;
	protected TextView zipcodeText;
	protected ImageView icon;
	protected ImageView icon2;
	protected Button callButton;
	protected Button mapButton;

	/**
	 * Several parameters share a type, so swapped TextViews or Buttons would still compile.
	 * Callers must follow this signature's order.
	 */
	public NetworkViewHolder(TextView nameText, TextView addrText, TextView telText, TextView zipcodeText,
			ImageView icon, ImageView icon2, Button callButton, Button mapButton) {
		this.nameText = nameText;
		this.addrText = addrText;
		this.telText = telText;
		this.zipcodeText = zipcodeText;
		this.icon = icon;
		this.icon2 = icon2;
		this.callButton = callButton;
		this.mapButton = mapButton;
	}
}
