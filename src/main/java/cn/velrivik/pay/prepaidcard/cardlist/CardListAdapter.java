/*
 * Binds prepaid card records to list rows that show the card number and available balance. Rows
 * are recycled through a CardItemViewHolder stored as the view tag. Tapping a row's checkbox runs
 * CardItemClickListener, which uses this adapter's package-private cards, fragment and transaction
 * fields.
 */
package cn.velrivik.pay.prepaidcard.cardlist;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.data.vo.SumpayCardInfoVO;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CardListAdapter extends BaseAdapter {

	/**
	 * CardItemClickListener reads this when a row is clicked.
	 */
	List<SumpayCardInfoVO> cards;

	private Set<Object> checkedKeys = new HashSet<Object>();
	private LayoutInflater inflater;

	// 以下属性为在点击商盟卡时所需要使用的属性
	FragmentManager fragmentManager;
	FragmentTransaction fragmentTransaction;
	Fragment fragment;

	public CardListAdapter(Activity activity, List<SumpayCardInfoVO> cards, Fragment fragment) {
		this.cards = cards;
		this.inflater = LayoutInflater.from(activity);
		this.fragment = fragment;
	}

	/**
	 * Only swaps the reference; getCount and getView read the new list on their next call.
	 */
	public void setCards(List<SumpayCardInfoVO> cards) {
		this.cards = cards;
	}

	@Override
	public int getCount() {
		return this.cards.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the card record.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CardItemViewHolder holder = null;
		View view = null;

		// 列表项缓存
		if ((convertView != null) && (convertView.getTag() instanceof CardItemViewHolder)) {
			view = convertView;
			holder = (CardItemViewHolder) view.getTag();
		} else {
			view = inflater.inflate(R.layout.fragment_acount_prepaid_shangmeng_card_list_item, null);
			holder = new CardItemViewHolder((CheckBox) view.findViewById(R.id.cardSlectedState),
					(TextView) view.findViewById(R.id.titleTv), (TextView) view.findViewById(R.id.priceTv));

			view.setTag(holder);
		}

		SumpayCardInfoVO cardInfo = cards.get(position);
		holder.titleView.setText(cardInfo.getCardNo());
		// The balance value is followed by " 元".
		holder.priceView.setText(cardInfo.getAvBalance() + " 元");
		// A new listener on each bind captures this position, so a recycled row opens the card it
		// now shows.
		holder.checkBox.setOnClickListener(new CardItemClickListener(this, position));

		return view;
	}

}
