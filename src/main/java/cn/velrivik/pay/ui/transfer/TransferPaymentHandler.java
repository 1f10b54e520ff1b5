/*
 * Handles the transfer reply for TransferInfoFragment. On success it replaces the content area
 * with TransferSuccessFragment and adds that step to the back stack; otherwise it shows the reply
 * data in a dialog.
 */
package cn.velrivik.pay.ui.transfer;

import android.os.Message;
import android.support.v4.app.Fragment;

import cn.velrivik.pay.R;
import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.util.AppUtil;

class TransferPaymentHandler extends BaseHandler {

	public TransferPaymentHandler(Fragment fragment) {
		super(fragment);
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		TransferInfoFragment transferInfoFragment=(TransferInfoFragment) fragmentRef.get();
		// The fragment is held weakly and may be gone or detached by now; then the reply is dropped.
		if (transferInfoFragment == null || transferInfoFragment.getActivity() == null) {
			return;
		}
        

		if(msg.what == MessageCodes.TRANSFER_FEE){
			if(response.success){
				 TransferSuccessFragment transferSuccessFragment=new TransferSuccessFragment();
			        transferInfoFragment.fragmentTransaction =transferInfoFragment. fragmentManager.beginTransaction();
			        transferInfoFragment.fragmentTransaction.replace(R.id.contentFrameLayout,transferSuccessFragment, "TransforSucces");
			        // Pressing back, or the success page's button through OkBackListener, pops
			        // this entry and returns to the info page.
			        transferInfoFragment.fragmentTransaction.addToBackStack("TransforSucces");
			        transferInfoFragment.fragmentTransaction.commit();
			}else{
				 AppUtil.showMessageDialog(transferInfoFragment.getActivity(), response.data.toString());
			}
			
		}

	}

}
