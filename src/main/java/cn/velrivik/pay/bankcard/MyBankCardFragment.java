/*
 * Shows the customer's bound bank cards and lets one be removed. Each resume sends a card query,
 * and MyBankCardHandler writes its reply into the list fields here. A long press stores the chosen
 * card in selectedBankId and selectedCardNo and shows a confirm dialog. Confirming sends an unbind
 * request, and its success triggers a fresh query. The add button swaps in BindCardFragment on the
 * back stack.
 */
package cn.velrivik.pay.bankcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import cn.velrivik.pay.R;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.bankcard.adapter.BankCardAdapter;
import cn.velrivik.pay.data.request.BankCardRequest;
import cn.velrivik.pay.data.request.CustomerRequest;
import cn.velrivik.pay.data.vo.BankCard;
import cn.velrivik.pay.fragment.BaseFragment;
import cn.velrivik.pay.widget.dialog.DialogCallback;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户绑定的银行卡列表
 */
public class MyBankCardFragment extends BaseFragment implements
		android.view.View.OnClickListener, DialogCallback {

	/**
	 * Shown in place of the list when the query returns no cards; the handler switches the two
	 * views' visibility.
	 */
	LinearLayout emptyLayout;

	BankCardAdapter bankAdapter;
	ListView bankListView;
	/**
	 * Filled in place by MyBankCardHandler; the adapter holds this same list, so changing it
	 * changes what the list shows.
	 */
	List<BankCard> bankCards = new ArrayList<BankCard>();


	private RadioGroup radioGroup;

	/**
	 * Set by the long-press listener just before the dialog opens and read by unbindBankCard, so
	 * both must be filled before the dialog is shown.
	 */
	String selectedBankId;
	String selectedCardNo;

	private ThreeButtonDialog confirmDialog;

	private AdapterView.OnItemLongClickListener itemLongClickListener = new BankItemLongClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(
				R.layout.fragment_prepaird_my_bank_list, null);
	}

	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The bottom tab bar belongs to the host activity, so it is looked up there and hidden
		// while this screen is shown.
		radioGroup = (RadioGroup) getActivity().findViewById(
				R.id.bottomRadioGroup);
		radioGroup.setVisibility(View.GONE);

		emptyLayout = (LinearLayout) getView().findViewById(R.id.emptyLayout);
		bankListView = (ListView) getView().findViewById(R.id.bankListView);
		// The adapter starts without a card list, so it reports zero rows until a successful query
		// hands it bankCards.
		bankAdapter = new BankCardAdapter(getActivity());
		bankListView.setAdapter(bankAdapter);
		bankListView.setOnItemLongClickListener(itemLongClickListener);
		getView().findViewById(R.id.addBankBtn).setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Querying here rather than once at creation reloads the list each time the screen
		// returns, for example when coming back from BindCardFragment.
		queryBankCards();
	}

	final void showDeleteDialog() {
		// The dialog is shown first and its title, message and buttons are filled through its
		// getters afterwards. The previous button confirms and the next button cancels.
		confirmDialog = new ThreeButtonDialog(getActivity(), this);
		confirmDialog.show();
		confirmDialog.getTitleView().setText("提示");
		confirmDialog.getContentView().setText("您确定要删除该银行卡吗？");
		confirmDialog.revealPreviousButton().setText("确定");
		confirmDialog.revealNextButton().setText("取消");

	}

	/**
	 * query all bank cards
	 */
	final void queryBankCards() {
		SumpayApplication app = (SumpayApplication) getActivity().getApplication();
		// The request carries the customer number and login token of the application's current
		// user.
		CustomerRequest customer = new CustomerRequest(app.getUserVo().getCstNo(),app.getUserVo().getLoginToken());
		PayApi api = new PayApi();
		api.sumpayMyBankAccQuery(new MyBankCardHandler(this), customer, getActivity());
	}

	private void unbindBankCard(){
		SumpayApplication app = (SumpayApplication) getActivity().getApplication();
		// The unbind request uses the selection stored by the long-press listener, together with
		// the user's token and customer number.
		BankCardRequest card = new BankCardRequest(app.getUserVo().getLoginToken(),app.getUserVo().getCstNo(),selectedBankId, selectedCardNo);
		PayApi api =  new PayApi();
		api.delBankAcc(new MyBankCardHandler(this), card, getActivity());

	}



	@Override
	public void onClick(View view) {
		switch ((view.getId())) {
		case R.id.addBankBtn:
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.contentFrameLayout,
					new BindCardFragment(),
					"AddBank");
			// Adding to the back stack lets Back return to this list, and onResume then queries
			// again.
			fragmentTransaction.addToBackStack("AddBank");
			fragmentTransaction.commit();
			break;

		default:
			break;
		}

	}

	@Override
	public void onPreviousClick(ThreeButtonDialog dialog) {
		// The dialog is closed and cleared before the unbind request is sent with the stored
		// selection.
		if (confirmDialog != null && confirmDialog.isShowing()) {
			confirmDialog.dismiss();
			confirmDialog = null;
		}
		unbindBankCard();
	}

	@Override
	public void onMiddleClick(ThreeButtonDialog dialog) {
	}


	/**
	 * Cancelling leaves the selection and the list as they are.
	 */
	@Override
	public void onNextClick(ThreeButtonDialog dialog) {
	}
	
	
}
