/*
 * Writes each checkbox change straight into the same "setting" preferences and key that
 * PictureSettingFragment reads.
 */
package cn.velrivik.pay.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

class PictureSettingListener implements CompoundButton.OnCheckedChangeListener {

    final PictureSettingFragment fragment;

    PictureSettingListener(PictureSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The preferences are reached through the activity on every change, so the fragment must
        // still be attached. commit saves synchronously, and its success flag is not checked.
        SharedPreferences settings = fragment.getActivity().getSharedPreferences(
                "setting", Context.MODE_PRIVATE);
        // 存入数据
        settings.edit().putBoolean("picture_mode_setting", isChecked).commit();
    }

}
