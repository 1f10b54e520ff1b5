/*
 * Reads a card number, a CVV and three masked password fields, checks them on the device, and
 * sends one password-reset request whose reply goes to CardPwdModifyHandler. onCreate calls
 * initViews, which fills the fields that clicked reads, and the modify button reaches clicked
 * through CardPwdModifyClickListener. The key made in initViews is set on all three password
 * fields and also sent in the request, so both ends use the same key.
 */
package cn.velrivik.pay.activity.cardmanage.passwdmodify.card;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import cn.passguard.PassGuardEdit;
import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.BaseFragmentActivity;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.data.request.CardPasswordResetRequest;
import cn.velrivik.pay.navigation.NavigationView;
import cn.velrivik.pay.util.RandomStrings;

/**
 * 一卡通查询密码修改页面
 */
public class CardPwdModifyFragmentActivity extends BaseFragmentActivity {

	/**
	 * Plain text fields. The card number must be 19 characters and the CVV 3 before a request is
	 * built.
	 */
	private EditText cardNoEdit, cardCvvEdit;
	/** 原密码、新密码、确认密码输入框。 */
	private PassGuardEdit currentPwdEdit, newPwdEdit, confirmPwdEdit;
	private Button modifyButton;
	/**
	 * One random 32-character key is shared by the three password fields and sent with the
	 * request.
	 */
	private String cipherKey;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_pwd_modify);
		initViews();
	}

	private void initViews() {
		NavigationView navigationView=(NavigationView) findViewById(R.id.navigationView);
		navigationView.getGoBackBtn().setOnClickListener(finishListener);

		cardNoEdit = (EditText) findViewById(R.id.cardNoEd);
		currentPwdEdit = (PassGuardEdit) findViewById(R.id.currentPassW);
		newPwdEdit = (PassGuardEdit) findViewById(R.id.newPaswd);
		confirmPwdEdit = (PassGuardEdit) findViewById(R.id.confirmPaswd);
		cardCvvEdit = (EditText) findViewById(R.id.cardCVVEd);

		// Made once per onCreate, so a recreated activity gets a new key.
		cipherKey = RandomStrings.randomString(32);
		// The limit of 6 matches the value clicked requires each field's getOutput3 to return, so
		// a full field passes that check.
		currentPwdEdit.setMaxLength(6);
		newPwdEdit.setMaxLength(6);
		confirmPwdEdit.setMaxLength(6);
		currentPwdEdit.setCipherKey(cipherKey);
		newPwdEdit.setCipherKey(cipherKey);
		confirmPwdEdit.setCipherKey(cipherKey);
		currentPwdEdit.useNumberPad(true);
		newPwdEdit.useNumberPad(true);
		confirmPwdEdit.useNumberPad(true);
		// 初始化安全控件
		currentPwdEdit.initPassGuardKeyBoard();
		newPwdEdit.initPassGuardKeyBoard();
		confirmPwdEdit.initPassGuardKeyBoard();

		modifyButton = (Button) findViewById(R.id.modifyBtn);
		// The listener only forwards to clicked, so every check lives there.
		modifyButton.setOnClickListener(new CardPwdModifyClickListener(this));
	}

	/**
	 * 处理修改按钮点击事件。Checks run in order: card number of 19 characters, current, new and
	 * confirm passwords of 6, the two new passwords equal, CVV of 3; only the first failure is
	 * flagged and nothing is sent.
	 */
	public void clicked() {
		String cardNo = cardNoEdit.getText().toString();
		String cvv = cardCvvEdit.getText().toString();

		// Only the length is checked. For example, an 18-character entry stops here with the card
		// number hint and focus on that field.
		if (19 != cardNo.length()) {
			cardNoEdit.setError(getText(R.string.cardNoHint));
			cardNoEdit.requestFocus();
		} else if (6 != currentPwdEdit.getOutput3()) {
			currentPwdEdit.setError(getText(R.string.cardPwdHint));
			currentPwdEdit.requestFocus();
		} else if (6 != newPwdEdit.getOutput3()) {
			newPwdEdit.setError(getText(R.string.cardNewPwdHint));
			newPwdEdit.requestFocus();
		} else if (6 != confirmPwdEdit.getOutput3()) {
			confirmPwdEdit.setError(getText(R.string.cardConfirmPwdHint));
			confirmPwdEdit.requestFocus();
		} else if (!confirmPwdEdit.getOutput2().equals(newPwdEdit.getOutput2())) {
			// 两次输入不一致时清空两个新密码框
			newPwdEdit.setText("");
			confirmPwdEdit.setText("");
			// Both new-password fields are now empty, and focus goes to the first of them for
			// re-entry.
			newPwdEdit.setError("两次输入密码不一致，请重新输入！");
			newPwdEdit.requestFocus();
		} else if (3 != cvv.length()) {
			// The CVV is checked last, so a short CVV is reported only after every password check
			// has passed.
			cardCvvEdit.setError(getText(R.string.cardCVVHint));
			cardCvvEdit.requestFocus();
		} else {
			// Each password field contributes its getOutput1 value next to the cipher key, while
			// the card number and CVV go as typed.
			CardPasswordResetRequest request = new CardPasswordResetRequest(cardNo,
					currentPwdEdit.getOutput1(), cvv, newPwdEdit.getOutput1(), cipherKey,
					confirmPwdEdit.getOutput1());
			// The reply goes to CardPwdModifyHandler, which shows the outcome.
			new PayApi().modifySmcardPwd(new CardPwdModifyHandler(this), this, request);
		}
	}
}
