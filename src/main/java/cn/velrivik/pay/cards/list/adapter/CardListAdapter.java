/*
 * Supplies card rows to a ListView, each showing the card number and the available balance
 * followed by a yuan suffix. Rows are recycled through a CardViewHolder kept in the view tag. The
 * adapter reads the caller's list directly, so changes to that list show after
 * notifyDataSetChanged.
 */
package cn.velrivik.pay.cards.list.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.data.vo.SumpayCardInfoVO;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CardListAdapter extends BaseAdapter {

	private List<SumpayCardInfoVO> cards;
	private LayoutInflater inflater;

	private Set<Object> uniqueItems = new HashSet<Object>();

	public CardListAdapter(Activity activity, List<SumpayCardInfoVO> cards) {
		this.cards = cards;
		inflater = LayoutInflater.from(activity);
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
		// Returns the position rather than the card; callers that need the card index the list
		// themselves, as CardItemClickListener does.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		CardViewHolder holder = null;
		// A recycled view whose tag is not a CardViewHolder is treated like no view and a fresh
		// row is inflated.
		if (view == null || !(view.getTag() instanceof CardViewHolder)) {
			view = inflater
					.inflate(R.layout.fragment_acount_shangmengcard_list_item,
							null);
			holder = new CardViewHolder(
					(TextView) view.findViewById(R.id.titleTv),
					(TextView) view.findViewById(R.id.priceTv));
			view.setTag(holder);
		} else {
			holder = (CardViewHolder) view.getTag();
		}

		SumpayCardInfoVO card = cards.get(position);
		holder.titleView.setText(card.getCardNo());
		// For example, a balance of 100.00 displays as "100.00 元"; a null balance would display as
		// "null 元".
		holder.priceView.setText(card.getAvBalance() + " 元");

		return view;
	}

}
