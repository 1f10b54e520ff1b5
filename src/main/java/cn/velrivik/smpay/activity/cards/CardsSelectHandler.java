/*
 * Handles the server reply to the card-list request made by CardsSelectActivity. Only MY_SMCARD
 * messages with a successful response are acted on; on failure the screen is left as it was. A
 * non-empty list shows the list layout, replaces the activity's cards, re-ticks cards the caller
 * had selected, and refreshes the adapter. An empty list shows the empty-state layout instead.
 */
package cn.velrivik.smpay.activity.cards;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.vo.CardListVO;
import cn.velrivik.pay.data.vo.SumpayCardInfoVO;
import cn.velrivik.pay.util.Logger;

class CardsSelectHandler extends BaseHandler {

    public CardsSelectHandler(Activity activity) {
        super(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // The activity is held weakly and may be gone by the time the reply arrives; then the
        // result is dropped.
        CardsSelectActivity activity = (CardsSelectActivity) activityRef.get();
        if (activity == null) {
            return;
        }

        if (msg.what == MessageCodes.MY_SMCARD) {

            if (response.success) {

                CardListVO cardList = (CardListVO) response.data;

                if (cardList.getCards().size() > 0) {
                    activity.noneCardsLayout.setVisibility(View.GONE);
                    activity.cardsLayout.setVisibility(View.VISIBLE);
                    // Calling removeAll with the list itself empties it while keeping the same
                    // instance that the adapter holds.
                    activity.cards.removeAll(activity.cards);
                    activity.cards.addAll(cardList.getCards());

                    if (null != activity.selectedCards && activity.selectedCards.size() > 0) {
                        for (SumpayCardInfoVO selectedCard : activity.selectedCards) {
                            // indexOf relies on SumpayCardInfoVO.equals, and a selected card with
                            // no match gives -1 and stays unticked. For example, a match at the
                            // third card gives 2, stored as "2" to match the string tags the
                            // adapter compares.
                            int index = cardList.getCards().indexOf(selectedCard);
                            Logger.logError("index is : " + index);
                            if (-1 != index) {
                                activity.cardsAdapter.getCheckedPositions().add(String.valueOf(index));
                            }
                        }
                    }
                    activity.cardsAdapter.setCards(activity.cards);
                    activity.cardsAdapter.notifyDataSetChanged();

                } else {
                    activity.noneCardsLayout.setVisibility(View.VISIBLE);
                    activity.cardsLayout.setVisibility(View.GONE);
                }
            }
        }
    }

}
