/*
 * Feeds an AdapterView with bank card rows and sends the unbind request for a chosen card. getView
 * recycles row views through a CardViewHolder kept in each row's tag, and shows the bank name with
 * a masked card number. unbindCard copies the user's login token and customer number, plus the
 * card's ID and number, into fields. requestUnbind then builds a BankAccountRequest from those
 * fields and hands the reply to UnbindHandler. The constructor stores the given fragment in a
 * static field, which UnbindHandler reads to reload the list after a successful unbind.
 */
package cn.velrivik.pay.bank.select;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.request.BankAccountRequest;
import cn.velrivik.pay.data.vo.BankCardVO;
import cn.velrivik.pay.ui.withdraw.bankcard.BankCardListFragment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BankCardAdapter extends BaseAdapter {
	private String cardNo;
	private List<BankCardVO> cards;
	private LayoutInflater inflater;
	private OnClickListener clickListener;
	private Set<Object> selectedCards = new HashSet<Object>();

	private SumpayApplication application;
	private String loginToken;
	private String cstNo;
	private String cardId;

	/**
	 * Static, so it holds the fragment passed to the most recently constructed adapter;
	 * UnbindHandler reads it from here rather than from an instance.
	 */
	static BankCardListFragment listFragment;

	Context context;

	public BankCardAdapter(Activity activity, List<BankCardVO> cards,
			BankCardListFragment listFragment) {
		this.clickListener = new CardClickListener(BankCardAdapter.this);
		this.cards = cards;
		this.inflater = LayoutInflater.from(activity);
		this.context = activity;
		this.listFragment = listFragment;
	}

	/**
	 * Replaces the backing list without calling notifyDataSetChanged, so the caller must do that
	 * for the rows to redraw.
	 */
	public void setCards(List<BankCardVO> cards) {
		this.cards = cards;
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	/**
	 * Returns the boxed position itself, not the BankCardVO at that position.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View reuseView, ViewGroup parent) {
		CardViewHolder holder;
		// A recycled view is reused only when its tag is a CardViewHolder; otherwise a fresh row
		// is inflated and given a new holder.
		if (reuseView != null && reuseView.getTag() instanceof CardViewHolder) {
			holder = (CardViewHolder) reuseView.getTag();
		} else {
			reuseView = inflater.inflate(
					R.layout.fragment_out_my_bank_list_item, null);

			CheckBox checkBox = (CheckBox) reuseView
					.findViewById(R.id.cardSlectedState);
			TextView bankName = (TextView) reuseView
					.findViewById(R.id.titleTv);
			TextView cardNo = (TextView) reuseView.findViewById(R.id.cardNo);

			holder = new CardViewHolder(checkBox, bankName, cardNo);
			reuseView.setTag(holder);
		}

		BankCardVO cardVO = cards.get(position);
		holder.titleView.setText(cardVO.getBankName());

		String fullNo = cardVO.getCardNo();

		// Keeps the last four characters, so 1234567890123456 shows as **3456; the number must
		// have at least four characters, or substring throws.
		String lastNo = fullNo.substring(fullNo.length() - 4, fullNo.length());
		String cardNo = "**" + lastNo;

		holder.cardNoView.setText(cardNo);

		return reuseView;
	}

	/**
	 * Reads the login token and customer number at call time and the card fields from position
	 * {@code position}, then sends the unbind request.
	 */
	void unbindCard(int position) {
		// The cast requires the stored context to be an Activity whose application is a
		// SumpayApplication.
		this.application = (SumpayApplication) ((Activity) context).getApplication();
		this.loginToken = application.getUserVo().getLoginToken();
		this.cstNo = application.getUserVo().getCstNo();
		this.cardId = cards.get(position).getCardID();
		this.cardNo = cards.get(position).getCardNo();
		requestUnbind();
	}
	
	// 解绑银行卡
		protected void requestUnbind() {
			BankAccountRequest request = new BankAccountRequest(loginToken,
					cstNo, cardId, cardNo);
			PayApi api = new PayApi();
			// requestUnbind relies on unbindCard having filled the four fields first; the reply
			// goes to a new UnbindHandler bound to the same Activity.
			api.bankAccDel(new UnbindHandler((Activity) context), context, request);
		}

}
