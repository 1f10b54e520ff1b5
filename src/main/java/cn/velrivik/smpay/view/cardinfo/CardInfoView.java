/*
 * A LinearLayout that inflates the card-info layout into itself and shows the given card number,
 * with getCardNoTxt exposing that text view for later changes.
 */
package cn.velrivik.smpay.view.cardinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velrivik.pay.R;

/**
 * 绑定的卡片信息视图
 */
public class CardInfoView extends LinearLayout {
    private TextView cardNoTxt;

    public TextView getCardNoTxt() {
        return cardNoTxt;
    }

    public CardInfoView(Context context,String cardNo) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children to this view, which is why the
        // findViewById below finds cardNoTxt.
        inflater.inflate(R.layout.smpay_card_info, this);

        cardNoTxt=(TextView)findViewById(R.id.cardNoTxt);
        cardNoTxt.setText(cardNo);

    }


}
