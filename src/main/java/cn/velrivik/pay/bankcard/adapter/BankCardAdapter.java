/*
 * Supplies rows for the bound-card list, each showing the bank name and a masked card number. The
 * adapter reads from whatever list setBankCards last gave it and keeps no copy of its own. The
 * caller therefore refills that list and calls notifyDataSetChanged to update the rows.
 */
package cn.velrivik.pay.bankcard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.data.vo.BankCard;

import java.util.List;

public class BankCardAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<BankCard> bankCards;

	public BankCardAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void setBankCards(List<BankCard> cards) {
		bankCards = cards;
	}

	@Override
	public int getCount() {
		// Before setBankCards is called the list is null, and the adapter shows no rows.
		if (bankCards == null || bankCards.size() == 0) {
			return 0;
		}
		return bankCards.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BankCardViewHolder viewHolder;
		// A recycled row is reused only if its tag holds a view holder. Otherwise a new row is
		// inflated and its two text views are cached in a holder on the tag, so findViewById runs
		// once per row view.
		if (convertView != null && convertView.getTag() instanceof BankCardViewHolder) {

			viewHolder = (BankCardViewHolder) convertView.getTag();

		} else {
			convertView = inflater.inflate(R.layout.fragment_prepaird_my_bank_list_item, null);

			TextView title = (TextView) convertView.findViewById(R.id.titleTv);
			TextView cardNo = (TextView) convertView.findViewById(R.id.cardNo);

			viewHolder = new BankCardViewHolder(title, cardNo);
            convertView.setTag(viewHolder);

        }

        BankCard card = bankCards.get(position);
        viewHolder.titleView.setText(card.getBankName());
        String cardNo = card.getCardNo();
        // Only the last four characters are shown, after two stars: "6222020012345678" becomes
        // "**5678". A null or empty number, or one of four characters or fewer, shows as an empty
        // string.
        if (cardNo == null || "".equals(cardNo) || cardNo.length() <= 4) {
            cardNo = "";
        } else {
            cardNo = "**" + cardNo.substring(cardNo.length() - 4, cardNo.length());
        }
        viewHolder.cardNoView.setText(cardNo);

        return convertView;
    }

}
