/*
 * First step of a card-to-card transfer. The back button finishes this screen. The next button
 * opens CardTransferNextStepActivity and passes no extras, so this screen stays below it on the
 * stack.
 */
package cn.velrivik.pay.activity.cardmanage.cardtransfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.BaseImageFragmentActivity;

public class CardTransferActivity extends BaseImageFragmentActivity implements
		View.OnClickListener {

	private Button backBtn,nextBtn;//返回，下一步
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_card_transfer);
		
		backBtn=(Button) findViewById(R.id.backBtn);
		nextBtn=(Button) findViewById(R.id.nextBtn);
		backBtn.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
	}

	/**
	 * Both overrides from the base class are empty, so scroll changes and load-more calls do
	 * nothing on this screen.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	protected void loadMore() {
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.backBtn://返回
			finish();
			break;
		case R.id.nextBtn://下一步
			// Leaves this activity running, so finishing the next step returns here.
			startActivity(new Intent(CardTransferActivity.this,CardTransferNextStepActivity.class));
			break;
		}
		
	}
}
