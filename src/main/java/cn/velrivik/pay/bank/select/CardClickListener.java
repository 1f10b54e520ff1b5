/*
 * Shows a short toast with the clicked view's tag, then asks the adapter to unbind the card at the
 * position parsed from that tag.
 */
package cn.velrivik.pay.bank.select;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class CardClickListener implements OnClickListener {

	final BankCardAdapter adapter;

	CardClickListener(BankCardAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(adapter.context, "点击了-------" + v.getTag(),
				Toast.LENGTH_SHORT).show();
		// The tag is turned into a string and parsed as a decimal int, so a null or non-numeric
		// tag throws NumberFormatException.
		adapter.unbindCard(Integer.parseInt(""
				+ v.getTag()));
		
	}
}
