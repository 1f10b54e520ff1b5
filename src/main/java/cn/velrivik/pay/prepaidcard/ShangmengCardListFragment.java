/*
 * Lists the user's cards and opens the entry screen for a tapped one. On creation it binds a
 * CardListAdapter to the shared cards list and starts loadCards. CardListHandler later fills that
 * list, updates the adapter and shows either the list or the no-card hint. The view fields and
 * cards are package-visible for that handler, and a row tap reaches openCardInfo through
 * CardItemClickListener.
 */
package cn.velrivik.pay.prepaidcard;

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
import cn.velrivik.pay.prepaidcard.cardlist.CardListAdapter;

import java.util.ArrayList;
import java.util.List;

/** 商盟卡列表。 */
public class ShangmengCardListFragment extends BaseFragment {

	ListView listView;

	CardListAdapter adapter;

	LinearLayout noCardHint;

	/**
	 * The adapter and the handler both work on this one list instance, so it is cleared and
	 * refilled rather than replaced.
	 */
	List<SumpayCardInfoVO> cards = new ArrayList<SumpayCardInfoVO>();

	private AdapterView.OnItemClickListener itemClickListener = new CardItemClickListener(this);

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_acount_prepaid_shangmeng_card_list, null);
	}

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		listView = (ListView) getView().findViewById(R.id.lisview);
		noCardHint = (LinearLayout) getView().findViewById(R.id.no_card_hint);
		adapter = new CardListAdapter(getActivity(), cards, this);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);

		loadCards();
	}

	final void openCardInfo(int position) {
		fragmentTransaction = fragmentManager.beginTransaction();
		ShangmengCardInfoFragment shangmengCardInfo = new ShangmengCardInfoFragment();
		Bundle bd = new Bundle();
		// The position indexes cards, so the adapter must show the list in the same order. The
		// card number travels under "CardNo", which the info screen reads.
		bd.putString("CardNo", cards.get(position).getCardNo());
		shangmengCardInfo.setArguments(bd);
		fragmentTransaction.replace(R.id.contentFrameLayout, shangmengCardInfo, "BindSMCardPrepairdFragment");
		fragmentTransaction.addToBackStack("BindSMCardPrepairdFragment");
		fragmentTransaction.commit();
	}

	private void loadCards() {
		SumpayApplication application = (SumpayApplication) getActivity().getApplication();

		SessionRequest sessionRequest = new SessionRequest(application.getUserVo().getCstNo(),
				application.getUserVo().getLoginToken()
		);

		// The request carries the user's customer number and login token, and its reply goes to
		// CardListHandler.
		new PayApi().getMySmcard(new CardListHandler(this), sessionRequest, getActivity());
	}
}
