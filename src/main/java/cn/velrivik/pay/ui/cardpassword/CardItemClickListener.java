/*
 * Handles a tap on a card row: flips the row's checkbox, copies that card's number and available
 * balance into the owning CardListFragment, pops the back stack to leave the list, then passes the
 * pair to the fragment's selection callback when one is set.
 */
package cn.velrivik.pay.ui.cardpassword;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import cn.velrivik.pay.R;

/**
 * 卡列表点击事件。
 */
class CardItemClickListener implements AdapterView.OnItemClickListener{
	final CardListFragment owner;
	
	CardItemClickListener(CardListFragment fragment) {
		this.owner = fragment;
	}

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CheckBox ch = ((CheckBox)view.findViewById(R.id.cardSlectedState));
        if(ch.isChecked()) {
            ch.setChecked(false);
        } else {
            ch.setChecked(true);
        }
        owner.selectedCardNo = owner.cards.get(position).getCardNo(); 
        owner.selectedBalance = owner.cards.get(position).getAvBalance();
        owner.fragmentManager.popBackStack();
        if(owner.selectCallback != null) {
    		owner.selectCallback.onCardSelected(owner.selectedCardNo, owner.selectedBalance);
    	}
    } 

}
