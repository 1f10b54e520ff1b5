/*
 * Holds the three views of one inflated card row, so a recycled row needs no new view lookups.
 */
package cn.velrivik.smpay.activity.cards.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * 数据载体；
 */
class ViewHolder {
	protected CheckBox checkBox;
    protected TextView cardNoText;
	protected TextView balanceText;

    public ViewHolder(CheckBox checkBox,TextView cardNoText,TextView balanceText){
    	this.checkBox=checkBox;
    	this.cardNoText=cardNoText;
    	this.balanceText=balanceText;
    }

}
