/*
 * Shows a card balance result for a card number. The BalanceInfo comes in the starting Intent's
 * "balanceInfo" extra. The balance is printed with a yuan suffix, and the back button finishes the
 * screen.
 */
package cn.velrivik.pay.activity.cardmanage.balance;

import android.os.Bundle;
import android.widget.TextView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.BaseFragmentActivity;
import cn.velrivik.pay.data.vo.BalanceInfo;
import cn.velrivik.pay.navigation.NavigationView;

/**
 * 一卡通余额查询结果页面
 */
public class BalanceFragmentActivity extends BaseFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_balance);

		showBalanceInfo();
	}

	private void showBalanceInfo() {
		NavigationView navigationView=(NavigationView) findViewById(R.id.navigationView);
		navigationView.getGoBackBtn().setOnClickListener(finishListener);

		// A BalanceInfo under "balanceInfo" is a precondition; BalanceQueryHandler supplies it,
		// and without it info is null when the next lines read it.
		BalanceInfo info = (BalanceInfo) getIntent().getSerializableExtra(
				"balanceInfo");

		TextView textView = (TextView) findViewById(R.id.cardNoTxt);
		textView.setText(info.getCardNo());

		textView = (TextView) findViewById(R.id.balanceTxt);
		// String concatenation, so a balance of 12.5 shows as "12.5 元".
		textView.setText(info.getBalance() + " 元");

	}

}
