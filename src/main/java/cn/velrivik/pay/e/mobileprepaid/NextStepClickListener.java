/*
 * Handles clicks on the top-up amount screen. Ids 0 to 8 are the amount buttons, whose ids
 * MobilePrepaidNextFragment sets to their index in amounts. Each such click copies that plan's
 * recharge type into the fragment, marks an amount as chosen and shows the payment amount with the
 * unit. The next button submits the recharge only after some amount has been clicked; otherwise it
 * shows a toast.
 */
package cn.velrivik.pay.e.mobileprepaid;

import android.view.View;
import android.widget.Toast;

import cn.velrivik.pay.R;

/**
 * 监听器
 */
class NextStepClickListener implements View.OnClickListener {
	final MobilePrepaidNextFragment fragment;

	NextStepClickListener(MobilePrepaidNextFragment mobilePrepaidNextFragment) {
		fragment = mobilePrepaidNextFragment;
	}

	@Override
	public void onClick(View v) {
		// Case k reads amounts.get(k), so a button with id k relies on at least k+1 plans; only
		// ids up to 8 have cases, so a button with id 9 falls to default and selects nothing.
		switch (v.getId()) {
		case 0:
			fragment.rechargeType = fragment.amounts.get(0).getRechargeType();
			System.out.println("rechargeType========="
					+ fragment.rechargeType);
			fragment.amountSelected = true;
			// The payment amount is joined with unit as text, e.g. a payment amount of 29.9 shows
			// as "29.9元".
			fragment.moneyText.setText(fragment.amounts.get(0).getPaymentAmount() + fragment.unit);
			break;
		case 1:
			fragment.rechargeType = fragment.amounts.get(1).getRechargeType();
			System.out.println("rechargeType========="
					+ fragment.rechargeType);
			fragment.amountSelected = true;
			fragment.moneyText.setText(fragment.amounts.get(1).getPaymentAmount() + fragment.unit);
			break;
		case 2:
			fragment.rechargeType = fragment.amounts.get(2).getRechargeType();
			System.out.println("rechargeType========="
					+ fragment.rechargeType);
			fragment.amountSelected = true;
			fragment.moneyText.setText(fragment.amounts.get(2).getPaymentAmount()+ fragment.unit);
			break;
		case 3:
			fragment.rechargeType = fragment.amounts.get(3).getRechargeType();
			System.out.println("rechargeType========="
					+ fragment.rechargeType);
			fragment.amountSelected = true;
			fragment.moneyText.setText(fragment.amounts.get(3).getPaymentAmount()+ fragment.unit);
			break;
		case 4:
			fragment.rechargeType = fragment.amounts.get(4).getRechargeType();
			System.out.println("rechargeType========="
					+ fragment.rechargeType);
			fragment.amountSelected = true;
			fragment.moneyText.setText(fragment.amounts.get(4).getPaymentAmount()+ fragment.unit);
			break;
		case 5:
			fragment.rechargeType = fragment.amounts.get(5).getRechargeType();
			System.out.println("rechargeType========="
					+ fragment.rechargeType);
			fragment.amountSelected = true;
			fragment.moneyText.setText(fragment.amounts.get(5).getPaymentAmount()+ fragment.unit);
			break;
		case 6:
			fragment.rechargeType = fragment.amounts.get(6).getRechargeType();
			System.out.println("rechargeType========="
					+ fragment.rechargeType);
			fragment.amountSelected = true;
			fragment.moneyText.setText(fragment.amounts.get(6).getPaymentAmount()+ fragment.unit);
			break;
		case 7:
			fragment.rechargeType = fragment.amounts.get(7).getRechargeType();
			System.out.println("rechargeType========="
					+ fragment.rechargeType);
			fragment.amountSelected = true;
			fragment.moneyText.setText(fragment.amounts.get(7).getPaymentAmount()+ fragment.unit);
			break;
		case 8:
			fragment.rechargeType = fragment.amounts.get(8).getRechargeType();
			System.out.println("rechargeType========="
					+ fragment.rechargeType);
			fragment.amountSelected = true;
			fragment.moneyText.setText(fragment.amounts.get(8).getPaymentAmount()+ fragment.unit);
			break;
		// R.id.nextBtn is a generated resource id, far above 8, so it cannot collide with the
		// amount button ids.
		case R.id.nextBtn:
			// amountSelected stays true after the first amount click, so later clicks only change
			// which plan is sent.
			if (!fragment.getAmountSelected()) {
				Toast.makeText(fragment.getActivity(), "请选择充值金额！", Toast.LENGTH_SHORT)
						.show();
			} else {
				fragment.submitRecharge();
			}
		default:
			break;
		}
	}

}
