/*
 * Lists the user's cards, lets the user tick some, and returns the ticked ones to the caller.
 * Cards chosen earlier arrive in the "cards" intent extra. After the views are bound, loadCards
 * requests the card list, and CardsSelectHandler refills the shared cards list and pre-ticks
 * matches. The add button opens AddCardActivity with request code 327, and confirm returns the
 * ticked cards under "cards" with result 6232.
 */
package cn.velrivik.smpay.activity.cards;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.velrivik.pay.R;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.request.SessionRequest;
import cn.velrivik.pay.data.vo.SumpayCardInfoVO;
import cn.velrivik.smpay.activity.BaseActivity;
import cn.velrivik.smpay.activity.cards.add.AddCardActivity;
import cn.velrivik.smpay.activity.cards.adapter.CardsAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 卡片选择列表
 */
public class CardsSelectActivity extends BaseActivity {

    /**
     * 卡片列表控件
     */
    private ListView cardsListView;
    LinearLayout noneCardsLayout;

    RelativeLayout cardsLayout;

    /**
     * This list is shared by reference with the adapter, and CardsSelectHandler refills it in
     * place.
     */
    List<SumpayCardInfoVO> cards = new ArrayList<SumpayCardInfoVO>();

    CardsAdapter cardsAdapter;

    /**
     * May be null when the caller passed no "cards" extra; the handler checks for that before use.
     */
    ArrayList<SumpayCardInfoVO> selectedCards;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smpay_cards_select);

        /**
         * 获得已经选中的卡列表
         */
        selectedCards = getIntent().getParcelableArrayListExtra("cards");
        // Must run before loadCards, because the reply handler writes into the views and adapter
        // bound here.
        initNavigation();

        loadCards();
    }

    @Override
    protected void initNavigation() {
        super.initNavigation();
        noneCardsLayout = (LinearLayout) findViewById(R.id.noneCardsLinearLayout);
        cardsLayout = (RelativeLayout) findViewById(R.id.cardsRelativeLayout);
        cardsListView = (ListView) findViewById(R.id.cardsListView);
        cardsAdapter = new CardsAdapter(this, cards);
        cardsListView.setAdapter(cardsAdapter);
    }

    /**
     * 重新加载卡列表；
     */
    private void loadCards() {
        SumpayApplication application = (SumpayApplication) getApplication();
        // Requires a logged-in user: getUserVo() is dereferenced without a null check.
        SessionRequest session = new SessionRequest(application.getUserVo()
                .getCstNo(), application.getUserVo().getLoginToken());

        new PayApi().getMySmcard(new CardsSelectHandler(this), session, this);
    }

    /**
     * 点击事件；
     */
    public void clickListener(View view) {

        if ("add".equals(view.getTag())) {// 添加信用卡
            Intent intent = new Intent(this, AddCardActivity.class);
            startActivityForResult(intent, 327);

        } else if("confirm".equals(view.getTag())){//点击确定
            Set<Object> checkedPositions = cardsAdapter.getCheckedPositions();
            ArrayList<SumpayCardInfoVO> checkedCards = new ArrayList<SumpayCardInfoVO>();
            // Positions are stored as strings, so each is parsed back, and entries at or beyond
            // the current list size are skipped. A HashSet keeps no order, so the returned cards
            // need not follow list order.
            for (Object object : checkedPositions) {
                int position = Integer.parseInt(object.toString());
                if(cards.size()>position){
                    checkedCards.add(cards.get(position));
                }
            }
            // 设置返回数据
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("cards", checkedCards);
            setResult(6232, intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 添加卡回调
        if (327 == requestCode) {
            // 0 is also the code Android reports when the child finishes without setting a result,
            // so that case reloads too. 800000 is passed straight up to this screen's caller.
            if (resultCode == 0) {// 添加信用卡成功
                loadCards();
            } else if (800000 == resultCode) {
                setResult(800000);
                finish();
            }
        }

    }

}
