/*
 * Feeds card rows to the list in CardListFragment, showing each card's number and available
 * balance with a checkbox. Checked state is kept per card number in checkedItems rather than in
 * the row views, because rows are recycled between positions.
 */
package cn.velrivik.pay.ui.cardpassword.adapter;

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
 * 卡列表适配器。
 */
public class CardListAdapter extends BaseAdapter{
    private List<SumpayCardInfoVO> cards;
    
	private LayoutInflater inflater;

    /**
     * Numbers of the checked cards, so a recycled row shows the checkbox of its own card.
     */
    private Set<Object> checkedItems = new HashSet<Object>();
    
    public CardListAdapter( Activity activity, List<SumpayCardInfoVO> cards) {
        this.cards = cards;
        this.inflater = LayoutInflater.from(activity);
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
        // Returns the position itself, not the card; callers read cards from the list they own.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardViewHolder holder = null;
        // A recycled view is reused only if its tag is a CardViewHolder; otherwise a fresh row is
        // inflated and tagged.
        if(convertView == null || !(convertView.getTag() instanceof CardViewHolder)) {
        	convertView = inflater.inflate(R.layout.fragment_acount_prepaid_shangmeng_card_list_item, null);
            holder = new CardViewHolder(
            		(CheckBox)convertView.findViewById(R.id.cardSlectedState),
                    (TextView)convertView.findViewById(R.id.titleTv), 
                    (TextView)convertView.findViewById(R.id.priceTv));
            convertView.setTag(holder);
        } else {
            holder = (CardViewHolder)convertView.getTag();
        }
        final SumpayCardInfoVO card = cards.get(position);
        holder.titleView.setText(card.getCardNo());
        holder.priceView.setText(card.getAvBalance()+" 元");
        // The old listener is detached first, because otherwise setChecked would fire the listener
        // of the card this view last showed and change that card's entry in checkedItems.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(checkedItems.contains(card.getCardNo()));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // A tap handled by CardItemClickListener flips this checkbox too, so the card's
                // number is added here; equal card numbers share one entry.
                if (checked) {
                    checkedItems.add(card.getCardNo());
                } else {
                    checkedItems.remove(card.getCardNo());
                }
            }
        });
        return convertView;
    }
    
}
