/*
 * Shows a page of six on/off payment entries whose states are loaded from PayDataStore when the
 * view is built and saved back in onPause. Index i refers to the same entry in itemNames,
 * checkBoxes, checkValues and items, so the string array order, the order in which check boxes are
 * added and the case indices in onClick must all line up. onActivityCreated reads the stored
 * states, sets each check image and builds the parallel lists. onClick maps a row id to its index
 * and calls toggleCheck, and onPause writes the items list back. Each state is kept as the string
 * "true" or "false", not as a boolean.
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

/***
 * 便民缴费。
 */
public class ConvenienceFragment extends BaseFragment implements View.OnClickListener {

	private ImageView mobilePrepaidCheck;
	private ImageView gasCardCheck;
	private ImageView waterCheck;
	private ImageView electricCheck;
	private ImageView gasCheck;
	private ImageView qqPrepaidCheck;

	private RelativeLayout mobilePrepaidLayout;
	private RelativeLayout gasCardLayout;
	private RelativeLayout waterLayout;
	private RelativeLayout electricLayout;
	private RelativeLayout gasLayout;
	private RelativeLayout qqPrepaidLayout;

	private PayDataStore commonlyUsedDao;
	private List<AppItem> checkStates;
	private List<ImageView> checkBoxes;
	private List<String> checkValues;
	/**
	 * Names from the string array; its order decides the index of each entry.
	 */
	private String[] itemNames;
	private List<AppItem> items;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_convenience_people, null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		checkStates = new ArrayList<AppItem>();
		checkBoxes = new ArrayList<ImageView>();
		checkValues = new ArrayList<String>();
		items = new ArrayList<AppItem>();
		// Read once per fragment instance, so the names stay fixed while the view is rebuilt.
		itemNames = getActivity().getResources().getStringArray(
				R.array.conveniene_people);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Back from the back stack the page gets a new view but no onCreate; the lists start again.
		checkBoxes.clear();
		checkValues.clear();
		items.clear();
		commonlyUsedDao = new PayDataStore(getActivity());
		// The states are read fresh each time the view is set up, so a page that returns shows
		// what onPause last saved.
		checkStates = commonlyUsedDao.queryCheckStates(itemNames);
		mobilePrepaidCheck = (ImageView) getActivity().findViewById(
				R.id.mobile_prepaid_cb);
		gasCardCheck = (ImageView) getActivity().findViewById(R.id.gas_card_cb);
		waterCheck = (ImageView) getActivity().findViewById(
				R.id.water_icon_cb);
		electricCheck = (ImageView) getActivity().findViewById(
				R.id.electric_charge_icon_cb);
		gasCheck = (ImageView) getActivity().findViewById(R.id.gas_icon_cb);
		qqPrepaidCheck = (ImageView) getActivity().findViewById(
				R.id.qq_prepaid_icon_cb);
		// The order here fixes the indices: 0 mobile prepaid, 1 gas card, 2 water, 3 electric, 4
		// gas, 5 QQ prepaid, matching the cases in onClick.
		checkBoxes.add(mobilePrepaidCheck);
		checkBoxes.add(gasCardCheck);
		checkBoxes.add(waterCheck);
		checkBoxes.add(electricCheck);
		checkBoxes.add(gasCheck);
		checkBoxes.add(qqPrepaidCheck);
		// The loop runs over the stored states but indexes checkBoxes and itemNames by the same
		// position, so the store must not return more than six entries or entries in a different
		// order.
		for (int i = 0; i < checkStates.size(); i++) {
			// Logs each stored name and state as it is read, before it is applied.
			Logger.logDebug("list::::name=" + checkStates.get(i).getName()
					+ ",check=" + checkStates.get(i).getIsChecked());
			String isCheck;
			// Any stored value other than exactly "true" is treated as unchecked, and the lists
			// hold the normalised "false".
			if (checkStates.get(i).getIsChecked().equals("true")) {
				setCheckImage(checkBoxes.get(i), R.drawable.checked);
				isCheck = "true";
			} else {
				setCheckImage(checkBoxes.get(i), R.drawable.no_checked);
				isCheck = "false";
			}
			// checkValues and items grow together here, so toggleCheck can later use set at the
			// same index.
			checkValues.add(isCheck);
			AppItem item = new AppItem(itemNames[i], isCheck);
			items.add(item);
		}

		mobilePrepaidLayout = (RelativeLayout) getActivity().findViewById(
				R.id.mobile_prepaidRelayout);
		gasCardLayout = (RelativeLayout) getActivity().findViewById(
				R.id.gas_cardRelayout);
		waterLayout = (RelativeLayout) getActivity().findViewById(
				R.id.waterRelayout);
		electricLayout = (RelativeLayout) getActivity().findViewById(
				R.id.electric_chargeRelayout);
		gasLayout = (RelativeLayout) getActivity().findViewById(
				R.id.gas_iconRelayout);
		qqPrepaidLayout = (RelativeLayout) getActivity().findViewById(
				R.id.qq_prepaid_Relayout);
		bindClickListeners(mobilePrepaidLayout, gasCardLayout, waterLayout,
				electricLayout, gasLayout, qqPrepaidLayout);
	}

	@Override
	public void onPause() {
		super.onPause();
		commonlyUsedDao = new PayDataStore(getActivity());
		// Saves the current items list, including every toggle made since the view was built.
		int updateResult = commonlyUsedDao.updateCommonlyUsed(items);
		Logger.logDebug("falg=================" + updateResult);
	}

	@Override
	public void onClick(View v) {
		// A click on a row toggles the entry at that row's fixed index; ids without a case are
		// ignored.
		switch (v.getId()) {
		case R.id.mobile_prepaidRelayout:
			toggleCheck(0, mobilePrepaidCheck);
			break;
		case R.id.gas_cardRelayout:
			toggleCheck(1, gasCardCheck);
			break;
		case R.id.waterRelayout:
			toggleCheck(2, waterCheck);
			break;
		case R.id.electric_chargeRelayout:
			toggleCheck(3, electricCheck);
			break;
		case R.id.gas_iconRelayout:
			toggleCheck(4, gasCheck);
			break;
		case R.id.qq_prepaid_Relayout:
			toggleCheck(5, qqPrepaidCheck);
			break;
		}

	}

	private void setCheckImage(ImageView checkbox, int resId) {
		checkbox.setBackgroundResource(resId);
	}

	private void bindClickListeners(RelativeLayout... layouts) {
		for (int i = 0; i < layouts.length; i++) {
			layouts[i].setOnClickListener(this);
		}
	}

	/**
	 * Flips the string state at index, changes the image to match and replaces the AppItem, so
	 * that onPause saves the change. For example, index 2 holding "true" becomes "false" and the
	 * water box shows the unchecked image.
	 */
	private void toggleCheck(int index, ImageView checkbox) {
		if (checkValues.get(index).equals("true")) {
			setCheckImage(checkbox, R.drawable.no_checked);
			checkValues.set(index, "false");
		} else {
			setCheckImage(checkbox, R.drawable.checked);
			checkValues.set(index, "true");
		}
		// A new AppItem is stored instead of changing the old one, so the list always pairs the
		// fixed name with the latest state.
		AppItem item = new AppItem(itemNames[index], checkValues.get(index));
		items.set(index, item);

	}
}
