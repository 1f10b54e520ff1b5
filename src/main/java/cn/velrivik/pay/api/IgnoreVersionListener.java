/*
 * Stores the offered version under "ignoreClientVersion" in the "userInfo" preferences when the
 * box is checked, and an empty string when it is unchecked. UpdateCallback compares this value to
 * skip the prompt for an optional update.
 */
package cn.velrivik.pay.api;

import android.widget.CompoundButton;

class IgnoreVersionListener implements CompoundButton.OnCheckedChangeListener {
	final UpdateCallback updateHandler;

	IgnoreVersionListener(UpdateCallback updateHandler) {
		this.updateHandler = updateHandler;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		String clientVersion = "";
		if (isChecked) {
			clientVersion = updateHandler.versionInfo.getVersion();
		}
		updateHandler.context
				.getSharedPreferences("userInfo",
						updateHandler.context.MODE_PRIVATE).edit()
				.putString("ignoreClientVersion", clientVersion).commit();
	}
}
