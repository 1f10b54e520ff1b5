package cn.velrivik.pay.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Caches a merchant row's child views in the row tag so recycled rows skip findViewById.
 */
class MerchantViewHolder {
    /**
     * Fields are protected so the adapters in this package can reach them without getters.
     */
    protected ImageView icon;
    protected TextView nameText;
    protected RatingBar ratingBar;
    protected TextView infoText;
    protected TextView distanceText;

    /**
     * Arguments are taken in the same order as the fields.
     */
    public MerchantViewHolder(ImageView icon, TextView nameText, RatingBar ratingBar, TextView infoText,
            TextView distanceText) {
        this.icon = icon;
        this.nameText = nameText;
        this.ratingBar = ratingBar;
        this.infoText = infoText;
        this.distanceText = distanceText;
    }
}
