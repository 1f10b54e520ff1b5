/*
 * Handles a tap on a card row: it flips that row's checkbox, then opens the card info screen for
 * the tapped position.
 */
package cn.velrivik.pay.prepaidcard;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import cn.velrivik.pay.R;

/** 卡项点击监听器。 */
class CardItemClickListener implements AdapterView.OnItemClickListener {

	final ShangmengCardListFragment fragment;

	CardItemClickListener(ShangmengCardListFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The checkbox is found inside the tapped row's own view, so only that row changes.
		CheckBox ck = (CheckBox) view.findViewById(R.id.cardSlectedState);

		if (ck.isChecked()) {
			ck.setChecked(false);
		} else {
			ck.setChecked(true);
		}

		// 显示卡信息
		fragment.openCardInfo(position);
	}
}
