/*
 * Collects a card number, a 6-digit password and a CVV, then shows that card's transaction list.
 * The password widget encrypts input with a random key made in initViews(). clicked() reuses that
 * key when it builds the CardQueryRequest. Once the checks pass, TransactionRecordFragment
 * replaces this form in contentFrameLayout. The form is added to the back stack so it can be
 * returned to. The back button hides the keyboard and pops the host activity's back stack.
 */
package cn.velrivik.pay.activity.cardmanage.a;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import cn.passguard.PassGuardEdit;
import cn.velrivik.pay.R;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.request.CardQueryRequest;
import cn.velrivik.pay.fragment.BaseFragment;
import cn.velrivik.pay.ui.transactionrecord.TransactionRecordFragment;
import cn.velrivik.pay.navigation.NavigationView;
import cn.velrivik.pay.util.RandomStrings;

/**
 * 一卡通交易明细查询
 */
public class CardDetailSearchFragment extends BaseFragment implements View.OnClickListener{
	
	private EditText cardNoEdit,cardCvvEdit;
	private PassGuardEdit cardPwdEdit;
	private Button queryButton;
	/**
	 * cipherKey is set once per view setup and shared by the widget and the request; the other
	 * three strings are overwritten on every query attempt.
	 */
	private String cipherKey,cardNo,encryptedPwd,cvv;
	
	private SumpayApplication app;
    private RadioGroup bottomRadioGroup;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_smcard_transaction_query, null);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		app = ((SumpayApplication) getActivity().getApplication());
		// 初始化 底部按钮
        bottomRadioGroup = (RadioGroup) getActivity().findViewById(R.id.bottomRadioGroup);
        // The host activity's bottom bar is hidden for this screen; nothing in this class makes it
        // visible again.
        bottomRadioGroup.setVisibility(View.GONE);
        
        // Runs here rather than in onCreateView because initViews() looks up widgets through
        // getView(), which returns the inflated layout only after onCreateView has returned it.
        initViews();
	}
	
	private void initViews() {
		NavigationView navigationView=(NavigationView) getView().findViewById(R.id.navigationView);
		navigationView.getGoBackBtn().setOnClickListener(this);
		navigationView.getNavigationTitleTxt().setText(getResources().getString(R.string.card_detail_search_icon));
		
		cardNoEdit = (EditText) getView().findViewById(R.id.cardNoEd);
		cardPwdEdit = (PassGuardEdit) getView().findViewById(R.id.cardPwdEd);
		// Limits the password to 6 characters on a number pad and turns on encryption, matching
		// the length of 6 that clicked() requires.
		cardPwdEdit.setMaxLength(6);
		cardPwdEdit.setEncrypt(true);
		cardPwdEdit.useNumberPad(true);
		cardPwdEdit.initPassGuardKeyBoard();
		// A new 32-character key is made whenever the views are set up; the same string is passed
		// to the widget and later into the request, so both use one key.
		cipherKey = RandomStrings.randomString(32);
		cardPwdEdit.setCipherKey(cipherKey);
		cardCvvEdit = (EditText) getView().findViewById(R.id.cardCVVEd);
		queryButton = (Button) getView().findViewById(R.id.queryBtn);
		queryButton.setOnClickListener(this);
	}

	/**
	 * 处理查询按钮点击事件
	 */
	public void clicked() {

		cardNo = cardNoEdit.getText().toString();
		// The value from getOutput3 is treated as the entered password length, and getOutput1
		// supplies the value sent as the password.
		int pwdSize = cardPwdEdit.getOutput3();
		encryptedPwd = cardPwdEdit.getOutput1();
		cvv = cardCvvEdit.getText().toString();
		// Checks run in order: card number of 19 characters, password of 6, CVV of 3. Only the
		// first failing field gets an error and focus; for example, an 18-character number stops
		// here even if the other fields are valid.
		if (cardNo.length() != 0 && 19 == cardNo.length()) {
			if (pwdSize != 0 && 6 == pwdSize) {
				// Clears a password error left by an earlier attempt; errors on the number and CVV
				// fields are not cleared here.
				cardPwdEdit.setError(null);
				if (cvv.length() != 0 && 3 == cvv.length()) {
					CardQueryRequest param=new CardQueryRequest("",cardNo,encryptedPwd,cipherKey,cvv,"","");
					
					// fragmentTransaction and fragmentManager come from BaseFragment.
					fragmentTransaction = fragmentManager.beginTransaction();
					TransactionRecordFragment fragment=new TransactionRecordFragment();
					Bundle bundle=new Bundle();
					bundle.putSerializable("listParam", param);
					bundle.putBoolean("isBindedCard", false);
					fragment.setArguments(bundle);
					// The tag used here is the same string as the back-stack name on the next
					// line, so the list can be looked up by tag or popped by name.
					fragmentTransaction.replace(R.id.contentFrameLayout, fragment,"CardTransactionRecordListFragment");
					// 加入后退栈
					fragmentTransaction.addToBackStack("CardTransactionRecordListFragment");
					fragmentTransaction.commit();	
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.queryBtn:
			clicked();
			break;
		case R.id.goBackBtn:
			// Hides the keyboard for both plain text fields before leaving; the password field is
			// not included because it uses its own keyboard.
			InputMethodManager imm =(InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);  
			// 隐藏输入法
			imm.hideSoftInputFromWindow(cardNoEdit.getWindowToken(), 0);  
			imm.hideSoftInputFromWindow(cardCvvEdit.getWindowToken(), 0);  
			// Pops the newest entry on the host activity's back stack instead of finishing the
			// activity.
			getActivity().getSupportFragmentManager().popBackStack();
			break;
		}
	}
}
