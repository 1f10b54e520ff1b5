/*
 * Holds one concession row's icon, name, rating bar and info views, so ConcessionsAdapter can
 * rebind a recycled row without looking them up again.
 */
package cn.velrivik.pay.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class ConcessionsViewHolder {
    protected ImageView icon;
    protected TextView nameText;
    protected RatingBar ratingBar;
    protected TextView infoText;

    public ConcessionsViewHolder(ImageView icon, TextView nameText, RatingBar ratingBar, TextView infoText) {
        this.icon = icon;
        this.nameText = nameText;
        this.ratingBar = ratingBar;
        this.infoText = infoText;
    }
}
