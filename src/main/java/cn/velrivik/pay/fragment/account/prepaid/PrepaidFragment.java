/*
 * Shows the account prepaid page. On creation it hides the host activity's bottom radio group and
 * listens for clicks on one text view. That click replaces the activity's content frame with a
 * RechargeCardFragment, using the transaction fields inherited from BaseFragment.
 */
package cn.velrivik.pay.fragment.account.prepaid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.fragment.BaseFragment;
import cn.velrivik.pay.prepaidcard.RechargeCardFragment;

/** 账户预充值主页。 */
public class PrepaidFragment extends BaseFragment implements View.OnClickListener {

	private RadioGroup bottomRadio;

	private TextView shangmengCardView;

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_acount_prepaid, null);
	}

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The bottom bar is looked up through the activity because it is not in this fragment's
		// layout.
		bottomRadio = (RadioGroup) getActivity().findViewById(R.id.bottomRadioGroup);

		bottomRadio.setVisibility(View.GONE);

		shangmengCardView = (TextView) getView().findViewById(R.id.shangmengCardTv);

		shangmengCardView.setOnClickListener(this);
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			//点击商盟卡
			case R.id.shangmengCardTv:
				fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.replace(R.id.contentFrameLayout, new RechargeCardFragment(), "SMCardPrepaird");
				// Adding to the back stack lets Back return to this page instead of leaving it.
				fragmentTransaction.addToBackStack("SMCardPrepaird");
				fragmentTransaction.commit();
				break;
		}
	}
}
