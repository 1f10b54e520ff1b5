/*
 * Fills the withdraw form from a tapped row in the card dropdown. It shows the bank name with a
 * masked number, stores the card number and id, and closes the popup.
 */
package cn.velrivik.pay.ui.withdraw.bankcard;

import android.view.View;
import android.widget.AdapterView;

 class CardSelectClickListener implements AdapterView.OnItemClickListener {

    final WithdrawFragment fragment;

    CardSelectClickListener(WithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Only a list tagged "OutBindBank" is handled; taps in any other list are ignored.
        if ("OutBindBank".equals(parent.getTag())) {
            String cashCardNo = fragment.cards.get(position).getCardNo();
            // Keeps the last four characters behind two stars, so bank "X" with card
            // "6222020012345678" shows as "X**5678".
            cashCardNo = "**"
                    + cashCardNo.substring(cashCardNo.length() - 4,
                    cashCardNo.length());
            fragment.bankCardEdit.setText(fragment.cards.get(position).getBankName()
                    + cashCardNo);
            fragment.cardNo = fragment.cards.get(position).getCardNo();
            fragment.cardId = fragment.cards.get(position).getCardID();
            fragment.popup.dismiss();
        }
    }

}
