/*
 * Holds a card row's bank name and card number views, so the adapter can refill a recycled row
 * without looking them up again.
 */
package cn.velrivik.pay.bankcard.adapter;

import android.widget.TextView;

class BankCardViewHolder {
    protected TextView titleView;
    protected TextView cardNoView;

    public BankCardViewHolder(TextView titleView, TextView cardNoView) {
        this.titleView = titleView;
        this.cardNoView = cardNoView;
    }
}
