/*
 * Lets the user change a card's password. The card comes from the cardID and price arguments, or
 * from CardListFragment, which the select button opens and whose callback fills cardNo and
 * cardPrice for onResume to show. All three password fields share one random cipher key made at
 * each view setup. submit checks the inputs in a fixed order and, only if all pass, sends a
 * CardPasswordResetRequest whose reply goes to PasswordChangeHandler.
 */
package cn.velrivik.pay.ui.cardpassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;
import cn.velrivik.pay.R;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.data.request.CardPasswordResetRequest;
import cn.velrivik.pay.fragment.BaseFragment;
import cn.velrivik.pay.util.RandomStrings;

/**
 * 卡密码修改界面。
 */
public class PasswordChangeFragment extends BaseFragment implements View.OnClickListener{
    /** 卡号。 */
    private TextView titleView;
    /** 卡价值。 */
    private TextView priceView;
    /** 原密码输入框。 */
    private PassGuardEdit currentPassword;
    /** 新密码输入框。 */
    private PassGuardEdit newPassword;
    /** 确认密码输入框。 */
    private PassGuardEdit confirmPassword;
    /** CVV 输入框。 */
    private EditText cvvInput;
    /** 确定按钮。 */
    private Button nextButton;
    /** 选择按钮。 */
    private ImageView selectCardButton;
    /** 安全键盘密钥。 */
    private String cipherKey;
    
    /**
     * Set by CardSelectedCallback when a card is picked from the list; null until then, which
     * onResume checks.
     */
    String cardNo;
    String cardPrice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_password_manager_change, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        titleView = (TextView)getView().findViewById(R.id.titleTv);
        priceView = (TextView)getView().findViewById(R.id.priceTv);
        currentPassword = (PassGuardEdit)getView().findViewById(R.id.currentPassW);
        newPassword = (PassGuardEdit)getView().findViewById(R.id.newPaswd);
        confirmPassword = (PassGuardEdit)getView().findViewById(R.id.confirmPaswd);
        cvvInput = (EditText)getView().findViewById(R.id.cvv);
        nextButton = (Button)getView().findViewById(R.id.nextBtn);
        selectCardButton = (ImageView)getView().findViewById(R.id.selectedCardBtn);
        nextButton.setOnClickListener(this);
        selectCardButton.setOnClickListener(this);
        if(null != bundle){
            titleView.setText(bundle.getString("cardID"));
            priceView.setText(bundle.getString("price")+"元");
            
        }
        // A new 32-character key is made at each view setup, and the same key goes to all three
        // fields and into the reset request.
        cipherKey = RandomStrings.randomString(32);  
        // Each field takes at most 6 characters on a number pad; submit then demands exactly 6.
        currentPassword.setMaxLength(6);
        newPassword.setMaxLength(6);
        confirmPassword.setMaxLength(6);        
        currentPassword.setCipherKey(cipherKey);
        newPassword.setCipherKey(cipherKey);
        confirmPassword.setCipherKey(cipherKey);
        currentPassword.useNumberPad(true);
        newPassword.useNumberPad(true);
        confirmPassword.useNumberPad(true);
        currentPassword.initPassGuardKeyBoard();
        newPassword.initPassGuardKeyBoard();
        confirmPassword.initPassGuardKeyBoard();      
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nextBtn:
			submit();
			break;

		case R.id.selectedCardBtn:
			// The list replaces this fragment in the content frame and goes on the back stack, so
			// the list's pop brings this fragment back and onResume shows the chosen card.
			fragmentTransaction = fragmentManager.beginTransaction();
			CardListFragment cardListFragment = new CardListFragment();
			// The callback writes the selection straight into this fragment's cardNo and
			// cardPrice fields.
			cardListFragment.setSelectCallback(new CardSelectedCallback(this));
			fragmentTransaction.replace(R.id.contentFrameLayout, cardListFragment, "SMCardListFragment");
            fragmentTransaction.addToBackStack("SMCardListFragment");
            fragmentTransaction.commit();			
			break;
		default:
			break;
		}
	}
	

	@Override
	public void onResume() {
		super.onResume();
		// Runs on return from the card list; a picked card overrides the values taken from the
		// arguments.
		if(cardNo != null) titleView.setText(cardNo);
		if(cardPrice != null) priceView.setText(cardPrice);
	}


	private void submit(){
		// The card number sent is whatever the title shows, from the arguments or from the last
		// pick.
		String cardNoStr = titleView.getText().toString();
        int currentLength = currentPassword.getOutput3();
        int newLength = newPassword.getOutput3();
        int confirmLength = confirmPassword.getOutput3();
        String currentPwd = currentPassword.getOutput1();
        String newPwd = newPassword.getOutput1();
        String confirmPwd = confirmPassword.getOutput1();
        String newDigest = newPassword.getOutput2();
        String confirmDigest = confirmPassword.getOutput2();
        String cvv = cvvInput.getText().toString();
		
		// Checks stop at the first failure, which gets an error and focus, in the order current,
		// new, confirm, match, CVV. Each getOutput3 value must be exactly 6, so both 0 and 5 fail.
		if (0 == currentLength || 6 != currentLength){
	        	currentPassword.setError(getText(R.string.cardPwdHint));
	        	currentPassword.requestFocus();
		}else if(0 == newLength || 6 != newLength){
  	        	newPassword.setError(getText(R.string.cardNewPwdHint));
  	        	newPassword.requestFocus();
		}else if(0 == confirmLength || 6 != confirmLength){
	        	confirmPassword.setError(getText(R.string.cardConfirmPwdHint));
	        	confirmPassword.requestFocus();
		}else if(!confirmDigest.equals(newDigest)){
			newPassword.setText("");
			confirmPassword.setText("");
			newPassword.setError("两次输入密码不一致，请重新输入！");
			newPassword.requestFocus();
		}else if(cvv.length() == 0 || 3 != cvv.length()){
			cvvInput.setError(getText(R.string.cardCVVHint));
			cvvInput.requestFocus();
		}
		else{				
            // The request carries the getOutput1 values and the shared cipher key.
            CardPasswordResetRequest request=new CardPasswordResetRequest(
            		cardNoStr, currentPwd, cvv,newPwd, cipherKey, confirmPwd);
            new PayApi().modifySmcardPwd(new PasswordChangeHandler(this), getActivity(), request);
		}
	}	
      
}
