/*
 * Applies the reply to the card-list request to CardListFragment. A successful MY_SMCARD reply
 * either replaces the cards with the returned ones and shows the list, or shows the empty hint
 * when none came back; failed replies change nothing.
 */
package cn.velrivik.pay.ui.cardpassword;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.vo.CardListVO;

/**
 * 卡列表消息机制处理器
 *
 */
class CardListHandler extends BaseHandler{

	public CardListHandler(Fragment frag) {
		super(frag);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);		
		CardListFragment fragment =(CardListFragment)this.fragmentRef.get();
		// The fragment is held weakly and may be gone or detached by now; then the reply is dropped.
		if (fragment == null || fragment.getActivity() == null) {
			return;
		}
		if(msg.what == MessageCodes.MY_SMCARD) {
			if(response.success) {
				CardListVO vo = (CardListVO)response.data;
				if(vo.getCards().size() > 0){
					fragment.emptyHint.setVisibility(View.GONE);
					fragment.listView.setVisibility(View.VISIBLE);
					// Removing the list from itself empties it, so a repeated load replaces the
					// cards rather than appending duplicates.
					fragment.cards.removeAll(fragment.cards);
					fragment.cards.addAll(vo.getCards());
					fragment.cardAdapter.setCards(fragment.cards);
					fragment.cardAdapter.notifyDataSetChanged();
				}else{
					fragment.emptyHint.setVisibility(View.VISIBLE);
					fragment.listView.setVisibility(View.GONE);
				}	
			}	
		}
    }

}
