/*
 * Shows a page with a single on/off entry, whose state is read from PayDataStore when the view is
 * built and saved back in onPause. The lists itemNames, checkBoxes, checkValues and items are
 * parallel and indexed by position; here only index 0 is used, and it is bound to the collection
 * row. onActivityCreated loads the state and sets the check image, a click on the row flips it
 * through toggleCheck, and onPause writes the items list back.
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
 * 商户管理列表。
 *
 */
public class MerchantsFragment extends BaseFragment implements View.OnClickListener{
	
	private ImageView collectionCheck;
	private RelativeLayout collectionLayout;
	private PayDataStore commonlyUsedDao;
	private List<AppItem> checkStates;
	private List<ImageView> checkBoxes;
	private List<String> checkValues;
	/**
	 * Its order decides the index of each entry; only index 0 has a check box and a click case.
	 */
	private String[] itemNames; 
	private List<AppItem> items;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_merchants_manager,
				null);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		checkStates = new ArrayList<AppItem>();
		checkBoxes = new ArrayList<ImageView>();
		checkValues = new ArrayList<String>();
		items=new ArrayList<AppItem>();
		itemNames = getActivity().getResources().getStringArray(R.array.mechants_manager); 
		
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Back from the back stack the page gets a new view but no onCreate; the lists start again.
		checkBoxes.clear();
		checkValues.clear();
		items.clear();
		commonlyUsedDao=new PayDataStore(getActivity());
		// Read each time the view is built, so a page that returns shows the state that onPause
		// last saved.
		checkStates=commonlyUsedDao.queryCheckStates(itemNames);
		collectionCheck=(ImageView) getActivity().findViewById(R.id.merchants_collection_cb);
		// The only check box, so the loop below expects at most one stored state.
		checkBoxes.add(collectionCheck);
		// Any stored value other than exactly "true" is shown and kept as "false".
		for (int i = 0; i < checkStates.size(); i++) {
			String isCheck;
			if (checkStates.get(i).getIsChecked().equals("true")) {
				setCheckImage(checkBoxes.get(i), R.drawable.checked);
				isCheck = "true";
			} else {
				setCheckImage(checkBoxes.get(i), R.drawable.no_checked);
				isCheck = "false";
			}
			checkValues.add(isCheck);
			AppItem item=new AppItem(itemNames[i], isCheck);
			items.add(item);
		}
		collectionLayout=(RelativeLayout) getActivity().findViewById(R.id.merchants_collectionRelayout);
		bindClickListeners(collectionLayout);
		
	}
	@Override
	public void onPause() {
		super.onPause();
		commonlyUsedDao=new PayDataStore(getActivity());
		// Writes the current items list back, including a toggle made since the view was built.
		int updateResult=commonlyUsedDao.updateCommonlyUsed(items);
		Logger.logDebug("falg================="+updateResult);
	}
	
	private void setCheckImage(ImageView checkbox, int resId) {
		checkbox.setBackgroundResource(resId);
	}

	private void bindClickListeners(RelativeLayout... layouts) {
		for (int i = 0; i < layouts.length; i++) {
			layouts[i].setOnClickListener(this);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Index 0 matches the single check box and the first name in itemNames.
		case R.id.merchants_collectionRelayout:
			toggleCheck(0, collectionCheck);
			break;
		}

	}
	
	/**
	 * Flips the string state at index, swaps the image to match and replaces the AppItem that
	 * onPause saves; for example, "true" becomes "false" and shows the unchecked image.
	 */
	private void toggleCheck(int index, ImageView checkbox) {
		if (checkValues.get(index).equals("true")) {
			setCheckImage(checkbox, R.drawable.no_checked);
			checkValues.set(index, "false");
		} else {
			setCheckImage(checkbox, R.drawable.checked);
			checkValues.set(index, "true");
		}
		AppItem item=new AppItem(itemNames[index], checkValues.get(index));
		items.set(index, item);

	}
}
