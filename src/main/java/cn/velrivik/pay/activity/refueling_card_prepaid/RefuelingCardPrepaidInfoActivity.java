/*
 * Shows the server's returned order next to the request the user entered, adds the charge and fee
 * into a total, and passes the order and its signature to the payment page. Both objects come as
 * intent extras from OrderResultHandler. On the way back it works like the application page and
 * finishes with 800000 when payment returns 10001 or 800000.
 */
package cn.velrivik.pay.activity.refueling_card_prepaid;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.BaseImageFragmentActivity;
import cn.velrivik.pay.data.request.OilCardChargeRequest;
import cn.velrivik.pay.data.vo.PrepaidOrder;
import cn.velrivik.pay.util.MoneyFormat;
import cn.velrivik.smpay.activity.payment.PaymentActivity;

/**
 * 加油卡充值申请二次确认Activity
 */
public class RefuelingCardPrepaidInfoActivity extends BaseImageFragmentActivity {
	private TextView provinceView, cardNumberView, payCountView, feeView, actualPayView;
	Button backButton, okButton;
	private PrepaidOrder orderResult;	/** 订单信息	*/
	private OilCardChargeRequest orderParam;
	private final String unitYuan = "元";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_refueling_prepaird_info);
		provinceView = (TextView) findViewById(R.id.pay_type);
		cardNumberView = (TextView) findViewById(R.id.card_number);
		payCountView = (TextView) findViewById(R.id.pay_count);
		feeView = (TextView) findViewById(R.id.handling_fee);
		actualPayView = (TextView) findViewById(R.id.actual_pay_count);
		backButton = (Button) findViewById(R.id.backBtn);
		okButton = (Button) findViewById(R.id.okBtn);

		backButton.setOnClickListener(new BackClickListener(this));
		
		// 获取订单信息
		orderResult = (PrepaidOrder) getIntent().getSerializableExtra("RefuelingCardPrepairdNextVO");
		//根据订单信息  生成页面
		orderParam = (OilCardChargeRequest) getIntent().getSerializableExtra("RefuelingCardPrepairdNextParam");
		// Only the returned order is null-checked; the request extra is read from the same intent,
		// so the page needs both extras.
		if (orderResult != null) {
			provinceView.setText(orderParam.getProvinceValue());
			cardNumberView.setText(orderParam.getOilCardNoValue());
			payCountView.setText(orderParam.getChargeAmountValue() + unitYuan);
			feeView.setText(orderResult.getFactorage() + unitYuan);
			
			// Both amounts go through MoneyFormat.yuanToCents and are parsed as int, so a
			// non-numeric conversion result throws NumberFormatException.
			int payCount = Integer.parseInt(MoneyFormat.yuanToCents(orderParam.getChargeAmountValue()));
			int fee = Integer.parseInt(MoneyFormat.yuanToCents(orderResult.getFactorage()));
			
			// The cent sum is converted back with centsToYuan; e.g. "10000" and "200" add up to
			// 10200 before that conversion.
			String result = MoneyFormat.centsToYuan(String.valueOf(payCount + fee));
			actualPayView.setText(result + unitYuan);
		}
		
		okButton.setOnClickListener(new NextClickListener(this));
	}

	/**
	 * 启动支付接口
	 */
	final void startPayment() {
		Intent intent = new Intent(RefuelingCardPrepaidInfoActivity.this, PaymentActivity.class);
		Bundle bundle = new Bundle();
		// order and sign are taken straight from the server reply and handed to PaymentActivity.
		bundle.putString("order", orderResult.getOrder());
		bundle.putString("sign", orderResult.getSign());
		intent.putExtras(bundle);
		startActivityForResult(intent,38199);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		//Nothing to do.
	}
	
	@Override
	protected void loadMore() {
		//Nothing to do.
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		switch(requestCode) {
		// 38199：支付页的请求码
		case 38199:
			// Result 90000 closes this page without setting a result, so the application page gets
			// no matching code and stays open.
			if (resultCode == 90000) {
				finish();
			} else {
				if (resultCode == 10001
						|| resultCode == 800000) {
					setResult(800000);
					finish();
					return;
				};
			}
			break;
		default:
			break;
		}
	}
}
