/*
 * Shows the card-service menu and opens the screen that matches the tapped item. clicked(View)
 * chooses a target class from the view id and starts it with an explicit Intent. The navigation
 * bar's back button finishes this activity through the inherited finishListener.
 */
package cn.velrivik.pay.activity.cardmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.BaseFragmentActivity;
import cn.velrivik.pay.activity.cardmanage.a.CardDetailSearchFragment;
import cn.velrivik.pay.activity.cardmanage.balance.BalanceQueryFragmentActivity;
import cn.velrivik.pay.activity.cardmanage.cardtransfer.CardTransferActivity;
import cn.velrivik.pay.activity.cardmanage.passwdmodify.card.CardPwdModifyFragmentActivity;
import cn.velrivik.pay.navigation.NavigationView;

/**
 * 一卡通功能菜单页面
 */
public class CardManageMenuFragmentActivity extends BaseFragmentActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_manage_menu);
		NavigationView navigationView=(NavigationView) findViewById(R.id.navigationView);
		navigationView.getGoBackBtn().setOnClickListener(finishListener);
	}

	/**
	 * Has the public void method(View) shape that a layout's android:onClick attribute needs. Each
	 * case starts the chosen screen and leaves this menu on the stack.
	 */
	public void clicked(View v) {
		Intent intent=null;
		switch (v.getId()) {
		case R.id.balanceQueryMenu:	// 余额查询
			intent = new Intent(CardManageMenuFragmentActivity.this,BalanceQueryFragmentActivity.class);
			startActivity(intent);
			break;
		case R.id.card_detail_search://交易明细查询
			intent = new Intent(CardManageMenuFragmentActivity.this,CardDetailSearchFragment.class);
			startActivity(intent);
			break;	
		case R.id.cards_transfer://一卡通转账
			intent = new Intent(CardManageMenuFragmentActivity.this,CardTransferActivity.class);
			startActivity(intent);
			break;
		// Any view id not matched above opens the password-change screen, not only that menu item,
		// so a new menu entry needs its own case.
		default://修改查询密码
			intent = new Intent(CardManageMenuFragmentActivity.this,CardPwdModifyFragmentActivity.class);
			startActivity(intent);
			break;
		}
	}
	
}
