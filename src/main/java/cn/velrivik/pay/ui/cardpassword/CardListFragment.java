/*
 * Lists the logged-in user's cards so one can be chosen. Once the activity exists it binds a
 * CardListAdapter to the cards list and asks PayApi for the cards. CardListHandler later refills
 * that list and switches between the list and the empty hint. Fields are package-private because
 * CardItemClickListener and CardListHandler read and write them directly.
 */
package cn.velrivik.pay.ui.cardpassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.request.SessionRequest;
import cn.velrivik.pay.data.vo.SumpayCardInfoVO;
import cn.velrivik.pay.fragment.BaseFragment;
import cn.velrivik.pay.ui.cardpassword.adapter.CardListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡列表界面。
 */
public class CardListFragment extends BaseFragment {
    /**已选择的卡号。*/
    String selectedCardNo;
    /**已选择的卡余额。*/
    String selectedBalance;

    ListView listView;
    /** 卡列表。*/
    List<SumpayCardInfoVO> cards = new ArrayList<SumpayCardInfoVO>();

    LinearLayout emptyHint;
    
    CardListAdapter cardAdapter;
    
    /**
     * Optional; CardItemClickListener checks it for null before reporting a selection.
     */
    CardSelectCallback selectCallback;

	/**
	 * Set this before the fragment is shown, as PasswordChangeFragment does right after creating
	 * it.
	 */
	public void setSelectCallback(CardSelectCallback selectCallback) {
		this.selectCallback = selectCallback;
	}

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.fragment_acount_prepaid_shangmeng_card_list, null);
	}

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        emptyHint = (LinearLayout)getView().findViewById(R.id.no_card_hint);
        listView = (ListView)getView().findViewById(R.id.lisview);
        // The adapter gets the same list object the handler later empties and refills, so
        // notifying the adapter is enough to show new cards.
        cardAdapter = new CardListAdapter(this.getActivity(), cards);
        listView.setAdapter(cardAdapter);
        listView.setOnItemClickListener(itemClickListener);
        loadCards();
    }
    
    /**
     * 加载卡列表。
     */
    private void loadCards() {
    	SumpayApplication app = (SumpayApplication)getActivity().getApplication();
        // The session request uses the logged-in user's customer number and login token, so
        // getUserVo() must return a user here.
        SessionRequest sessionRequest = new SessionRequest(app.getUserVo().getCstNo(),app.getUserVo().getLoginToken());        
        PayApi api = new PayApi();
        api.getMySmcard(new CardListHandler(this), sessionRequest,getActivity());
    }
    
    /**列表事件监听器。*/
    private AdapterView.OnItemClickListener itemClickListener = new CardItemClickListener(this);
}
