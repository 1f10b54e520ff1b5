/*
 * Click handler for the agreement page's back button; it finishes the activity it was built with
 * and holds that activity for as long as the listener lives.
 */
package cn.velrivik.pay.activity.water_electricity_gas;

import android.view.View;

class AgreementBackListener implements View.OnClickListener {
	final AgreementActvity	agreementActivity;

	AgreementBackListener(AgreementActvity activity) {
		this.agreementActivity = activity;
	}

	@Override
	public void onClick(View view) {
		this.agreementActivity.finish();
	}
}
