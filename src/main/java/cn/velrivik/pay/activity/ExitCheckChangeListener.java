/*
 * Stores the inverse of the checkbox state as "showExitDialog", so ticking it turns off the exit
 * prompt read in HomepageActivity.onBackPressed.
 */
package cn.velrivik.pay.activity;

import android.widget.CompoundButton;

class ExitCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final HomepageActivity activity;
	
	ExitCheckChangeListener(HomepageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton target, boolean isChecked) {
		activity.prefs.edit().putBoolean("showExitDialog", !isChecked).commit();
	}
}
