/*
 * Closes the delete-success dialog and reloads the card list when its confirm button is tapped, so
 * the removed card disappears from view.
 */
package cn.velrivik.pay.cards.list;

import android.view.View;

import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;

class DeleteConfirmListener implements View.OnClickListener {

	final CardQueryHandler handler;
	private final ThreeButtonDialog dialog;
	private final CardListFragment fragment;

	DeleteConfirmListener(CardQueryHandler handler,
			final ThreeButtonDialog dialog, CardListFragment fragment) {
		this.handler = handler;
		this.dialog = dialog;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		fragment.loadCards();
	}
}
