/*
 * Hosts four pages (convenience, account, card and merchant) in one content frame, switched by
 * four radio buttons, with a back button that closes the activity. onCreate looks up the views,
 * sends every click to onClick and, on a fresh start, adds the convenience page. Each later radio
 * click swaps a new fragment instance into the frame through the inherited fragmentManager and
 * fragmentTransaction fields.
 */
package cn.velrivik.pay.activity.used;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.BaseFragmentActivity;
import cn.velrivik.pay.ui.account.AccountManagerFragment;
import cn.velrivik.pay.ui.account.CardManagerFragment;
import cn.velrivik.pay.ui.account.ConvenienceFragment;
import cn.velrivik.pay.ui.account.MerchantsFragment;

/**
 * @describe 列举所有应用
 */
public class AllApplicationListActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	/**
	 * Tab selectors: the tab switching comes only from their click handling in onClick, not from
	 * any checked-change listener.
	 */
	RadioButton conveniencePeopleRadio;
	RadioButton accountManageRadio;
	RadioButton shangMCardManageRadio;
	RadioButton merchantsSearchRadio;

	FrameLayout contentFrame;
	private Button backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_application_list);
		conveniencePeopleRadio = (RadioButton) this
				.findViewById(R.id.conveniencePeople);
		accountManageRadio = (RadioButton) this
				.findViewById(R.id.accountManage);
		shangMCardManageRadio = (RadioButton) this
				.findViewById(R.id.shangMCardManage);
		merchantsSearchRadio = (RadioButton) this
				.findViewById(R.id.merchantsSearch);
		contentFrame = (FrameLayout) this
				.findViewById(R.id.contentFrameLayout);

		backButton = (Button) findViewById(R.id.backBtn);

		conveniencePeopleRadio.setOnClickListener(this);
		accountManageRadio.setOnClickListener(this);
		shangMCardManageRadio.setOnClickListener(this);
		merchantsSearchRadio.setOnClickListener(this);
		backButton.setOnClickListener(this);

		// A recreated activity gets its pages back from the fragment manager.
		if (savedInstanceState != null) {
			return;
		}
		// Only a fresh start reaches here, so the frame holds no fragment yet and add is used
		// rather than replace.
		fragmentTransaction = fragmentManager.beginTransaction();
		ConvenienceFragment convenienceFragment = new ConvenienceFragment();
		fragmentTransaction.add(R.id.contentFrameLayout, convenienceFragment,
				"cp");
		// Back does not pop this entry: BaseFragmentActivity's Back finishes the activity.
		fragmentTransaction.addToBackStack("cp");
		fragmentTransaction.commit();
	}

	/**
	 * Each tab case builds a new fragment, replaces whatever is in the frame and pushes a
	 * back-stack entry named like its tag. A second tap on the same tab therefore creates another
	 * instance and another entry instead of reusing the first.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		// Closes the activity directly instead of popping the back stack, so every tab entry goes
		// with it.
		case R.id.backBtn:
			finish();
			break;
		case R.id.conveniencePeople:
			ConvenienceFragment convenienceFragment = new ConvenienceFragment();
			// Each click opens its own transaction, as a committed transaction cannot be reused.
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.contentFrameLayout,
					convenienceFragment, "cp");
			fragmentTransaction.addToBackStack("cp");
			fragmentTransaction.commit();
			break;
		case R.id.accountManage:
			AccountManagerFragment accountManagerFragment = new AccountManagerFragment();
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.contentFrameLayout,
					accountManagerFragment, "am");
			fragmentTransaction.addToBackStack("am");
			fragmentTransaction.commit();
			break;
		case R.id.shangMCardManage:
			CardManagerFragment cardManagerFragment = new CardManagerFragment();
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.contentFrameLayout,
					cardManagerFragment, "smm");
			fragmentTransaction.addToBackStack("smm");
			fragmentTransaction.commit();
			break;
		case R.id.merchantsSearch:
			MerchantsFragment merchantsFragment = new MerchantsFragment();
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.contentFrameLayout,
					merchantsFragment, "ms");
			fragmentTransaction.addToBackStack("ms");
			fragmentTransaction.commit();
			break;
		}
	}
}
