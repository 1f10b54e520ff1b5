/*
 * Form for adding a card: card number, a six-digit password entered on the PassGuardEdit number
 * pad, and a CVV. On submit the inputs are checked in order, and the first failing one shows a
 * toast. When all pass, a CardAuthRequest carrying the user's token, customer number, card number,
 * cardPwdEdit.getOutput1() and the cipher key is sent, with AddCardHandler taking the reply. The
 * success dialog's first button ends the screen with result 0, which CardsSelectActivity treats as
 * a cue to reload.
 */
package cn.velrivik.smpay.activity.cards.add;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.passguard.PassGuardEdit;
import cn.velrivik.pay.R;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.request.CardAuthRequest;
import cn.velrivik.pay.util.RandomStrings;
import cn.velrivik.pay.widget.dialog.DialogCallback;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;
import cn.velrivik.smpay.activity.BaseActivity;

public class AddCardActivity extends BaseActivity implements
		DialogCallback {

	private EditText cardNoEdit;

	private PassGuardEdit cardPwdEdit;

	private EditText cardCvvEdit;

	private String cipherKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_smpay_balance_query);
		initNavigation();
	}

	@Override
	protected void initNavigation() {
		super.initNavigation();
		cardNoEdit = (EditText) findViewById(R.id.cardNoEd);

		/**
		 * 密码控件
		 */
		cardPwdEdit = (PassGuardEdit) findViewById(R.id.cardPwdEd);
		cardPwdEdit.useNumberPad(true);
		cardPwdEdit.setMaxLength(6);
		cardPwdEdit.initPassGuardKeyBoard();
		// A new key is made each time the views are set up and kept in cipherKey, because the same
		// key is sent with the request in clicked.
		cipherKey = RandomStrings.randomString(32);
		cardPwdEdit.setCipherKey(cipherKey);

		cardCvvEdit = (EditText) findViewById(R.id.cardCVVEd);
	}

	public void clicked(View view) {
		// The card number must be exactly 19 characters, getOutput3() exactly 6, and the CVV
		// exactly 3. For example, an 18-character number stops at the first toast.
		if (19  != cardNoEdit.getText().length()) {
			Toast.makeText(this, getText(R.string.smpayCardNoHint),
					Toast.LENGTH_SHORT).show();
		} else if (6 != cardPwdEdit.getOutput3()) {
			Toast.makeText(this, getText(R.string.smpayCardPwdHint),
					Toast.LENGTH_SHORT).show();
		} else if (3 != cardCvvEdit.getText().length()) {
			Toast.makeText(this, getText(R.string.smpayCardCVVHint),
					Toast.LENGTH_SHORT).show();
		} else {
			SumpayApplication app = (SumpayApplication) getApplication();
			// Requires a logged-in user: getUserVo() is dereferenced without a null check.
			CardAuthRequest request = new CardAuthRequest(app.getUserVo()
					.getLoginToken(), app.getUserVo().getCstNo(), cardNoEdit
					.getText().toString(), cardPwdEdit.getOutput1(), cipherKey,
					cardCvvEdit.getText().toString());

			new PayApi().addSmcard(new AddCardHandler(this), request, this);
		}
	}

	@Override
	public void onPreviousClick(ThreeButtonDialog dialog) {
		setResult(0);
		finish();
	}

	@Override
	public void onMiddleClick(ThreeButtonDialog dialog) {

	}

	@Override
	public void onNextClick(ThreeButtonDialog dialog) {

	}

	@Override
	public void onBackPressed() {
		// Gives the same outcome as the inherited back handling: result -999, then finish.
		setResult(-999);
		finish();
	}
}
