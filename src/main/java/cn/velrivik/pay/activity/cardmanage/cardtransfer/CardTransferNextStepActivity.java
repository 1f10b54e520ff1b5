/*
 * Second step of the card transfer. Its only wired action is the back button, which finishes the
 * activity through NextStepBackListener. The scroll and load-more hooks from the base class are
 * left empty.
 */
package cn.velrivik.pay.activity.cardmanage.cardtransfer;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.Button;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.BaseImageFragmentActivity;

public class CardTransferNextStepActivity extends BaseImageFragmentActivity {

	/**
	 * Package-private so NextStepBackListener can compare the clicked view with this button.
	 */
	Button backBtn;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_card_transfer_next_step);
		
		backBtn=(Button) findViewById(R.id.backBtn);
		
		backBtn.setOnClickListener(new NextStepBackListener(this));
	}
	
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	protected void loadMore() {
	}


}
