/*
 * Builds the rows of the card list, each with a checkbox, card number and balance, and records
 * which rows are ticked. Ticked rows live in checkedPositions as position strings such as "0" or
 * "2". CheckChangeListener updates the set on toggles, CardsSelectHandler seeds it, and the
 * activity reads it on confirm. Row views are recycled through ViewHolder tags.
 */
package cn.velrivik.smpay.activity.cards.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.data.vo.SumpayCardInfoVO;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 卡片列表的adapter；
 */
public class CardsAdapter extends BaseAdapter {

    /**
     * Keys must be String.valueOf(position). An Integer key would never match the string tags that
     * getView and the listener use.
     */
    Set<Object> checkedPositions = new HashSet<Object>();

    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CheckChangeListener(this);

    private List<SumpayCardInfoVO> cards;

    private LayoutInflater inflater;

    public CardsAdapter(Activity activity,List<SumpayCardInfoVO> cards) {
        this.cards=cards;
        inflater = LayoutInflater.from(activity);
    }

    public Set<Object> getCheckedPositions() {
        return checkedPositions;
    }

    public void setCards(List<SumpayCardInfoVO> cards) {
        this.cards = cards;
    }
    @Override
    public int getCount() {
        return cards.size();
    }
    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the card object.
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position,final View convertView,final  ViewGroup parent) {

        View cardView;
        ViewHolder holder;
        // A recycled view is reused only if it carries a ViewHolder tag. Otherwise a fresh row is
        // inflated and its holder is stored as the tag.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {

            cardView = convertView;
            holder = (ViewHolder) cardView.getTag();

        } else {

            cardView = inflater.inflate(R.layout.smpay_card_item, null);
            holder = new ViewHolder(
                    (CheckBox)cardView.findViewById(R.id.cardCheckbox),
                    (TextView)cardView.findViewById(R.id.cardNoTxt),
                    (TextView)cardView.findViewById(R.id.balanceTxt));
            cardView.setTag(holder);
        }

        SumpayCardInfoVO card = cards.get(position);
        holder.cardNoText.setText(card.getCardNo());
        // The available balance is shown followed by " 元".
        holder.balanceText.setText(card.getAvBalance() + " 元");
        // Setting the checked state can fire the listener left on a recycled checkbox, so the tag
        // is updated first: the listener then records this row's position, not the old one.
        holder.checkBox.setTag(""+position);
        if(checkedPositions.contains(String.valueOf(position))){
            holder.checkBox.setChecked(true);
        }else{
            holder.checkBox.setChecked(false);
        }
        // The listener is attached after setChecked, so on a freshly inflated row the initial
        // setChecked does not reach it.
        holder.checkBox.setOnCheckedChangeListener(checkedChangeListener);
        return cardView;
    }
}
