/*
 * Settings page with one checkbox for the picture mode flag. The flag is stored as a boolean under
 * "picture_mode_setting" in the private "setting" preferences and is written back by
 * PictureSettingListener.
 */
package cn.velrivik.pay.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.velrivik.pay.R;
import cn.velrivik.pay.fragment.BaseFragment;

public class PictureSettingFragment extends BaseFragment {

    private CheckBox checkBox;
    private CompoundButton.OnCheckedChangeListener listener = new PictureSettingListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_picture_setting, container,
                false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        SharedPreferences settings = getActivity()
                .getSharedPreferences("setting",
                        Context.MODE_PRIVATE);
        checkBox = (CheckBox) getView().findViewById(R.id.pictureSettingCheckBox);
        // A missing key reads as false. The saved value is applied before the listener is
        // attached, so this setChecked call does not write the preference back.
        checkBox.setChecked(settings.getBoolean("picture_mode_setting", false));
        checkBox.setOnCheckedChangeListener(listener);
    }

}
