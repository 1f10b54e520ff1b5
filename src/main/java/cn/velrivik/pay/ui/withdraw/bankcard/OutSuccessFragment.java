/*
 * Shows the withdrawal success screen with one OK button. Once the activity exists, the button is
 * wired to OkClickListener, which pops this fragment and notifies the listener given through
 * setListener. That listener must be set before the tap to be called.
 */
package cn.velrivik.pay.ui.withdraw.bankcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.velrivik.pay.R;
import cn.velrivik.pay.fragment.BaseFragment;

public class OutSuccessFragment extends BaseFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_out_success, null);
    }

    private Button okButton;

    /**
     * Package-visible so OkClickListener can read it; it may stay null.
     */
    OutSuccessListener listener;

    public void setListener(OutSuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        okButton = (Button) getView().findViewById(R.id.okBtn);
        okButton.setOnClickListener(new OkClickListener(this));
    }
}
