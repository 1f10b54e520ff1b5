/*
 * Receives the reply to the card list request and fills ShangmengCardListFragment's list. Only a
 * successful MY_SMCARD message changes anything. A non-empty list replaces the fragment's cards
 * and shows the list, while an empty one shows the no-card hint instead.
 */
package cn.velrivik.pay.prepaidcard;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.vo.CardListVO;

class CardListHandler extends BaseHandler {

	public CardListHandler(Fragment fragment) {
		super(fragment);
	}

	@Override public void handleMessage(Message msg) {
		super.handleMessage(msg);
		ShangmengCardListFragment fragment = (ShangmengCardListFragment) fragmentRef.get();
		// The fragment is held weakly and may be gone or detached by now; then the reply is dropped.
		if (fragment == null || fragment.getActivity() == null) {
			return;
		}

		if (msg.what == MessageCodes.MY_SMCARD && response.success) {
			CardListVO cardListVO = (CardListVO) response.data;

			if (cardListVO.getCards().size() > 0) {
				fragment.listView.setVisibility(View.VISIBLE);
				// Calling removeAll with the list itself clears it, so a reload replaces the cards
				// rather than appending to them. The adapter is then given the same list and told
				// to redraw.
				fragment.cards.removeAll(fragment.cards);
				fragment.cards.addAll(cardListVO.getCards());
				fragment.adapter.setCards(fragment.cards);
				fragment.adapter.notifyDataSetChanged();
				fragment.noCardHint.setVisibility(View.GONE);
			} else {
				fragment.listView.setVisibility(View.GONE);
				fragment.noCardHint.setVisibility(View.VISIBLE);
			}
		}
	}
}
