/*
 * First step of mobile phone top-up: the user types an 11-character number or picks one from
 * contacts. The next button then sends a recharge-way query, and MobilePrepaidQueryHandler turns
 * the reply into a MobilePrepaidNextFragment. The package's listener and handler classes reach
 * into the package-visible fields mobileInput, mobile, selectedMobile and nextArgs, so those
 * fields are the state they share. A contact pick comes back through onActivityResult, which fills
 * the input directly for one number or opens a choice dialog for several.
 */
package cn.velrivik.pay.e.mobileprepaid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.PhoneLookup;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.velrivik.pay.R;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.request.MobileQueryRequest;
import cn.velrivik.pay.data.vo.CustomerVO;
import cn.velrivik.pay.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * 手机话费充值
 */
public class MobilePrepaidFragment extends BaseFragment {

	private RadioGroup bottomGroup;

	private SumpayApplication app;

	/**
	 * Taken from the application once the activity exists; provides the login token for the query.
	 */
	private CustomerVO userInfo;

	EditText mobileInput;

	private Button nextButton;

	private ImageView contactsIcon;

	/**
	 * Copied from the input by the next-button click just before queryMobilePrepaid sends it.
	 */
	String mobile;

	/**
	 * Built by MobilePrepaidQueryHandler as the arguments of the next fragment.
	 */
	Bundle nextArgs;
	
	private String contactName;
	
	/**
	 * Last number taken from a contact, either directly here or through ContactPickListener.
	 */
	String selectedMobile;


	private View.OnClickListener clickListener = new MobilePrepaidClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_mobile_prepaid, null);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The cast requires the app's Application class to be SumpayApplication.
		app = (SumpayApplication) getActivity().getApplication();
		userInfo = app.getUserVo();

		mobileInput = (EditText) this.getView().findViewById(R.id.mobileNumber);
		nextButton = (Button) this.getView().findViewById(R.id.nextBtn);
		contactsIcon = (ImageView) this.getView().findViewById(R.id.contactsIv);

		nextButton.setOnClickListener(clickListener);
		contactsIcon.setOnClickListener(clickListener);

		// The bottom radio group belongs to the hosting activity's layout, hence
		// getActivity().findViewById; it stays hidden while this screen shows.
		bottomGroup = (RadioGroup) getActivity().findViewById(
				R.id.bottomRadioGroup);
		bottomGroup.setVisibility(View.GONE);

		// The back button comes from navigationView, inherited from BaseFragment; the shared
		// listener tells it apart by its id.
		navigationView.getGoBackBtn().setOnClickListener(clickListener);
	}
	
	public void queryMobilePrepaid(){
		// Pairs the login token with the number the next-button click stored in mobile; the reply
		// goes to MobilePrepaidQueryHandler.
		MobileQueryRequest requestVO = new MobileQueryRequest(userInfo.getLoginToken(), mobile);
		PayApi payApi = new PayApi();
		payApi.getPhoneRechargeWay(new MobilePrepaidQueryHandler(
				this), getActivity(), requestVO);
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled, so a cancelled pick leaves the input unchanged; the request
		// code is not checked.
		if (resultCode == Activity.RESULT_OK) { 
			ContentResolver contentResolver = getActivity()
					.getContentResolver();
			Uri contactData = data.getData();
			// Reads the picked contact row and returns early when the cursor is null or has no
			// rows.
			Cursor cursor = getActivity().managedQuery(contactData, null, null, null,
					null);
			if(cursor == null) return;
			cursor.moveToFirst();
			if(cursor.getCount()==0)return;
			contactName = cursor.getString(cursor
					.getColumnIndex(PhoneLookup.DISPLAY_NAME));
			
			// The contact's _ID is the key used to look up its phone rows in the query below.
			String contactId = cursor.getString(cursor.getColumnIndex(Contacts._ID));
			// Selects every phone row whose contact id matches the picked contact.
			Cursor phone = contentResolver.query(
					Phone.CONTENT_URI,
					null,
					Phone.CONTACT_ID + " = " + contactId,
					null,
					null);

			ArrayList<String> mobileList = new ArrayList<String>();
			while (phone.moveToNext()) {
				selectedMobile = phone.getString(phone
						.getColumnIndex(Phone.NUMBER));
				// Each number drops a "+86" prefix, spaces and dashes, e.g. "+86 138-0013-8000"
				// becomes "13800138000".
				selectedMobile = selectedMobile.replace("+86", "");
				selectedMobile = selectedMobile.replace(" ", "");
				selectedMobile = selectedMobile.replace("-", "");
				selectedMobile = selectedMobile.replace("——", "");
				mobileList.add(selectedMobile);
			}
			phone.close();

			// Three outcomes: no numbers shows a toast, several open a choice dialog, and exactly
			// one goes straight into the input.
			if (mobileList == null || mobileList.size() == 0) {
				Toast.makeText(getActivity(), "该联系人没有可用手机号码！", Toast.LENGTH_SHORT)
						.show();
			} else if (mobileList.size() > 1) {
				String[] sArray = new String[mobileList.size()];
				for (int i = 0; i < sArray.length; i++) {
					sArray[i] = mobileList.get(i);
				}

				// The first entry is shown as checked, but nothing is applied until the user taps
				// an entry, which ContactPickListener handles.
				new AlertDialog.Builder(getActivity())
						.setTitle("请选择充值号码")
						.setSingleChoiceItems(sArray, 0,
								new ContactPickListener(this,sArray))
						.show();
			} else {
				selectedMobile = mobileList.get(0);
				mobileInput.setText(selectedMobile);
			}
		}
	}
	

}
