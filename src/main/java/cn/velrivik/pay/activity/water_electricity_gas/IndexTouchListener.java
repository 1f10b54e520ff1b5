/*
 * Touch handler on the letter strip: it turns the finger's height into a letter row and scrolls
 * the city list so that the letter's marker row sits at the top.
 */
package cn.velrivik.pay.activity.water_electricity_gas;

import android.view.MotionEvent;
import android.view.View;

class IndexTouchListener implements View.OnTouchListener {
	final PayCity	payCity;

	IndexTouchListener(PayCity city) {
		this.payCity = city;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Float division truncated toward zero. With 20-pixel rows, y 45 gives row 2, and y -5
		// gives 0, so a touch just above the strip still picks the first letter.
		int position = (int) (event.getY() / this.payCity.letterHeight);

		if (position > -1 && position < this.payCity.indexLetters.length) {
			String indexLetter = this.payCity.indexLetters[position];

			if (this.payCity.letterPositions.containsKey(indexLetter)) {
				int dataPosition = this.payCity.letterPositions.get(indexLetter);
				
				// Adapter positions exclude header views but setSelectionFromTop counts them, so
				// the header count is added.
				if (this.payCity.cityListView.getHeaderViewsCount() > 0) {
					this.payCity.cityListView.setSelectionFromTop(dataPosition + this.payCity.cityListView.getHeaderViewsCount(), 0);
				} else {
					this.payCity.cityListView.setSelectionFromTop(dataPosition, 0);
				}
			}
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			break;
		}

		// Returning true consumes every event, so the strip keeps receiving the move events of a
		// drag.
		return true;
	}

}
