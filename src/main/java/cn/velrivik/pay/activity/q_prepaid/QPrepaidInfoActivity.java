/*
 * Shows the summary of a submitted top-up and starts its payment. PrepaidOrderHandler passes the
 * rebuilt request and the server's PrepaidOrder as intent extras, and onCreate fills four text
 * views from the request. The ok button hands the order's order and sign strings to
 * PaymentActivity, and three result codes close this screen.
 */
package cn.velrivik.pay.activity.q_prepaid;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.BaseImageFragmentActivity;
import cn.velrivik.pay.data.request.ChargeOrderRequest;
import cn.velrivik.pay.data.vo.PrepaidOrder;
import cn.velrivik.smpay.activity.payment.PaymentActivity;

/**
 * Q币充值信息
 * 
 */
public class QPrepaidInfoActivity extends BaseImageFragmentActivity {

	private ChargeOrderRequest prepaidParam;
	private PrepaidOrder prepaidOrder;

	private TextView productNameText, payNumberText, prepaidToText, priceText;
	Button backBtn, okBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_q_prepaird_info);

		Intent intent = getIntent();
		// These keys must match the ones PrepaidOrderHandler puts; a missing request leaves the
		// views with their layout text.
		prepaidParam = (ChargeOrderRequest) intent.getSerializableExtra("QPrepairdParam");
		prepaidOrder = (PrepaidOrder) intent.getSerializableExtra("RefuelingCardPrepaidVo");

		backBtn = (Button) findViewById(R.id.backBtn);
		okBtn = (Button) findViewById(R.id.okBtn);
		productNameText = (TextView) findViewById(R.id.product_name);
		payNumberText = (TextView) findViewById(R.id.pay_number);
		prepaidToText = (TextView) findViewById(R.id.prepaid_to);
		priceText = (TextView) findViewById(R.id.price);

		if (prepaidParam != null) {
			productNameText.setText(prepaidParam.getProductName());
			payNumberText.setText(prepaidParam.getChargeNumber());
			prepaidToText.setText(prepaidParam.getGameId());
			// The amount is the totalPrice string from the edit screen, shown with "元".
			priceText.setText(prepaidParam.getAmount() + "元");
		}

		backBtn.setOnClickListener(new InfoBackClickListener(this));
		okBtn.setOnClickListener(new InfoNextClickListener(this));
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	protected void loadMore() {
	}

	/**
	 * Hands order and sign to PaymentActivity; the result comes back to onActivityResult under
	 * request code 38199.
	 */
	final void launchPayment() {
		Intent intent = new Intent(this, PaymentActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("order", prepaidOrder.getOrder());
		bundle.putString("sign", prepaidOrder.getSign());
		intent.putExtras(bundle);
		startActivityForResult(intent, 38199);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 38199) {
			// Codes 90000, 10001 and 800000 all close the screen; any other result leaves it open,
			// and okBtn can start payment again.
			if(resultCode==90000){
				finish();
			}else if (resultCode == 10001
					|| resultCode == 800000) {
				finish();
			}
		}

	}

}
