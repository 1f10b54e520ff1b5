/*
 * Keeps the adapter's checked-position set in step with checkbox toggles, keyed by the checkbox
 * tag, which getView sets to the row position as a string.
 */
package cn.velrivik.smpay.activity.cards.adapter;

import android.widget.CompoundButton;

import cn.velrivik.pay.util.Logger;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final CardsAdapter adapter;

    CheckChangeListener(final CardsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Logger.logError("buttonView's tag is : " + buttonView.getTag());
        Logger.logError("buttonView's checked is : " + isChecked);

        // Adding a key already present, or removing one that is absent, leaves the set unchanged,
        // so repeated events for the same row do not change it.
        if (isChecked) {
            if (!adapter.checkedPositions.contains(buttonView.getTag())) {
                adapter.checkedPositions.add(buttonView.getTag());
            }

        } else {
            if (adapter.checkedPositions.contains(buttonView.getTag())) {
                adapter.checkedPositions.remove(buttonView.getTag());
            }
        }
    }
}
