package cn.velrivik.pay.settings.about;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import cn.velrivik.pay.R;

class AboutClickListener implements OnClickListener {

	final AboutFragment owner;

	AboutClickListener(AboutFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.telNumberMenu:
			// ACTION_DIAL only fills in the number in the dialer. The user still has to place the
			// call.
			Intent telIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-000-0000"));
			owner.startActivity(telIntent);
			break;
		case R.id.networkMenu:
			// The address carries its scheme and no browser is named, so the system opens it in
			// whichever browser the device has.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.payment.example")); // 从外部调用浏览器访问网页
			owner.startActivity(intent);
			break;
		}
	}
}
