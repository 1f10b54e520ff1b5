/*
 * Applies a choice from the phone-number dialog: the tapped entry becomes the fragment's selected
 * number and the input text, then the dialog closes.
 */
package cn.velrivik.pay.e.mobileprepaid;

import android.content.DialogInterface;

/**
 * 联系人选择
 */
class ContactPickListener implements DialogInterface.OnClickListener {
	final MobilePrepaidFragment fragment;

	private final String[] sArray;

	ContactPickListener(MobilePrepaidFragment mobilePrepaidFragment,
			String[] sArray) {
		fragment = mobilePrepaidFragment;
		this.sArray = sArray;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {  
		// which is a position in the same array given to setSingleChoiceItems, so the indexes line
		// up.
		fragment.selectedMobile = sArray[which];
		fragment.mobileInput.setText(fragment.selectedMobile);
		dialog.dismiss();
	}
}
