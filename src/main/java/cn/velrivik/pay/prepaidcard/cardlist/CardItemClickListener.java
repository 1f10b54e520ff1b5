/*
 * Opens the detail screen for one card list row. On click it points the adapter's fragment manager
 * at the activity's support manager. It then passes the row's card number under "CardNo" to a new
 * ShangmengCardInfoFragment and replaces the content frame on the back stack.
 */
package cn.velrivik.pay.prepaidcard.cardlist;

import android.os.Bundle;
import android.view.View;

import cn.velrivik.pay.R;
import cn.velrivik.pay.prepaidcard.ShangmengCardInfoFragment;

class CardItemClickListener implements View.OnClickListener {

	private final int position;
	final CardListAdapter adapter;

	CardItemClickListener(CardListAdapter adapter, int pos) {
		this.adapter = adapter;
		this.position = pos;
	}

	@Override
	public void onClick(View v) {
		adapter.fragmentManager = adapter.fragment.getActivity().getSupportFragmentManager();
		adapter.fragmentTransaction = adapter.fragmentManager.beginTransaction();

		ShangmengCardInfoFragment cardInfoFragment = new ShangmengCardInfoFragment();

		Bundle bundle = new Bundle();
		// The position is looked up in adapter.cards at click time, so it indexes whatever list
		// setCards last gave.
		bundle.putString("CardNo", adapter.cards.get(position).getCardNo());
		cardInfoFragment.setArguments(bundle);

		adapter.fragmentTransaction.replace(R.id.contentFrameLayout, cardInfoFragment, "BindSMCardPrepairdFragment");

		adapter.fragmentTransaction.addToBackStack("BindSMCardPrepairdFragment");
		adapter.fragmentTransaction.commit();
	}
}
