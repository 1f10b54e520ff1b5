/*
 * Dispatches clicks from the add-card button and the three more-dialog buttons of CardListFragment
 * by view id. Adding a card starts another activity for a result. Password change and transaction
 * record each replace the content frame with a new fragment that receives the selected card's
 * number, and push that change onto the back stack. Delete asks the fragment to send the removal
 * request. Every branch dismisses the more dialog when one exists.
 */
package cn.velrivik.pay.cards.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.velrivik.pay.R;
import cn.velrivik.pay.ui.cardpassword.PasswordChangeFragment;
import cn.velrivik.pay.ui.transactionrecord.TransactionRecordFragment;
import cn.velrivik.smpay.activity.cards.add.AddCardActivity;

class CardListClickListener implements View.OnClickListener {

	final CardListFragment fragment;

	CardListClickListener(CardListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addBankBtn:
			Intent intent = new Intent(fragment.getActivity(),
					AddCardActivity.class);
			// The card list reloads in the fragment's onResume, so returning from the add screen
			// refreshes it.
			fragment.startActivityForResult(intent, 327);
			if (fragment.moreDialog != null) {
				fragment.moreDialog.dismiss();
			}
			break;

		// cardNo and avBalance were set by CardItemClickListener before the dialog opened, so
		// these branches act on the tapped card.
		case R.id.passw:
			if (fragment.moreDialog != null) {
				fragment.moreDialog.dismiss();
			}
			fragment.fragmentTransaction = fragment.fragmentManager
					.beginTransaction();
			PasswordChangeFragment passwordChangeFragment = new PasswordChangeFragment();
			Bundle passwordArguments = new Bundle();
			passwordArguments.putString("cardID", fragment.cardNo);
			passwordArguments.putString("price", fragment.avBalance);
			passwordChangeFragment.setArguments(passwordArguments);
			fragment.fragmentTransaction.replace(R.id.contentFrameLayout,
					passwordChangeFragment, "PasswordChangeFragment");
			// Adding to the back stack lets Back return to the card list instead of leaving the
			// activity.
			fragment.fragmentTransaction.addToBackStack("PasswordChangeFragment");
			fragment.fragmentTransaction.commit();
			break;

		case R.id.detail:
			if (fragment.moreDialog != null) {
				fragment.moreDialog.dismiss();
			}
			fragment.fragmentTransaction = fragment.fragmentManager
					.beginTransaction();
			TransactionRecordFragment recordFragment = new TransactionRecordFragment();

			Bundle arguments = new Bundle();
			arguments.putString("cardID", fragment.cardNo);
			arguments.putBoolean("isBindedCard", true);
			recordFragment.setArguments(arguments);
			fragment.fragmentTransaction.replace(R.id.contentFrameLayout,
					recordFragment,
					"CardTransactionRecordListFragment");
			fragment.fragmentTransaction
					.addToBackStack("CardTransactionRecordListFragment");
			fragment.fragmentTransaction.commit();
			break;

		case R.id.delete:
			// Deletion runs asynchronously and its reply arrives in CardQueryHandler, which also
			// reloads the list after confirmation.
			fragment.deleteCard();
			if (fragment.moreDialog != null) {
				fragment.moreDialog.dismiss();
			}
			break;

		default:
			break;
		}
	}
}
