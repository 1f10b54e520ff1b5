/*
 * Collects a card number, password and CVV for a balance query. The lengths must be 19, 6 and 3.
 * The password is encrypted with RsaEncryptor before a CardVerifyRequest goes through
 * PayApi.getSmcardBalance. The reply goes to BalanceQueryHandler, which opens the balance screen
 * or shows the error text.
 */
package cn.velrivik.pay.activity.cardmanage.balance;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.BaseFragmentActivity;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.data.request.CardVerifyRequest;
import cn.velrivik.pay.navigation.NavigationView;
import cn.velrivik.pay.util.RsaEncryptor;

/**
 * 一卡通余额查询页面
 */
public class BalanceQueryFragmentActivity extends BaseFragmentActivity {

	/**
	 * Package-private because BalanceQueryHandler reads the card number from it when the reply
	 * arrives and copies it into the result.
	 */
	EditText cardNoEdit;
	private EditText cardPwdEdit, cardCvvEdit;
	private Button queryButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_balance_query);
		initViews();
	}

	private void initViews() {
		NavigationView navigationView=(NavigationView) findViewById(R.id.navigationView);
		navigationView.getGoBackBtn().setOnClickListener(finishListener);

		cardNoEdit = (EditText) findViewById(R.id.cardNoEd);
		cardPwdEdit = (EditText) findViewById(R.id.cardPwdEd);
		cardCvvEdit = (EditText) findViewById(R.id.cardCVVEd);
		queryButton = (Button) findViewById(R.id.queryBtn);
		queryButton.setOnClickListener(new BalanceQueryClickListener(this));
	}

	/**
	 * 处理查询按钮点击事件
	 */
	public void clicked() {

		String cardNo = cardNoEdit.getText().toString();
		String cardPwd = cardPwdEdit.getText().toString();
		String cardCvv = cardCvvEdit.getText().toString();
		// Same order as the transaction search: number, then password, then CVV; only the first
		// failing field is marked and focused, and no request is sent.
		if (cardNo.length() != 0 && 19 == cardNo.length()) {
			if (cardPwd.length() != 0 && 6 == cardPwd.length()) {
				if (cardCvv.length() != 0 && 3 == cardCvv.length()) {
					// getBytes() with no argument encodes with the platform default charset before
					// RSA encryption; the card number and CVV are sent as entered.
					CardVerifyRequest param =new CardVerifyRequest(cardNo, 
									RsaEncryptor.encrypt(cardPwd.getBytes()), cardCvv);
					// Each query gets a new handler bound to this activity, so two taps send two
					// requests and each reply is handled on its own.
					new PayApi().getSmcardBalance(new BalanceQueryHandler(this),this,param);
					
				} else {
					cardCvvEdit.setError(getText(R.string.cardCVVHint));
					cardCvvEdit.requestFocus();
				}
			} else {
				cardPwdEdit.setError(getText(R.string.cardPwdHint));
				cardPwdEdit.requestFocus();
			}
		} else {
			cardNoEdit.setError(getText(R.string.cardNoHint));
			cardNoEdit.requestFocus();
		}
	}
}
