/*
 * Second step of mobile top-up. It shows the number and a row of amount radio buttons built from
 * the AmountPlans that MobilePrepaidQueryHandler passes in, and lets the user submit a recharge.
 * NextStepClickListener works through package-visible fields: an amount click sets rechargeType,
 * amountSelected and moneyText from the matching RechargeAmount. The next button calls
 * submitRecharge only after an amount is chosen. The recharge reply goes to PaymentHandler.
 * onActivityResult then either pops back one screen or clears the stack to a fresh home page,
 * depending on the result code.
 */
package cn.velrivik.pay.e.mobileprepaid;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.HomepageActivity;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.request.MobileRechargeRequest;
import cn.velrivik.pay.data.vo.AmountPlans;
import cn.velrivik.pay.data.vo.CustomerVO;
import cn.velrivik.pay.data.vo.RechargeAmount;
import cn.velrivik.pay.fragment.BaseFragment;
import cn.velrivik.pay.home.HomeFragment;

import java.util.ArrayList;
import java.util.List;

public class MobilePrepaidNextFragment extends BaseFragment implements
		View.OnFocusChangeListener {

	private Button nextButton;

	private RadioGroup bottomGroup;

	private RadioGroup prepaidGroup;

	private SumpayApplication app;

	private CustomerVO userInfo;

	private Bundle args;

	private AmountPlans queryResult;

	private String mobile;

	private TextView mobileText;

	/**
	 * Shows the chosen plan's payment amount followed by unit.
	 */
	TextView moneyText;

	/**
	 * Plans in display order; each amount button's id is its index here, which
	 * NextStepClickListener uses to find the plan.
	 */
	List<RechargeAmount> amounts;

	private List<String> radioLabels;

	/**
	 * Stays false until an amount button is clicked; the next button checks it before submitting.
	 */
	boolean amountSelected;

	/**
	 * Recharge type of the selected plan, sent by submitRecharge.
	 */
	String rechargeType;

	String unit = "元";

	private View.OnClickListener clickListener = new NextStepClickListener(this);
	
	 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_mobile_prepaid_nextstep, null);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		app = (SumpayApplication) getActivity().getApplication();
		userInfo = app.getUserVo();

		bottomGroup = (RadioGroup) getActivity().findViewById(
				R.id.bottomRadioGroup);
		bottomGroup.setVisibility(View.GONE);

		prepaidGroup = (RadioGroup) getView()
				.findViewById(R.id.prepaidRadioGroup);
		nextButton = (Button) getView().findViewById(R.id.nextBtn);

		mobileText = (TextView) getView().findViewById(R.id.mobileNumber);

		moneyText = (TextView) getView().findViewById(R.id.money);

		nextButton.setOnClickListener(clickListener);

		args = getArguments();
		// Both values come from MobilePrepaidQueryHandler under the keys "mobile" and
		// "MobilePrepaidQueryVo".
		mobile = (String) args.get("mobile");
		queryResult = (AmountPlans) args.getSerializable("MobilePrepaidQueryVo");

		mobileText.setText(mobile);

		amounts = queryResult.getAmounts();
		// A null list leaves the group empty, so no amount can be chosen and the next button only
		// shows its toast.
		if (amounts != null) {
			for (int i = 0; i < amounts.size(); i++) {
				radioLabels = new ArrayList<String>();
				RadioButton amountButton = null;
				// The first button uses the left-edge layout, the last the right-edge layout and
				// the rest the normal one; with three plans that gives left, normal, right, and a
				// single plan gets the left layout.
				if (i == 0) {
					amountButton = (RadioButton) View
							.inflate(getActivity(), R.layout.radiobutton_left, null);

				} else if (i == amounts.size() - 1) {
					amountButton = (RadioButton) View
							.inflate(getActivity(), R.layout.radiobutton_right, null);
				} else {
					amountButton = (RadioButton) View
							.inflate(getActivity(), R.layout.radiobutton_nomal, null);
				}
				// Ids run 0 to n-1; NextStepClickListener switches on these small ids, which
				// differ from generated resource ids such as R.id.nextBtn.
				amountButton.setId(i);
				radioLabels.add("radio" + i);
				amountButton.setText(amounts.get(i).getRechargeAmount());
				// The amount buttons share the next button's listener, which separates them by id.
				amountButton.setOnClickListener(clickListener);
				prepaidGroup.addView(amountButton);
			}
		}
		
		mobileText.setOnFocusChangeListener(this);
	}

	final boolean getAmountSelected() {
		return amountSelected;
	}

	final void submitRecharge() {
		// Sends the login token, the number from the arguments and the chosen rechargeType;
		// PaymentHandler receives the reply.
		MobileRechargeRequest paymentRequestVo = new MobileRechargeRequest(
				userInfo.getLoginToken(),mobile,rechargeType);
		PayApi requestApi  = new PayApi();
		requestApi.phoneRecharge(new PaymentHandler(this),getActivity(), paymentRequestVo);
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		System.out.println(v.getId()
				+ "获得焦点！！！！！！！！！！！");
	}

	@Override 
	public void onActivityResult(int requestCode,int resultCode,Intent data) {
		
		// Only request code 38199 is handled: result 90000 pops one back-stack entry, while 10001
		// and 800000 rebuild the home screen.
		if(requestCode == 38199) {
			if(resultCode == 90000){
				fragmentManager.popBackStack();
			} else if (resultCode == 10001 || resultCode == 800000) {
				HomepageActivity activity = (HomepageActivity) getActivity();
				// Pops down to and including the entry whose id the activity stored, then puts a
				// new HomeFragment in the content frame.
				fragmentManager.  
				popBackStack(activity.getBackStackId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
				
				fragmentTransaction = fragmentManager.beginTransaction();
				Fragment homeFragment = new HomeFragment();
				fragmentTransaction.replace(R.id.contentFrameLayout,homeFragment, "homepage");
				fragmentTransaction.addToBackStack("homepage");
				// commit returns a back-stack entry id because addToBackStack was called; storing
				// it lets the next reset pop back to this entry.
				int id = fragmentTransaction.commit();
				activity.setBackStackId(id);
			}
		}
	}
}
