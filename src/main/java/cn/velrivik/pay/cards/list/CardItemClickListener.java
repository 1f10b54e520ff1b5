/*
 * Handles a tap on a card row by copying that row's card number and available balance into the
 * owning CardListFragment, then opening its more-actions dialog.
 */
package cn.velrivik.pay.cards.list;

import android.view.View;
import android.widget.AdapterView;

import cn.velrivik.pay.data.vo.SumpayCardInfoVO;

class CardItemClickListener implements AdapterView.OnItemClickListener {

	final CardListFragment fragment;

	CardItemClickListener(CardListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes fragment.cards directly, so this relies on the list view showing
		// that same list with no header rows.
		fragment.cardNo = fragment.cards.get(position).getCardNo();
		fragment.avBalance = fragment.cards.get(position).getAvBalance();
		fragment.showMoreDialog();
	}
}
