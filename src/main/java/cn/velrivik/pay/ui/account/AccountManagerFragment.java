/*
 * Shows a settings page with two on/off entries. Their states are read from PayDataStore when the
 * view is set up and written back in onPause. For each index i, itemNames, checkBoxes, checkValues
 * and items all describe the same entry, so the order of the string array, the order in which
 * check boxes are added and the indices used in onClick must agree. onActivityCreated rebuilds the
 * lists from the stored states, a click flips one entry through toggleCheck, and onPause saves the
 * items list.
 */
package cn.velrivik.pay.ui.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.velrivik.pay.R;
import cn.velrivik.pay.data.database.PayDataStore;
import cn.velrivik.pay.data.vo.AppItem;
import cn.velrivik.pay.fragment.BaseFragment;
import cn.velrivik.pay.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class AccountManagerFragment extends BaseFragment implements
		View.OnClickListener {

	private ImageView prepaidCheckBox;
	private ImageView transferCheckBox;
	private RelativeLayout prepaidLayout;
	private RelativeLayout outLayout;
	private RelativeLayout transferLayout;
	private PayDataStore commonlyUsedDao;
	/**
	 * The loop in onActivityCreated indexes checkBoxes and itemNames by position, so this list
	 * must not hold more entries than the two check boxes.
	 */
	private List<AppItem> checkStates;
	private List<ImageView> checkBoxes;
	/**
	 * The current state of each entry, as the string "true" or "false"; toggleCheck flips these
	 * values.
	 */
	private List<String> checkValues;
	private String[] itemNames;
	/**
	 * One AppItem per entry, holding its name and current state; this is the list that onPause
	 * saves.
	 */
	private List<AppItem> items;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_account_manager, null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		checkStates = new ArrayList<AppItem>();
		checkBoxes = new ArrayList<ImageView>();
		checkValues = new ArrayList<String>();
		items = new ArrayList<AppItem>();
		// The order of this array fixes which index each entry uses in every list and in onClick.
		itemNames = getActivity().getResources().getStringArray(R.array.account_manager);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Back from the back stack the page gets a new view but no onCreate; the lists start again.
		checkBoxes.clear();
		checkValues.clear();
		items.clear();
		commonlyUsedDao = new PayDataStore(getActivity());
		// Read each time the view is built, so a page that comes back shows the states that
		// onPause last saved.
		checkStates = commonlyUsedDao.queryCheckStates(itemNames);
		prepaidCheckBox = (ImageView) getActivity().findViewById(
				R.id.account_prepaird_cb);
		transferCheckBox = (ImageView) getActivity().findViewById(
				R.id.account_transfer_cb);
		
		// Added in the order the click indices expect: 0 for the prepaid box, 1 for the transfer
		// box.
		checkBoxes.add(prepaidCheckBox);
		checkBoxes.add(transferCheckBox);
		for (int i = 0; i < checkStates.size(); i++) {
			String isCheck;
			// Any stored value other than exactly "true" is shown and kept as unchecked.
			if (checkStates.get(i).getIsChecked().equals("true")) {
				setCheckImage(checkBoxes.get(i), R.drawable.checked);
				isCheck = "true";
			} else {
				setCheckImage(checkBoxes.get(i), R.drawable.no_checked);
				isCheck = "false";
			}
			checkValues.add(isCheck);
			AppItem item = new AppItem(itemNames[i], isCheck);
			items.add(item);
		}

		prepaidLayout = (RelativeLayout) getActivity().findViewById(
				R.id.account_prepairdRelayout);
		outLayout = (RelativeLayout) getActivity().findViewById(
				R.id.account_outRelayout);
		transferLayout=(RelativeLayout) getActivity().findViewById(
				R.id.account_transferRelayout);
		
		// The outLayout row gets this listener too, but onClick has no case for its id, so
		// clicking it changes nothing.
		bindClickListeners(prepaidLayout, outLayout,transferLayout);
	}

	@Override
	public void onPause() {
		super.onPause();
		commonlyUsedDao = new PayDataStore(getActivity());
		// Saves items as they stand, so toggles made since the view was built are kept.
		int updateResult = commonlyUsedDao.updateCommonlyUsed(items);
		Logger.logDebug("falg=================" + updateResult);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.account_prepairdRelayout:
			// Index 0 matches the first check box added and the first name in itemNames.
			toggleCheck(0, prepaidCheckBox);
			break;
		case R.id.account_transferRelayout:
			toggleCheck(1, transferCheckBox);
			break;
		}

	}
	private void setCheckImage(ImageView checkBox, int drawableId) {
		checkBox.setBackgroundResource(drawableId);
	}
	
	private void bindClickListeners(RelativeLayout... layouts) {
		for (int i = 0; i < layouts.length; i++) {
			layouts[i].setOnClickListener(this);
		}
	}
	/**
	 * Flips the string state at index, swaps the image to match and replaces the AppItem, so that
	 * onPause saves the new state. For example, an entry holding "false" becomes "true" and shows
	 * the checked image.
	 */
	private void toggleCheck(int index, ImageView checkbox) {
		if (checkValues.get(index).equals("true")) {
			setCheckImage(checkbox, R.drawable.no_checked);
			checkValues.set(index, "false");
		} else {
			setCheckImage(checkbox, R.drawable.checked);
			checkValues.set(index, "true");
		}
		AppItem item = new AppItem(itemNames[index], checkValues.get(index));
		items.set(index, item);

	}

}
