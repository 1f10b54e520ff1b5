/*
 * Applies asynchronous card API replies to CardListFragment, branching on the message code: card
 * list, delete result, and card transaction detail. BaseHandler's handleMessage runs first and
 * fills response, whose success flag chooses between updating the fragment and showing
 * response.data as an error message. After a successful delete a confirmation dialog appears, and
 * its button reloads the list through DeleteConfirmListener.
 */
package cn.velrivik.pay.cards.list;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.vo.CardListVO;
import cn.velrivik.pay.data.vo.CardTransListVO;
import cn.velrivik.pay.util.AppUtil;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;

class CardQueryHandler extends BaseHandler {
	public CardQueryHandler(Fragment fragment) {
		super(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		CardListFragment fragment = (CardListFragment) fragmentRef.get();
		// The fragment is held weakly and may be gone or detached by now; then the reply is dropped.
		if (fragment == null || fragment.getActivity() == null) {
			return;
		}
		if (msg.what == MessageCodes.MY_SMCARD) {
			if (response.success) {
				CardListVO cardListVO = (CardListVO) response.data;
				// An empty list only switches to the no-card hint; old rows stay in cards and the
				// adapter while the list view is hidden.
				if (cardListVO.getCards().size() > 0) {
					fragment.noCardHint.setVisibility(View.GONE);
					fragment.listView.setVisibility(View.VISIBLE);
					// Clearing and refilling the same list instance keeps it shared with the
					// adapter; removeAll given the list itself empties it.
					fragment.cards.removeAll(fragment.cards);
					fragment.cards.addAll(cardListVO.getCards());
					// setCards passes the same list back, so notifyDataSetChanged is what actually
					// redraws the rows.
					fragment.cardAdapter.setCards(fragment.cards);
					fragment.cardAdapter.notifyDataSetChanged();
				} else {
					fragment.noCardHint.setVisibility(View.VISIBLE);
					fragment.listView.setVisibility(View.GONE);
				}
			} else {
				AppUtil.showMessageDialog(fragment.getActivity(),
						response.data.toString());
			}
		} else if (msg.what == MessageCodes.DEL_SMCARD) {
			if (response.success) {

				final ThreeButtonDialog dialog = new ThreeButtonDialog(
						fragment.getActivity(), null);
				dialog.show();

				dialog.getTitleView().setText("提示");
				dialog.getContentView().setText("删除成功！");
				dialog.revealPreviousButton().setText("确定");
				dialog.revealPreviousButton().setOnClickListener(
								new DeleteConfirmListener(this, dialog,
										fragment));
			} else {
				AppUtil.showMessageDialog(fragment.getActivity(),
						response.data.toString());
			}
		} else if (msg.what == MessageCodes.CARD_DETAIL_QUERY) {
			if (response.success) {
				CardTransListVO transListVO = (CardTransListVO) response.data;
				// The transactions are only stored on the fragment; no view is refreshed here.
				fragment.transInfoList = transListVO.getCardTransInfoList();
			} else {
				AppUtil.showMessageDialog(fragment.getActivity(),
						response.data.toString());
			}
		}
	}

}
