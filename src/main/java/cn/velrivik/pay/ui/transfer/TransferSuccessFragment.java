/*
 * The final transfer page, whose only button uses OkBackListener to pop the back stack and return
 * to the page below it.
 */
package cn.velrivik.pay.ui.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.velrivik.pay.R;
import cn.velrivik.pay.fragment.BaseFragment;

/***
 * 转账成功。
 *
 */
public class TransferSuccessFragment extends BaseFragment{
	
	private Button okButton;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_acount_transfer_succes,
				null);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Looked up in this fragment's own view, which exists by the time onActivityCreated runs.
		okButton=(Button) getView().findViewById(R.id.ok_outBtn);
		okButton.setOnClickListener(new OkBackListener(this));
	}
	
	
}
