/*
 * Shows one order's details and lets the user pay for it or cancel it. onCreate reads the
 * OrderSummary passed under orderDetail and asks PayApi for the full detail; when the reply
 * arrives, OrderDetailHandler fills the views and orderInfo. Button taps go through
 * TransactionInfoClickListener, which opens a confirmation dialog. As that dialog's
 * DialogCallback, this class either sends the cancel request, whose reply CancelOrderHandler
 * handles, or starts PaymentActivity with orderInfo. Payment results return to onActivityResult,
 * which may close the screen and pass a result code to the list.
 */
package cn.velrivik.pay.activity.transactionrecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.BaseImageFragmentActivity;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.request.OrderDetailRequest;
import cn.velrivik.pay.data.request.OrderRequest;
import cn.velrivik.pay.data.vo.CustomerVO;
import cn.velrivik.pay.data.vo.OrderDetail;
import cn.velrivik.pay.data.vo.OrderSummary;
import cn.velrivik.pay.util.Logger;
import cn.velrivik.pay.widget.dialog.DialogCallback;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;
import cn.velrivik.smpay.activity.payment.PaymentActivity;

import java.text.SimpleDateFormat;

/**
 * 交易详细信息界面
 * 
 */
public class TransactionInfoFragmentActivity extends BaseImageFragmentActivity implements DialogCallback {
	private Button backButton;

	TextView merchantNameView;
	TextView orderMoneyView;
	TextView transactionStateView;
	TextView tradersView;
	TextView orderTimeView;
	TextView orderNumberView;

	Button nowPayButton;
	Button backoutButton;

	/**
	 * Stops a second confirmation dialog from opening; in this class only onNextClick assigns it,
	 * and it resets it to null.
	 */
	ThreeButtonDialog pendingDialog;

	/**
	 * OrderDetailHandler parses the server's order time with the first format and writes it to the
	 * view with the second.
	 */
	SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	SimpleDateFormat displayDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private OrderSummary orderSummary;

	/**
	 * Null until the detail reply succeeds; the pay action hands this object to PaymentActivity.
	 */
	OrderDetail orderInfo;

	private SumpayApplication app;

	private CustomerVO userInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.logDebug("TransactionInfoFragmentActivity   onCreate");
		setContentView(R.layout.transaction_info);
		app = (SumpayApplication) this.getApplication();
		userInfo = app.getUserVo();
		merchantNameView = (TextView) findViewById(R.id.merchantsNameTv);
		orderMoneyView = (TextView) findViewById(R.id.orderMoneyTv);
		transactionStateView = (TextView) findViewById(R.id.transactionStateTv);
		tradersView = (TextView) findViewById(R.id.tradersTv);
		orderTimeView = (TextView) findViewById(R.id.orderTimeTv);
		orderNumberView = (TextView) findViewById(R.id.orderNumberTv);
		backButton = (Button) findViewById(R.id.backBtn);
		nowPayButton = (Button) findViewById(R.id.nowPayBtn);
		backoutButton = (Button) findViewById(R.id.backoutOrderBtn);
		backButton.setOnClickListener(clickListener);
		nowPayButton.setOnClickListener(clickListener);
		backoutButton.setOnClickListener(clickListener);
		Intent intent = getIntent();
		orderSummary = (OrderSummary) intent
				.getSerializableExtra("orderDetail");
		OrderDetailRequest request = new OrderDetailRequest(userInfo.getLoginToken(), orderSummary.getOrderId());
		// Fetched on every creation, so a recreated screen (e.g. after rotation) is filled again.
		loadOrderDetail(request);
		
	}

	private void loadOrderDetail(OrderDetailRequest request) {
		new PayApi().getOrderDetail(new OrderDetailHandler(this), this, request);
	}

	/**
	 * Field initializers run when the object is constructed, before onCreate, so this listener
	 * already exists when onCreate wires the buttons.
	 */
	View.OnClickListener clickListener = new TransactionInfoClickListener(this);

	/**
	 * 取消订单
	 */
	private void cancelOrder() {
		OrderRequest request = new OrderRequest(userInfo.getLoginToken(), orderSummary.getOrderId());
		new PayApi().cancelOrder(new CancelOrderHandler(this), this, request);
	}

	@Override
	public void onPreviousClick(ThreeButtonDialog dialog) {
		// The dialog's tag, set by TransactionInfoClickListener, picks the action, and the dialog
		// is cancelled before either action runs.
		if ("deleteOrder".equals(dialog.getFirstData())) {
			dialog.cancel();
			cancelOrder();
		} else if ("nowPayOrder".equals(dialog.getFirstData())) {
			dialog.cancel();
			Intent intent = new Intent(TransactionInfoFragmentActivity.this, PaymentActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("paymentOrderInfo", orderInfo);
			intent.putExtras(bundle);
			// onActivityResult matches 38199 to recognise the reply from the payment screen.
			startActivityForResult(intent, 38199);
		}
	}

	@Override
	public void onMiddleClick(ThreeButtonDialog dialog) {
	}

	@Override
	public void onNextClick(ThreeButtonDialog dialog) {
		pendingDialog = null;
	}

	/**
	 * This screen has no paged list, so the base class's load-more and scroll hooks do nothing
	 * here.
	 */
	@Override
	protected void loadMore() {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.logError("arg0 is :" + requestCode + "        arg1 is : " + resultCode);
		if (requestCode == 38199) {
			// Result 90000 only closes this screen; 800000 or 10001 close it and hand 800000 to
			// the list screen, whose onActivityResult then closes that screen too.
			if (resultCode == 90000) {
				this.finish();
			} else if (resultCode == 800000
					|| resultCode == 10001) {
				this.setResult(800000);
				this.finish();
			}
		}
	}
}
