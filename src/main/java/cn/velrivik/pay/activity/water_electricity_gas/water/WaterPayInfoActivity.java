/*
 * Shows the prepaid order for a water, electricity or gas bill before payment, using the order and
 * form passed in by WaterOrderHandler. The OK button hands the order string and its sign to
 * PaymentActivity. That screen's result decides whether this screen closes and whether it passes
 * 800000 back to its caller.
 */
package cn.velrivik.pay.activity.water_electricity_gas.water;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.BaseImageFragmentActivity;
import cn.velrivik.pay.data.JsonVoParser;
import cn.velrivik.pay.data.request.PaymentOrderInfo;
import cn.velrivik.pay.data.vo.PayFormVO;
import cn.velrivik.pay.data.vo.PrepaidOrder;
import cn.velrivik.pay.util.Logger;
import cn.velrivik.pay.util.MoneyFormat;
import cn.velrivik.smpay.activity.payment.PaymentActivity;

public class WaterPayInfoActivity extends BaseImageFragmentActivity implements View.OnClickListener {
	private Button backButton, okButton;
	private TextView payTypeView, areaView, companyView, numberView, countView, feeView, actualCountView;
	private TextView titleView;
	/**
	 * Set only from the launch extras, and read again by startPayment.
	 */
	private PrepaidOrder prepaidvo;
	private PayFormVO payInfo;
	private String payTypeName;
	private ImageView countImageView,handlingFeeImageView;
	private LinearLayout payCountLayout,actualPayCountLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_water_pay_info);

		// 找控件
		backButton = (Button) this.findViewById(R.id.backBtn);
		okButton = (Button) this.findViewById(R.id.okBtn);
		payTypeView = (TextView) this.findViewById(R.id.pay_type);
		areaView = (TextView) this.findViewById(R.id.pay_area);
		companyView = (TextView) this.findViewById(R.id.public_pay_company);
		numberView = (TextView) this.findViewById(R.id.pay_number);
		countView = (TextView) this.findViewById(R.id.pay_count);
		feeView = (TextView) this.findViewById(R.id.handling_fee);
		actualCountView = (TextView) this.findViewById(R.id.actual_pay_count);
		titleView=(TextView) this.findViewById(R.id.pay_title);
		
		countImageView=(ImageView) this.findViewById(R.id.pay_count_imageview);
		handlingFeeImageView=(ImageView) this.findViewById(R.id.handling_fee_imageview);
		payCountLayout=(LinearLayout) this.findViewById(R.id.pay_count_linearlayout);
		actualPayCountLayout=(LinearLayout) this.findViewById(R.id.actual_pay_count_linearlayout);
		
		backButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		// 拿传值 赋值
		Bundle bundle = this.getIntent().getExtras();
		// Without extras no field is filled. Pressing OK then still calls startPayment, which
		// needs prepaidvo.
		if (bundle != null) {
			prepaidvo = (PrepaidOrder) bundle.getSerializable("RefuelingCardPrepaidVo");
	        payInfo = (PayFormVO)bundle.getSerializable("wegPayInfo");

			// Subject codes "01", "02" and "03" pick the water, electricity or gas title. For any
			// other code, payTypeName stays null.
			if (payInfo.getSubjectTypeValue().equals("01")) {
				payTypeName = this.getResources().getString(R.string.water_icon);
			} else if (payInfo.getSubjectTypeValue().equals("02")) {
				payTypeName = this.getResources().getString(R.string.electric_charge_icon);
			} else if (payInfo.getSubjectTypeValue().equals("03")) {
				payTypeName = this.getResources().getString(R.string.gas_icon);
			}
			
			titleView.setText(payTypeName);

			payTypeView.setText(payTypeName);
			areaView.setText(payInfo.getCity());
			companyView.setText(payInfo.getPublicUnit());
			numberView.setText(payInfo.getNumber());
			// A missing handling fee is shown as "0元" rather than "null元".
			feeView.setText(prepaidvo.getFactorage() != null ? prepaidvo.getFactorage()+"元" : "0元");
			String order = prepaidvo.getOrder();
			JsonVoParser parser = JsonVoParser.getInstance();
			// The paid amount is not sent separately. It is parsed out of the order string itself.
			PaymentOrderInfo params = parser.getSmpayMerchantOrderParam(order);
			String amount = params.getAmount();

			Logger.logError("order返回的实付金额为===" + amount);
			
			// Works in whole cents to avoid decimal errors. For example, an order amount of 10.50
			// and a fee of 0.50 give 1050 − 50 = 1000 cents, which is shown as the bill amount.
			int minus = Integer.parseInt(MoneyFormat.yuanToCents(params.getAmount())) - Integer.parseInt(MoneyFormat.yuanToCents(prepaidvo.getFactorage()));
			String payAmount = MoneyFormat.centsToYuan(String.valueOf(minus));
			
			// The bill amount is shown without the fee, while the actual-pay field below shows the
			// full order amount, fee included.
			countView.setText(payAmount+"元");
			actualCountView.setText(amount+"元");
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	protected void loadMore() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			this.finish();
			break;

		case R.id.okBtn:
			startPayment();
			break;
		}
	}

	// 发起支付请求
	private void startPayment() {
		Intent intent = new Intent(this, PaymentActivity.class);
		Bundle bundle = new Bundle();
		// The order and sign are passed exactly as received from the prepaid reply.
		bundle.putString("order", prepaidvo.getOrder());
		bundle.putString("sign", prepaidvo.getSign());
		intent.putExtras(bundle);
		this.startActivityForResult(intent, 38199);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 38199 is the request code used in startPayment.
		if (requestCode == 38199) {
			// Code 90000 closes this screen without setting a result. Codes 10001 and 800000 close
			// it with result 800000. Any other result code leaves the screen open.
			if (resultCode == 90000) {
				this.finish();
			}
			else if (resultCode == 10001 || resultCode == 800000) {
				this.setResult(800000);
				this.finish();
			}
		}
	}

}
