/*
 * Shows one card's number and balance from a BalanceInfo passed in the arguments under
 * "balanceInfo". It also hides the host activity's bottom radio group.
 */
package cn.velrivik.pay.prepaidcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.data.vo.BalanceInfo;
import cn.velrivik.pay.fragment.BaseFragment;

public class CardBalanceFragment extends BaseFragment {

	private RadioGroup bottomRadio;

	private TextView cardNoView;

	private TextView balanceView;

	private BalanceInfo balanceInfo;

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_acount_prepaid_shangmengcard_balance_query, null);
	}

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		bottomRadio = (RadioGroup) getActivity().findViewById(R.id.bottomRadioGroup);

		bottomRadio.setVisibility(View.GONE);

		// The arguments must hold a serializable BalanceInfo under this key before the fragment is
		// shown, because the cast and the setText calls below depend on it.
		balanceInfo = (BalanceInfo) getArguments().getSerializable("balanceInfo");

		cardNoView = (TextView) getView().findViewById(R.id.cardNo);
		balanceView = (TextView) getView().findViewById(R.id.balanceTxt);

		cardNoView.setText(balanceInfo.getCardNo());
		// The balance is shown as given with " 元" appended, so 12.50 reads "12.50 元".
		balanceView.setText(balanceInfo.getBalance() + " 元");
	}
}
