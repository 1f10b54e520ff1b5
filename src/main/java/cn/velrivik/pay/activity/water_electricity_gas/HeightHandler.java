/*
 * Handler bound to PayCity: on a message whose what is 1, it recomputes the letter row height from
 * the index strip's height and redraws the strip; any other message is ignored.
 */
package cn.velrivik.pay.activity.water_electricity_gas;

import android.os.Handler;
import android.os.Message;

import cn.velrivik.pay.util.Logger;

class HeightHandler extends Handler {
	final PayCity	payCity;

	HeightHandler(PayCity city) {
		this.payCity = city;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (this.payCity.indexLetters != null) {
				// Integer division: a 500-pixel strip with 22 letters gives 22-pixel rows, which
				// leaves 16 pixels unused at the bottom.
				this.payCity.letterHeight = this.payCity.indexLayout.getHeight() / this.payCity.indexLetters.length;
				Logger.logError("height ===== " + this.payCity.letterHeight);
				this.payCity.drawIndexLetters();
			}
			break;
		default:
			break;
		}

	}
}
