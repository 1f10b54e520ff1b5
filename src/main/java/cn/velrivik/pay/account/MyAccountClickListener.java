/*
 * One listener shared by every tappable view on the My Account screen, dispatching on the view id.
 * Four ids push a new page into contentFrameLayout, each added to the back stack under the same
 * name as its tag, so Back returns to the account screen. The other four call into
 * MyAccountFragment, which opens a dialog, starts an activity or sends a network request. Unknown
 * ids fall through to default and do nothing.
 */
package cn.velrivik.pay.account;

import android.view.View;

import cn.velrivik.pay.R;
import cn.velrivik.pay.bankcard.MyBankCardFragment;
import cn.velrivik.pay.cards.list.CardListFragment;
import cn.velrivik.pay.password.manage.PasswordManagerListFragment;
import cn.velrivik.pay.ui.transfer.TransferEditFragment;

class MyAccountClickListener implements View.OnClickListener {

	final MyAccountFragment fragment;

	MyAccountClickListener(MyAccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.operationBtn:
			fragment.showLogoutDialog();
			break;
		case R.id.transactionRecordTv:
			fragment.openTransactionRecord();
			break;
		case R.id.shangmengCardTv:
			// Each navigation case overwrites the fragment's shared fragmentTransaction field with
			// a fresh transaction, because a committed transaction cannot be reused.
			fragment.fragmentTransaction = fragment.fragmentManager
					.beginTransaction();
			CardListFragment cardListFragment = new CardListFragment();
			fragment.fragmentTransaction.replace(R.id.contentFrameLayout,
					cardListFragment, "SumpayCard");
			fragment.fragmentTransaction.addToBackStack("SumpayCard");
			fragment.fragmentTransaction.commit();
			break;
		case R.id.bankCardTv:
			fragment.fragmentTransaction = fragment.fragmentManager
					.beginTransaction();
			MyBankCardFragment myBankCardFragment = new MyBankCardFragment();
			fragment.fragmentTransaction.replace(R.id.contentFrameLayout,
					myBankCardFragment, "MyBank");
			fragment.fragmentTransaction.addToBackStack("MyBank");
			fragment.fragmentTransaction.commit();
			break;
		case R.id.passwordManagerTv:
			fragment.fragmentTransaction = fragment.fragmentManager
					.beginTransaction();
			PasswordManagerListFragment passwordManagerListFragment = new PasswordManagerListFragment();
			fragment.fragmentTransaction.replace(R.id.contentFrameLayout,
					passwordManagerListFragment, "PasswordManager");
			fragment.fragmentTransaction.addToBackStack("PasswordManager");
			fragment.fragmentTransaction.commit();
			break;
		// The prepaid page opens only after the account-status reply, which AccountStateHandler
		// handles.
		case R.id.prepaidBtn: {

			fragment.checkAccountState();
		}
			break;
		case R.id.outBtn:

			// Which withdraw page opens depends on the bank query reply that OutQueryHandler
			// handles.
			fragment.queryOutBank();
			break;
		case R.id.transferBtn:
			fragment.fragmentTransaction = fragment.fragmentManager
					.beginTransaction();
			TransferEditFragment transferEditFragment = new TransferEditFragment();
			fragment.fragmentTransaction.replace(R.id.contentFrameLayout,
					transferEditFragment, "transfor");
			fragment.fragmentTransaction.addToBackStack("transfor");
			fragment.fragmentTransaction.commit();

			break;

		default:
			break;
		}

	}

}
