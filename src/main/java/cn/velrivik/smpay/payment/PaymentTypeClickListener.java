/*
 * Routes clicks on PaymentTypeFragment's views by their tag, either opening the card picker, going
 * back, or submitting through submitPayment.
 */
package cn.velrivik.smpay.payment;

import android.content.Intent;
import android.view.View;

import cn.velrivik.pay.util.Logger;
import cn.velrivik.smpay.activity.cards.CardsSelectActivity;

class PaymentTypeClickListener implements View.OnClickListener {

	final PaymentTypeFragment fragment;

	PaymentTypeClickListener(PaymentTypeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Logger.logInfo("点击 ,tag is : " + v.getTag());
		if ("selectPayType".equals(v.getTag())) {
			fragment.balanceCheckBox.setChecked(false);
			Intent intent = new Intent(fragment.getActivity(),
					CardsSelectActivity.class);

			// Request code 5240 is the one onActivityResult in the fragment checks for the
			// returned cards.
			fragment.startActivityForResult(intent, 5240);
		} else if ("back".equals(v.getTag())) {
			fragment.getActivity().onBackPressed();
		} else if ("confirm".equals(v.getTag())) {
			fragment.submitPayment();
		} else if ("reSelected".equals(v.getTag())) {
			Logger.logError("reSelected");
			Intent intent = new Intent(fragment.getActivity(),
					CardsSelectActivity.class);
			// The current selection is passed as "cards" only when it is non-empty; selectPayType
			// instead clears the balance box and starts the picker with no selection.
			if (fragment.selectedCards != null
					&& fragment.selectedCards.size() > 0) {
				intent.putParcelableArrayListExtra("cards", fragment.selectedCards);
			}
			fragment.startActivityForResult(intent, 5240);
		}
	}

}
