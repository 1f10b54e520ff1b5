/*
 * Shows the signed-in customer's cards in a list, hides the host activity's bottom radio group,
 * and offers add, password change, transaction history and delete actions. The fragment owns
 * shared state that its package-private listeners and CardQueryHandler read and write directly:
 * the card list, the selected card number and balance, and the more dialog. Cards are fetched on
 * every resume, and CardQueryHandler applies the reply, switching between the list and the no-card
 * hint.
 */
package cn.velrivik.pay.cards.list;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.velrivik.pay.R;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.cards.list.adapter.CardListAdapter;
import cn.velrivik.pay.data.request.CustomerCardBindRequest;
import cn.velrivik.pay.data.request.SessionRequest;
import cn.velrivik.pay.data.vo.CardTransVO;
import cn.velrivik.pay.data.vo.SumpayCardInfoVO;
import cn.velrivik.pay.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡管理
 */
public class CardListFragment extends BaseFragment {
	private RadioGroup bottomRadioGroup;
	LinearLayout noCardHint;
	private Button addBankButton;

	ListView listView;
	CardListAdapter cardAdapter;
	/**
	 * Created once in the constructor and handed to the adapter; CardQueryHandler refills this
	 * same instance in place so the adapter keeps seeing it.
	 */
	List<SumpayCardInfoVO> cards;
	List<CardTransVO> transInfoList;
	/**
	 * Selected card, set by CardItemClickListener before the dialog opens and read by deleteCard
	 * and the dialog buttons.
	 */
	String cardNo;
	String avBalance;
	private String loginToken;
	private String cstNo;

	private AdapterView.OnItemClickListener itemClickListener = new CardItemClickListener(
			this);
	private View.OnClickListener clickListener = new CardListClickListener(this);

	/**
	 * Replaced on each showMoreDialog call; the listeners dismiss whichever instance is current.
	 */
	Dialog moreDialog;
	private SumpayApplication app;

	/** 构造方法 */
	public CardListFragment() {
		cards = new ArrayList<SumpayCardInfoVO>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null root means the layout's own root layout parameters are not
		// applied.
		return inflater.inflate(
				R.layout.fragment_acount_shangmengcard_list, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		app = (SumpayApplication) getActivity().getApplication();

		bottomRadioGroup = (RadioGroup) getActivity().findViewById(
				R.id.bottomRadioGroup);
		// The bottom radio group belongs to the host activity, so it is looked up in the activity
		// rather than in this fragment's view.
		bottomRadioGroup.setVisibility(View.GONE);

		addBankButton = (Button) getView().findViewById(R.id.addBankBtn);
		addBankButton.setOnClickListener(clickListener);

		noCardHint = (LinearLayout) getView().findViewById(R.id.no_card_hint);
		listView = (ListView) getView().findViewById(R.id.lisview);

		cardAdapter = new CardListAdapter(getActivity(), cards);
		listView.setAdapter(cardAdapter);
		listView.setOnItemClickListener(itemClickListener);
		if (cards == null) {
			loadCards();
		}

	}

	/**
	 * 显示更多操作对话框
	 */
	final void showMoreDialog() {
		View layout = LayoutInflater.from(getActivity()).inflate(
				R.layout.shangmeng_card_manager_more, null);
		moreDialog = new Dialog(getActivity(), R.style.SumpayDialog);
		moreDialog.setContentView(layout);
		// The dialog is shown before its buttons get listeners; setContentView already built the
		// layout, so the lookups below still find them.
		moreDialog.show();
		RadioButton passwordRb = (RadioButton) layout.findViewById(R.id.passw);
		RadioButton detailRb = (RadioButton) layout.findViewById(R.id.detail);
		RadioButton deleteRb = (RadioButton) layout.findViewById(R.id.delete);

		passwordRb.setOnClickListener(clickListener);
		detailRb.setOnClickListener(clickListener);
		deleteRb.setOnClickListener(clickListener);
	}

	/**
	 * 删除卡
	 */
	final void deleteCard() {

		// Credentials are read fresh from the application's user object at delete time and kept in
		// fields.
		loginToken = app.getUserVo().getLoginToken();
		cstNo = app.getUserVo().getCstNo();
		CustomerCardBindRequest request = new CustomerCardBindRequest(
				loginToken, cstNo, cardNo);
		// The reply is handled in the DEL_SMCARD branch of CardQueryHandler.
		new PayApi().smpayDelSmcard(new CardQueryHandler(this), getActivity(),
				request);
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume follows onActivityCreated, so this is where the first fetch happens as well as
		// every refresh on return.
		loadCards();
	}

	/**
	 * 加载已有卡并显示
	 */
	final void loadCards() {
		SumpayApplication app = (SumpayApplication) getActivity()
				.getApplication();
		// Argument order here is customer number then login token, the reverse of the delete
		// request's first two arguments.
		SessionRequest request = new SessionRequest(app.getUserVo().getCstNo(),
				app.getUserVo().getLoginToken());
		new PayApi().getMySmcard(new CardQueryHandler(this), request,
				getActivity());
	}

}
