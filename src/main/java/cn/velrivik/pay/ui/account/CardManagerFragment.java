/*
 * Lets the user mark three card options (balance, password change, detail search) by tapping their
 * rows, each shown with a checked or unchecked image. onActivityCreated reads the saved states
 * from PayDataStore for the names in a string array resource and fills index-aligned lists; taps
 * flip one entry in place; onPause writes every entry back in one update. Index i in checkImages,
 * checkValues, checkStates and managerNames refers to the same option.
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

/**
 * 卡管理
 */
public class CardManagerFragment extends BaseFragment implements
		View.OnClickListener {
	/**
	 * Loaded once in onCreate from the resource array; passed to the store query and used as each
	 * AppItem name.
	 */
	private String[] managerNames;
	// 勾选状态的图片显示
	private List<ImageView> checkImages;
	// 勾选状态的图片check值
	private List<String> checkValues;
	// 商盟卡管理中的所有信息，进行一次更新数据库
	private List<AppItem> checkStates;
	// 查询数据库中的商盟卡管理的所有信息
	private List<AppItem> usedCheckstates;
	private PayDataStore checkstateDao;
	private ImageView cardBalanceCb;
	private ImageView cardPasswordChangeCb;
	private ImageView cardDetailSearchCb;
	private RelativeLayout balanceLayout, passwordChangeLayout,
			detailSearchLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_shangmeng_manager, null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created once per fragment instance; onActivityCreated clears them rather than
		// reallocating.
		usedCheckstates = new ArrayList<AppItem>();
		checkImages = new ArrayList<ImageView>();
		checkValues = new ArrayList<String>();
		checkStates = new ArrayList<AppItem>();
		managerNames = getActivity().getResources().getStringArray(
				R.array.sumpay_manager);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Back from the back stack the page gets a new view but no onCreate; the lists start again.
		checkImages.clear();
		checkValues.clear();
		checkStates.clear();
		checkstateDao = new PayDataStore(getActivity());
		// The loop below pairs entry i of this result with managerNames[i] and checkImages[i].
		usedCheckstates = checkstateDao.queryCheckStates(managerNames);

		cardBalanceCb = (ImageView) getActivity()
				.findViewById(R.id.card_balance_cb);
		cardPasswordChangeCb = (ImageView) getActivity()
				.findViewById(R.id.card_password_change_cb);
		cardDetailSearchCb = (ImageView) getActivity()
				.findViewById(R.id.card_detail_search_cb);

		checkImages.add(cardBalanceCb);
		checkImages.add(cardPasswordChangeCb);
		checkImages.add(cardDetailSearchCb);

		for (int i = 0; i < usedCheckstates.size(); i++) {
			String checked;
			// Only the exact string "true" counts as checked; any other value shows unchecked and
			// is kept as "false".
			if (usedCheckstates.get(i).getIsChecked().equals("true")) {
				setCheckImage(checkImages.get(i), R.drawable.checked);
				checked = "true";
			} else {
				setCheckImage(checkImages.get(i), R.drawable.no_checked);
				checked = "false";
			}
			checkValues.add(checked);
			// A fresh AppItem per option, so what onPause saves holds the name from the resource
			// array and the normalised value.
			AppItem checkstate = new AppItem(managerNames[i], checked);
			checkStates.add(checkstate);
		}

		balanceLayout = (RelativeLayout) getActivity().findViewById(
				R.id.crad_balanceRelayout);
		passwordChangeLayout = (RelativeLayout) getActivity().findViewById(
				R.id.acard_password_changeRelayout);
		detailSearchLayout = (RelativeLayout) getActivity().findViewById(
				R.id.card_detail_searchRelayout);
		bindClickListeners(balanceLayout, passwordChangeLayout,
				detailSearchLayout);

	}

	private void setCheckImage(ImageView imageView, int drawableId) {
		imageView.setBackgroundResource(drawableId);
	}

	private void bindClickListeners(RelativeLayout... layouts) {
		for (int i = 0; i < layouts.length; i++) {
			layouts[i].setOnClickListener(this);
		}

	}

	/**
	 * 一次更新数据库
	 */
	@Override
	public void onPause() {
		super.onPause();
		checkstateDao = new PayDataStore(getActivity());
		// Every entry is written, changed or not; the returned count is only logged.
		int updateResult = checkstateDao.updateCommonlyUsed(checkStates);
		Logger.logDebug("falg=================" + updateResult);

	}

	@Override
	public void onClick(View v) {
		// Indexes 0, 1 and 2 follow the order in which the images were added to checkImages.
		switch (v.getId()) {
		case R.id.crad_balanceRelayout:
			toggleCheck(0, cardBalanceCb);
			break;
		case R.id.acard_password_changeRelayout:
			toggleCheck(1, cardPasswordChangeCb);
			break;
		case R.id.card_detail_searchRelayout:
			toggleCheck(2, cardDetailSearchCb);
			break;
		}
	}

	/**
	 * Flips one option and keeps checkValues and checkStates in step. Example: index 1 at "true"
	 * shows no_checked, becomes "false", and checkStates[1] is replaced by
	 * AppItem(managerNames[1], "false").
	 */
	private void toggleCheck(int index, ImageView checkBox) {
		if (checkValues.get(index).equals("true")) {
			setCheckImage(checkBox, R.drawable.no_checked);
			checkValues.set(index, "false");
		} else {
			setCheckImage(checkBox, R.drawable.checked);
			checkValues.set(index, "true");
		}
		AppItem checkstate = new AppItem(managerNames[index],
				checkValues.get(index));
		checkStates.set(index, checkstate);
	}

}
